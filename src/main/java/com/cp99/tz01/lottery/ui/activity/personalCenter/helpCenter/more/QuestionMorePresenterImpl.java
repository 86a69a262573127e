/*
 * Fetches pages of help questions from the API service and hands them to the view. loadQuestions
 * builds a request with a fixed type code, the page and the size, runs it on the IO scheduler and
 * observes it on the main thread. Success with data goes to view.onQuestionsLoaded; no data or an
 * error shows a toast and sends an empty list. Each subscription is kept in disposables, and
 * onDestroy, the only lifecycle method here that does work, clears them and drops the view.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.more;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.helpCenter.AdvisoryEssayList;
import com.cp99.tz01.lottery.entity.helpCenter.HelpQuestionEntity;
import com.cp99.tz01.lottery.entity.request.AdvisoryEssayRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class QuestionMorePresenterImpl implements QuestionMoreContract.QuestionMorePresenter {
    private final Context context;
    private QuestionMoreContract.QuestionMoreView view;

    /**
     * Collects the subscription passed to onHandleSubscribe for each request, so onDestroy can
     * dispose those still running.
     */
    private CompositeDisposable disposables;

    public QuestionMorePresenterImpl(Context context, QuestionMoreContract.QuestionMoreView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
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
        // Pending requests are disposed before the view is dropped.
        disposables.clear();
        view = null;
    }

    @Override
    public void loadQuestions(final int page, final int size, final boolean isLoadMore) {
        // isLoadMore is not sent to the server; it is captured by the observer and handed back to
        // the view, which uses it to choose between appending and replacing.
        AdvisoryEssayRequest request = new AdvisoryEssayRequest();
        request.setType("05");
        request.setCurrent(page);
        request.setSize(size);
        // Network work runs on the IO scheduler and results come back on the main thread, where
        // the view changes its widgets.
        ApiManager.getInstance().getApiService()
                .queryAdvisoryEssayList(RequestHeaders.buildHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object object) {
                        handleResult((AdvisoryEssayList)object);
                    }
                    @Override
                    public void onHandleSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    public void handleResult(AdvisoryEssayList data) {
                        // A null body, a null list and an empty list are all treated as no data: a
                        // toast, then an empty list, which the view reads as a short page and so
                        // stops paging.
                        if (data == null || data.getList() == null || data.getList().size() <= 0) {
                            ToastUtils.showCenteredResource(R.string.no_data_respond, context);
                            deliverEmpty(isLoadMore);
                        } else {
                            deliverQuestions(data.getList(), isLoadMore);
                        }
                    }

                    @Override
                    public void onHandleError(String message) {
                        // An empty error message falls back to the generic network-error string.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(message, context);
                        }
                        // The view is still called on error so it clears its loading flags and
                        // stops the refresh spinner.
                        deliverEmpty(isLoadMore);
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                });
    }

    private void deliverQuestions(List<HelpQuestionEntity> data, boolean isLoadMore) {
        view.onQuestionsLoaded(data, isLoadMore);
    }

    private void deliverEmpty(boolean isLoadMore) {
        // A new list is made on each call, so the adapter never receives one shared instance.
        view.onQuestionsLoaded(new ArrayList<HelpQuestionEntity>(), isLoadMore);
    }
}
