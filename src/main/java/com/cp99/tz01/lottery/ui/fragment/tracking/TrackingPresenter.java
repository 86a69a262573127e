/*
 * Loads a lottery's bet records for tracking, with one multiple shared by every record, and
 * reports the list and its total cost. loadRecords fetches the list on an I/O thread, stamps each
 * record with the multiple and the slip amount read from the view, and delivers it on the main
 * thread unless a newer load has started. applyMultiple changes the multiple of an already loaded
 * list in place, then chains into calculateTotal. Results go to the callback passed to the
 * constructor, and onDestroy disposes every subscription before it drops that callback.
 */
package com.cp99.tz01.lottery.ui.fragment.tracking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.ApiResponse;
import com.cp99.tz01.lottery.entity.betting.BetRecord;
import com.cp99.tz01.lottery.entity.betting.BetRecordListResult;
import com.cp99.tz01.lottery.entity.request.LotteryNumRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import java.math.BigDecimal;
import java.util.List;

public class TrackingPresenter implements TrackingContract.TrackingView{

    private final Context context;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /** The last plan asked for: the answer to an earlier one that comes in after it is dropped. */
    private int lastLoad;
    private TrackingContract.TrackingSummaryCallback view;

    public TrackingPresenter(Context context, TrackingContract.TrackingSummaryCallback view) {
        this.context = context;
        this.view = view;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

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
        // Disposal comes first, so that no pending callback runs after the view is set to null.
        disposables.clear();
        this.view = null;
    }

    @Override
    public void loadRecords(final int multiple, final String lotteryId, final int num) {

        // This is the sequence number for this call; its result and errors are used only while it
        // still equals lastLoad.
        final int load = ++lastLoad;
        LotteryNumRequest request = new LotteryNumRequest();
        request.setLotteryId(lotteryId);
        request.setNum(num);

        ApiManager.getInstance().getApiService().queryLotteryRecordList(RequestHeaders.buildHeaders(context), request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new io.reactivex.functions.Consumer<ApiResponse<BetRecordListResult>>() {
                    @Override
                    public void accept(ApiResponse<BetRecordListResult> betRecordListResultApiResponse) throws Exception {
                        // Stamping happens in doOnNext on the I/O thread, before observeOn, so the
                        // main thread receives records that are already priced. A response without
                        // data passes through unchanged.
                        if (betRecordListResultApiResponse != null && betRecordListResultApiResponse.getData() != null)
                            for (BetRecord record : betRecordListResultApiResponse.getData().getRecordList()) {
                                // Every record gets the same multiple, along with the per-slip
                                // amount the view reports when the response is processed.
                                record.setMultiple(multiple);
                                record.setCanCallBack(false);
                                record.setSlipsAmount(view.getSlipsAmount());
                            }
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object response) {
                        // The success value is cast to BetRecordListResult. A stale one is dropped
                        // without touching the view.
                        if (load == lastLoad) handleResult((BetRecordListResult) response);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onHandleComplete() {
                    }

                    public void handleResult(BetRecordListResult result) {

                        // A missing result or record list is shown as view.showRecords(null),
                        // which the error path also uses for the empty state.
                        if(result != null && result.getRecordList() != null) {
                            showRecords(result.getRecordList());
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onHandleError(String fail) {
                        // A failure of a superseded request neither shows a toast nor clears the
                        // newer request's list.
                        if (load != lastLoad) return;
                        if (TextUtils.isEmpty(fail)) {
                            // When the message is empty, the generic network error string is shown
                            // instead.
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(fail, context);
                        }

                        showEmpty();
                    }
                });
    }

    private void showRecords(List<BetRecord> records) {
        view.showRecords(records);
    }

    private void showEmpty() {
        view.showRecords(null);
    }

    @Override
    public void calculateTotal(final List<BetRecord> records) {

        // Each total is summed apart and they come out in the order asked (the page may ask again
        // before an answer is in): one sum's amounts must not go into another's.
        Observable.create(new ObservableOnSubscribe<Double>() {
            @Override
            public void subscribe(ObservableEmitter<Double> e) throws Exception {
                // Without subscribeOn, this loop runs on the calling thread. Each record's cost,
                // its slip amount times its multiple, is rounded half-up to two decimals before it
                // is emitted; for example, 2.0 times 3 gives 6.00.
                for(BetRecord record : records) {
                        BigDecimal scaledAmount = new BigDecimal(record.getSlipsAmount() * record.getMultiple());
                        e.onNext(scaledAmount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
                e.onComplete();
            }
        })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // This is a per-observer field, so each calculateTotal call sums from zero.
                    private double totalAmount;

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object amount) {
                        addAmount((Double) amount);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The double sum is rounded half-up to two decimals again to absorb binary
                        // drift, so 0.1 + 0.2 = 0.30000000000000004 is reported as 0.30, along
                        // with the record count.
                        BigDecimal scaledAmount = new BigDecimal(totalAmount);
                        view.showSummary(records==null ? 0 : records.size(), scaledAmount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    }

                    public void addAmount(Double amount) {
                        totalAmount = totalAmount + amount;
                    }
                });
    }

    @Override
    public void applyMultiple(final int multiple, final List<BetRecord> records) {

        // Unlike loadRecords, this keeps each record's slip amount and only replaces its multiple,
        // updating the list in place on a computation thread.
        Observable.create(new ObservableOnSubscribe<BetRecord>() {
            @Override
            public void subscribe(ObservableEmitter<BetRecord> e) throws Exception {
                for (BetRecord record : records) {
                    record.setCanCallBack(false);
                    record.setMultiple(multiple);
                }
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        handleRecord((BetRecord) value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // This runs on the main thread after every record has been updated. The
                        // loading indicator goes away first, then the total is recomputed from the
                        // same list.
                        view.hideLoading();
                        calculateTotal(records);
                    }

                    public void handleRecord(BetRecord record) {

                    }
                });
    }
}
