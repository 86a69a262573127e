/*
 * Loads one page of the user's feedback list from the server and hands the view a non-null list on
 * success, on an empty page and on error. loadFeedbacks copies the paging, status and date filters
 * into a request and signs its headers with the context. The call runs on the IO scheduler, and
 * its results are handled on the main thread. A missing or empty page, and any error, shows a
 * toast and delivers an empty list, so the view can reset its loading state in one place.
 * Subscriptions share a CompositeDisposable, which onDestroy clears before it drops the view.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.opinion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.feedback.Feedback;
import com.cp99.tz01.lottery.entity.feedback.FeedbackPage;
import com.cp99.tz01.lottery.entity.request.FeedbackListRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 意见反馈列表Presenter实现类
 */
public class FeedbackListPresenterImpl implements FeedbackListContract.FeedbackListPresenter {

    /**
     * Used to sign request headers and to show toasts for empty pages and errors.
     */
    private final Context context;
    private FeedbackListContract.FeedbackListView view;

    /**
     * Holds every list request's subscription so that onDestroy can cancel them all at once.
     */
    private CompositeDisposable disposables;

    public FeedbackListPresenterImpl(Context context, FeedbackListContract.FeedbackListView view) {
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
        // Disposing first stops pending responses from calling deliverFeedbacks or deliverEmpty
        // after the view below is set to null.
        this.disposables.clear();

        this.view = null;
    }

    @Override
    public void loadFeedbacks(String status, int current, int size, String beginTime, String endTime, final boolean refresh) {
        FeedbackListRequest request = new FeedbackListRequest();
        request.setCurrent(current);
        request.setSize(size);
        // The status is sent exactly as the caller gives it, including the empty string the
        // activity uses for no status filter.
        request.setStauts(status);
        request.setStartTime(beginTime);
        request.setEndTime(endTime);

        // The work runs on the IO scheduler and the results arrive on the main thread, where the
        // toasts and view updates happen.
        ApiManager.getInstance().getApiService().queryCustomerFeedbackList(
                RequestHeaders.buildSignedHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        // The cast assumes this service call delivers a FeedbackPage.
                        handleFeedbackPage((FeedbackPage) o);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    public void handleFeedbackPage(FeedbackPage feedbackPage){
                        // A null page, a null list and a zero-size list are handled alike.
                        // Example: a response whose list holds 0 items shows the no-data toast and
                        // sends an empty list, and never reaches deliverFeedbacks.
                        if (feedbackPage == null || feedbackPage.getUserFeedbackList() == null || feedbackPage.getUserFeedbackList().size() <= 0) {
                            ToastUtils.showCenteredResource(R.string.no_data_respond, context);
                            deliverEmpty(refresh);

                            // Returning here keeps the view from receiving a second delivery for
                            // the same response.
                            return;
                        }

                        deliverFeedbacks(feedbackPage.getUserFeedbackList(), refresh);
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

                        // Even after an error the view gets an empty list, so its busy flags and
                        // its refresh spinner are reset.
                        deliverEmpty(refresh);
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }

    /**
     * Passes the list from the response straight to the view with the caller's refresh flag.
     */
    private void deliverFeedbacks(List<Feedback> feedbacks, boolean refresh) {
        view.showFeedbackList(feedbacks, refresh);
    }

    private void deliverEmpty(boolean refresh) {
        // A new empty list is sent instead of null, so the view can read its size without a null
        // check.
        view.showFeedbackList(new ArrayList<Feedback>(), refresh);
    }
}
