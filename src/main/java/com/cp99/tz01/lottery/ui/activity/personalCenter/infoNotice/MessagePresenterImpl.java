/*
 * Loads pages of the user's messages and hands them to a MessageView. loadMessages first checks
 * for a stored user id. It then sends a paged request with signed headers on the io scheduler and
 * delivers the outcome on the main thread, through a BaseObserver whose callbacks call the private
 * notify helpers. Every pending request sits in one shared CompositeDisposable, which onDestroy
 * clears before it drops the view that the callbacks write to.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.infoNotice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.base.AppSettings.UserIdPrefs;
import com.cp99.tz01.lottery.entity.homepage.MessageItem;
import com.cp99.tz01.lottery.entity.homepage.MessageListResponse;
import com.cp99.tz01.lottery.entity.request.MessageListRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MessagePresenterImpl implements MessageListContract.MessagePresenter {

    private MessageListContract.MessageView view;
    /**
     * Holds the subscription of every request started here, so that onDestroy can dispose all of
     * them at once; clear leaves the container usable for later adds.
     */
    private CompositeDisposable disposables;
    private final Context context;

    public MessagePresenterImpl(Context context, MessageListContract.MessageView view) {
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
        // The pending requests are disposed first so that their callbacks, which all go through
        // view, stop before view is set to null.
        disposables.clear();
        view = null;
    }

    @Override
    public void loadMessages(String type, int page, int size, boolean refresh) {
        // When there is no stored user id, no request is sent: the user gets a login prompt and
        // the view is not called at all on this path.
        if (UserIdPrefs.get(context).isEmpty()) {
            ToastUtils.showCenteredResource(R.string.please_login, context);
            return;
        }
        // page is sent as the request's current value and size as its page size, and neither is
        // range-checked here.
        MessageListRequest request = new MessageListRequest();
        request.setCurrent(page);
        request.setSize(size);

        // The network call runs on the io scheduler and its results are observed on the Android
        // main thread, so the view methods run on the UI thread.
        ApiManager.getInstance().getApiService()
                .queryUserMessage(RequestHeaders.buildSignedHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object response) {
                        handleResult((MessageListResponse) response);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable b) {
                        disposables.add(b);
                    }

                    public void handleResult(MessageListResponse messageListResponse) {
                        if (messageListResponse != null){
                            // Example: with refresh true and zero items, the view gets only
                            // showMessages with an empty list; with refresh false and zero items,
                            // it gets that empty list and then showEmpty.
                            if (messageListResponse.getMessageList().isEmpty()){
                                // An empty page still ends the load, so the paging flags and spinners reset.
                                notifyEmptyList(refresh);
                                if (!refresh) {
                                    notifyEmpty();
                                }
                            }else {
                                notifyMessages(messageListResponse.getMessageList(), refresh);
                            }
                        } else {
                            // A null response counts as no data: the user sees a toast, and the
                            // view gets an empty list with the same refresh flag so the load still
                            // ends.
                            ToastUtils.showCenteredResource(R.string.no_data_respond, context);
                            notifyEmptyList(refresh);
                        }
                    }

                    @Override
                    public void onHandleError(String msg) {
                        // An empty error text falls back to the generic network error string; in
                        // either case the view gets an empty list afterwards.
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

    private void notifyMessages(List<MessageItem> messageList, boolean refresh) {
        view.showMessages(messageList, refresh);
    }

    private void notifyEmpty() {
        view.showEmpty();
    }

    private void notifyEmptyList(boolean refresh) {
        view.showMessages(new ArrayList<>(), refresh);
    }
}
