/*
 * Loads pages of announcements of a given type and hands them to a NoticeView. loadNotices builds
 * a typed, paged request with headers from RequestHeaders.buildHeaders and runs it on the io
 * scheduler. The outcome arrives on the main thread through a BaseObserver, whose callbacks call
 * the private notify helpers. Pending requests share one CompositeDisposable, which onDestroy
 * clears before dropping the view.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.infoNotice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.homepage.AnnounceEssayList;
import com.cp99.tz01.lottery.entity.homepage.NoticeEntity;
import com.cp99.tz01.lottery.entity.request.AnnounceEssayRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NoticePresenterImpl implements NoticeListContract.NoticePresenter {

    private NoticeListContract.NoticeView view;
    private CompositeDisposable disposables;
    private final Context context;

    public NoticePresenterImpl(Context context, NoticeListContract.NoticeView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCreate(Bundle savedInstance) {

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
        // Disposing the pending requests before nulling view stops their callbacks, which all
        // write to view.
        disposables.clear();
        view = null;
    }

    @Override
    public void loadNotices(String type, int page, int size, boolean refresh) {
        // Unlike the message presenter, no stored user id is checked, so this request is sent
        // whatever the login state.
        AnnounceEssayRequest request = new AnnounceEssayRequest();
        // type, page and size are copied into the request as given; no check of their values is
        // made here.
        request.setType(type);
        request.setCurrent(page);
        request.setSize(size);

        // The request runs on the io scheduler and its results are observed on the main thread, so
        // showNotices and showEmpty are called on the UI thread.
        ApiManager.getInstance().getApiService()
                .queryAnnounceEssayList(RequestHeaders.buildHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object response) {
                        handleResult((AnnounceEssayList) response);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable b) {
                        // Each request's Disposable joins the shared set so that onDestroy can
                        // cancel it.
                        disposables.add(b);
                    }

                    public void handleResult(AnnounceEssayList announceList) {
                        if (announceList != null){
                            // Example: on a refresh, an empty page only clears the list through
                            // showNotices; on a later page, the empty list is followed by
                            // showEmpty.
                            if (announceList.getList().isEmpty()){
                                // An empty page still ends the load, so the paging flags and spinners reset.
                                notifyEmptyList(refresh);
                                if (!refresh) {
                                    notifyEmpty();
                                }
                            } else {
                                notifyNotices(announceList.getList(), refresh);
                            }
                        } else {
                            // A null body is reported to the user, and the view still gets an
                            // empty list so its load ends.
                            ToastUtils.showCenteredResource(R.string.no_data_respond, context);
                            notifyEmptyList(refresh);
                        }
                    }

                    @Override
                    public void onHandleError(String msg) {
                        // A blank error text falls back to the network error string; afterwards
                        // the view gets an empty list with the same refresh flag.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(msg, context);
                        }
                        notifyEmptyList(refresh);
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }

    private void notifyNotices(List<NoticeEntity> noticeList, boolean refresh) {
        view.showNotices(noticeList, refresh);
    }

    private void notifyEmpty() {
        view.showEmpty();
    }

    private void notifyEmptyList(boolean refresh) {
        view.showNotices(new ArrayList<>(), refresh);
    }
}
