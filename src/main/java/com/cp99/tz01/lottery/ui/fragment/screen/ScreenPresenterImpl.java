/*
 * Loads filter items for a screen view from the dictionary endpoint. loadItems sends a DictQuery
 * with the given name through ApiManager on the io scheduler and delivers the result on the main
 * thread. Each subscription is added to a shared CompositeDisposable, which onDestroy clears
 * before dropping the view. Success and failure both end in one showItems call, with either the
 * fetched list or a new empty one. The other lifecycle callbacks do nothing.
 */
package com.cp99.tz01.lottery.ui.fragment.screen;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.homepage.FilterItem;
import com.cp99.tz01.lottery.entity.homepage.ItemListEntity;
import com.cp99.tz01.lottery.entity.request.DictQuery;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ScreenPresenterImpl implements ScreenContract.ScreenPresenter {

    private ScreenContract.ScreenView view;
    private final Context context;
    /**
     * Holds every load's subscription so that onDestroy can cancel all pending requests at once.
     */
    private CompositeDisposable disposables;

    public ScreenPresenterImpl(Context context, ScreenContract.ScreenView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onStart() {
        // NO-OP
    }

    @Override
    public void onCreate(Bundle args) {
        // NO-OP
    }

    @Override
    public void onResume() {
        // NO-OP
    }

    @Override
    public void onPause() {
        // NO-OP
    }

    @Override
    public void onStop() {
        // NO-OP
    }

    @Override
    public void onDestroy() {
        // Clearing first disposes in-flight requests, so their callbacks do not run against the
        // nulled view.
        disposables.clear();
        view = null;
    }

    @Override
    public void loadItems(String dictName) {
        DictQuery params = new DictQuery();
        params.setDictName(dictName);
        ApiManager.getInstance().getApiService().queryItemList(RequestHeaders.buildHeaders(context), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object result) {
                        // The result is cast to ItemListEntity, because this observer is only used
                        // with queryItemList.
                        handleItems((ItemListEntity)result);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    public void handleItems(ItemListEntity dataInfo) {
                        // A missing body or a missing item list is shown as an empty list, which
                        // makes the fragment show its no-data toast.
                        if (dataInfo == null || dataInfo.getItemList() == null) {
                            showEmpty();
                            return;
                        }
                        sendItems(dataInfo.getItemList());
                    }

                    @Override
                    public void onHandleError(String response) {
                        // An empty error text falls back to the generic network-error message.
                        // Either way the view then gets an empty list, so the fragment adds its
                        // own no-data toast after this one.
                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(response, context);
                        }
                        showEmpty();
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }

    /**
     * Only called with the list that handleItems has already checked for null.
     */
    private void sendItems(List<FilterItem> itemList) {
        view.showItems(itemList);
    }

    private void showEmpty() {
        view.showItems(new ArrayList<FilterItem>());
    }
}
