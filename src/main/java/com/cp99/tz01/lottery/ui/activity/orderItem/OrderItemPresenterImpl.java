/*
 * Fetches one betting order and cancels it through the API service, reporting results back to the
 * order-detail view. Each request sends signed headers built from the context, runs on the io
 * scheduler and delivers on the main thread. Its Disposable is collected in one
 * CompositeDisposable, so onDestroy can dispose any request still running. Of the lifecycle hooks,
 * only onDestroy does any work.
 */
package com.cp99.tz01.lottery.ui.activity.orderItem;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.LotteryBase;
import com.cp99.tz01.lottery.entity.betting2.BettingDetail;
import com.cp99.tz01.lottery.entity.request.BettingRecordIdRequest;
import com.cp99.tz01.lottery.entity.request.BettingRecordQuery;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderItemPresenterImpl implements OrderItemContract.OrderItemPresenter {

    private OrderItemContract.OrderItemView view;
    private final Context context;
    /**
     * Holds every request subscription; on destroy it is cleared rather than disposed, so the
     * container itself stays usable.
     */
    private CompositeDisposable disposables;

    public OrderItemPresenterImpl(Context context, OrderItemContract.OrderItemView view) {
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
        // Disposing comes before view is set to null, because the success and complete handlers
        // dereference view.
        disposables.clear();
        view = null;
    }

    @Override
    public void loadOrderDetail(String orderId) {
        // 投注记录id
        BettingRecordIdRequest request = new BettingRecordIdRequest();
        // The id given by the activity becomes the record id in the request body.
        request.setUserBettingRecordId(orderId);

        ApiManager.getInstance().getApiService()
                .queryBettingInfoById(RequestHeaders.buildSignedHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(Object result) {
                        // The success value arrives as Object; casting it to BettingDetail relies
                        // on queryBettingInfoById returning that type.
                        BettingDetail response = (BettingDetail) result;
                        handleDetail(response);
                    }

                    @Override
                    public void onHandleError(String message) {
                        // A null or empty message falls back to a generic network-error toast;
                        // otherwise the server text is shown as is.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(message, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {
                    }

                    private void handleDetail(BettingDetail detail) {
                        // A null body, or one without betting info, yields a no-data toast and
                        // leaves the view untouched.
                        if (detail == null || detail.getBettingInfo() == null) {
                            ToastUtils.showCenteredResource(R.string.no_data_respond, context);
                        } else {
                            view.showOrderDetail(detail.getBettingInfo());
                        }
                    }

                });

    }

    @Override
    public void cancelBetting(String orderId) {
        final BettingRecordQuery request = new BettingRecordQuery();
        // Cancelling uses a different request type from loading, although both carry only the
        // record id.
        request.setUserBettingRecordId(orderId);

        ApiManager.getInstance().getApiService()
                .cancelBettingRecord(RequestHeaders.buildSignedHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(false, context) {
                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(Object result) {
                        LotteryBase response = (LotteryBase) result;
                        handleResult(response);
                    }

                    @Override
                    public void onHandleError(String message) {
                        // Same handling as the detail request: an empty message becomes the
                        // generic network-error toast.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(message, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {
                        // The view learns of the cancel from onHandleComplete rather than from the
                        // success value.
                        view.onBettingCanceled();
                    }

                    private void handleResult(LotteryBase response) {
                        // 留空
                    }

                });
    }
}
