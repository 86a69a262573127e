/*
 * Sends one feedback entry to the server and tells the view when the request finishes.
 * submitFeedback builds a request from the title and content and signs its headers with the
 * context. The call runs on the IO scheduler, and its outcome is handled on the main thread
 * through a BaseObserver. Each subscription joins a shared CompositeDisposable, which onDestroy
 * clears before it drops the view, so pending callbacks stop before the view reference goes away.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.opinion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.LotteryBase;
import com.cp99.tz01.lottery.entity.request.FeedbackRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 添加意见反馈Presenter实现类
 */
public class AddFeedbackPresenterImpl implements AddFeedbackContract.AddFeedbackPresenter {

    /**
     * Used both to sign the request headers and to show error toasts, and held for the presenter's
     * whole lifetime.
     */
    private final Context context;
    private AddFeedbackContract.AddFeedbackView view;

    /**
     * Collects every subscription made by submitFeedback so that onDestroy can dispose of them
     * together.
     */
    private CompositeDisposable disposables;

    public AddFeedbackPresenterImpl(Context context, AddFeedbackContract.AddFeedbackView view) {
        this.context = context;
        this.view = view;

        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Clearing first disposes in-flight requests, so none of their callbacks reaches the view
        // after the reference is dropped below.
        this.disposables.clear();

        this.view = null;
    }

    @Override
    public void submitFeedback(String title, String content) {
        FeedbackRequest request = new FeedbackRequest();
        request.setTitle(title);
        request.setContent(content);

        // The request runs on the IO scheduler and its callbacks arrive on the main thread, so the
        // toasts and the view call below run on the UI thread.
        ApiManager.getInstance().getApiService().addCustomerFeedback(
                RequestHeaders.buildSignedHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        // The response is cast to LotteryBase before it is handed on; onResult
                        // does not use it.
                        onResult((LotteryBase) o);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        // Registering the subscription is what lets onDestroy cancel this request.
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleError(String errorMessage) {
                        // A null or empty message falls back to the generic network-error string;
                        // any other message is shown as given.
                        if (TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(errorMessage, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {
                        // This is the only place the view hears about the submit; the error
                        // handler above shows a toast and does not call the view.
                        view.onSubmitComplete();
                    }

                    // nothing to do with the result; the view is notified in onHandleComplete
                    public void onResult(LotteryBase result) {
                    }
                });
    }
}
