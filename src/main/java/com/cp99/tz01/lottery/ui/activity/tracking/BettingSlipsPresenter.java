/*
 * Turns the user's betting slips and chosen tracking periods into a single betting request, and
 * looks up the current lottery period for the tracking screen. submitBetting reads the list stored
 * by setBettingSlips, builds a BettingSummary, sends it with signed headers, then saves the
 * returned balance and closes the view. loadTracking asks the server for period records, retries
 * network failures with a growing delay and polls again while the latest period has just closed.
 * setLotteryRecord either shows a given period directly or falls back to loadTracking. Every
 * subscription goes into one CompositeDisposable, which onDestroy clears.
 */
package com.cp99.tz01.lottery.ui.activity.tracking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.betting.BetLayoutRateEntity;
import com.cp99.tz01.lottery.entity.betting.BetRecord;
import com.cp99.tz01.lottery.entity.betting.BetRecordListResult;
import com.cp99.tz01.lottery.entity.betting.BettingSlipsEntity;
import com.cp99.tz01.lottery.entity.betting.LotteryRecordEntity;
import com.cp99.tz01.lottery.entity.request.BettingEntry;
import com.cp99.tz01.lottery.entity.request.BettingRecordEntry;
import com.cp99.tz01.lottery.entity.request.BettingSummary;
import com.cp99.tz01.lottery.entity.request.LotteryNumRequest;
import com.cp99.tz01.lottery.model.TextItem;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import io.reactivex.Observable;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class BettingSlipsPresenter implements IntelligentTrackingContract.Presenter {
    private final Context context;
    private IntelligentTrackingContract.View2 view;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Holds the slips passed to setBettingSlips; submitBetting iterates over this list, so it has
     * to be set before a submit.
     */
    private ArrayList<BettingSlipsEntity> slips;

    /**
     * 最大重试次数
     */
    private final int maxRetries = 10;
    /**
     * 已重试次数
     */
    private int retryCount = 0;
    /**
     * 延迟重试时间
     */
    private int retryDelay = 0;

    /**
     * The composite collects every request and timer subscription this presenter starts, so that
     * onDestroy can cancel them together.
     */
    public BettingSlipsPresenter(Context context, IntelligentTrackingContract.View2 view) {
        this.context = context;
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // Clearing cancels in-flight requests, pending retry delays and the one-second reload
        // timer, so none of their callbacks run afterwards.
        disposables.clear();
        view = null;
    }

    @Override
    public void submitBetting(int trackingID, double transMoney, List<BetRecord> trackPeriodList, boolean isStopIfWinning) {

        // Amounts above 9999999.99 are rejected with a toast before anything is built, and no
        // request is sent.
        if (transMoney > 9999999.99d) {
            ToastUtils.showCenteredResource(R.string.betting_slips_balance_exceeding, context);
            return;
        }
        BettingSummary bettingSummary = new BettingSummary();
        List<BettingEntry> bettingEntryList = new ArrayList<>();
        List<BettingRecordEntry> bettingRecordEntries = new ArrayList<>();
        // Odds are sent as at most 2 decimals with no thousands separators. The format always
        // uses a dot as the decimal mark, whatever the default locale.
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(2);
        nf.setGroupingUsed(false);
        // Each slip yields one entry, or one entry per odds item when it has several; a slip whose
        // odds list is null or empty adds no entry.
        for (BettingSlipsEntity slip : slips) {
            if (slip.getOddsList() != null && slip.getOddsList().size() > 1) {
                // 多个赔率时按号码逐个拆分
                String[] lotteryNumbers = slip.getLotteryNumber().split(",");
                // i pairs the n-th odds item with the n-th comma-separated number; if there are
                // more odds items than numbers, the extra entries get no lottery number.
                int i = 0;
                for (BetLayoutRateEntity temp : slip.getOddsList()) {
                    BettingEntry bettingEntry = new BettingEntry();
                    bettingEntry.setLotteryId(slip.getLotteryId());
                    bettingEntry.setLotteryPlayId(slip.getLotteryPlayId());
                    bettingEntry.setLotteryBettingId(slip.getLotteryBettingId());
                    // Odds fall linearly from max to min as progress moves through splitNum steps.
                    // For example, max 10, min 9, rebate 0.05 gives splitNum 50, and progress 25
                    // gives 10 - 1 * (25 / 50) = 9.5, sent as "9.5".
                    double diff = (temp.getMaxOdds() - temp.getMinOdds());
                    // The rebate is scaled by 1000 and truncated to an int step count, so a rebate
                    // below 0.001 becomes 0.
                    int splitNum = new Double((temp.getRebate() * 1000)).intValue();
                    // A zero step count sends the max odds unchanged, which also avoids dividing
                    // by zero below.
                    if (splitNum == 0) {
                        bettingEntry.setOdds(nf.format(temp.getMaxOdds()));
                    } else {
                        double currentOdds = temp.getMaxOdds() - (diff * ((double) temp.getProgress() / (double) splitNum));
                        // The interpolated odds are rounded half-up to two decimals before
                        // formatting, so the string never carries more than two fraction digits.
                        bettingEntry.setOdds(nf.format(new BigDecimal(currentOdds).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                    }
                    if (i < lotteryNumbers.length) {
                        String str = lotteryNumbers[i];
                        bettingEntry.setLotteryNumber(str);
                    }
                    bettingEntry.setRebate(slip.getRebate());
                    bettingEntry.setAutoStop(isStopIfWinning ? "1" : "0");
                    // Split entries use the slip's cost amount with a count of 1 each, while the
                    // single-odds branch below sends the slip's bet amount and bet count.
                    bettingEntry.setBettingMoney(slip.getCostAmount());
                    bettingEntry.setBettingNum(1);
                    bettingEntryList.add(bettingEntry);
                    i += 1;
                }
            } else if (slip.getOddsList() != null && slip.getOddsList().size() > 0) {
                BettingEntry bettingEntry = new BettingEntry();
                bettingEntry.setLotteryId(slip.getLotteryId());
                bettingEntry.setLotteryPlayId(slip.getLotteryPlayId());
                bettingEntry.setLotteryBettingId(slip.getLotteryBettingId());
                double diff = (slip.getOddsList().get(0).getMaxOdds() - slip.getOddsList().get(0).getMinOdds());
                int splitNum = new Double((slip.getOddsList().get(0).getRebate() * 1000)).intValue();
                double currentOdds;
                if (splitNum == 0) {
                    currentOdds = slip.getOddsList().get(0).getMaxOdds();
                    bettingEntry.setOdds(nf.format(currentOdds));
                } else {
                    currentOdds = slip.getOddsList().get(0).getMaxOdds() - (diff * ((double) slip.getOddsList().get(0).getProgress() / (double) splitNum));
                    bettingEntry.setOdds(nf.format(new BigDecimal(currentOdds).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                }
                bettingEntry.setLotteryNumber(slip.getLotteryNumber());
                bettingEntry.setRebate(slip.getRebate());
                bettingEntry.setAutoStop(isStopIfWinning ? "1" : "0");
                bettingEntry.setBettingMoney(slip.getBetAmount());
                bettingEntry.setBettingNum(slip.getBetCount());
                bettingEntryList.add(bettingEntry);
            }
        }
        // Only periods with a multiple above zero become records, so a period set to 0 is left out
        // of the request.
        for (BetRecord br : trackPeriodList) {
            if (br.getMultiple() > 0) {
                BettingRecordEntry record = new BettingRecordEntry();
                record.setLotteryRecordId(br.getLotteryRecordId());
                record.setPeriodNo(br.getPeriodNo());
                record.setNum(br.getMultiple());
                bettingRecordEntries.add(record);
            }
        }
        bettingSummary.setBettingInfoList(bettingEntryList);
        bettingSummary.setBettingRecordList(bettingRecordEntries);
        // The total is the caller's transMoney as passed in; it is not recomputed from the
        // entries.
        bettingSummary.setTotalMoney(transMoney);
        // Runs the request on the IO scheduler and delivers results on the main thread, where the
        // toasts and view calls below must run.
        ApiManager.getInstance().getApiService().betting(RequestHeaders.buildSignedHeaders(context), bettingSummary).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver(false, context) {
            @Override
            public void onHandleSuccess(Object object) {
                // The success payload is taken to be the new account balance as a Double.
                handleBetSuccess((Double) object);
            }

            @Override
            public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
            }

            public void handleBetSuccess(Double result) {
                ToastUtils.showCenteredResource(R.string.betting_success, context);
                // Stores the new balance and posts it as a TextItem on the default EventBus, so
                // subscribers elsewhere can refresh the balance they display.
                AppSettings.BalancePrefs.save(BettingHelper.formatDecimalNoGrouping(result), context);
                TextItem textItem = new TextItem();
                textItem.setText(BettingHelper.formatDecimalNoGrouping(result));
                org.greenrobot.eventbus.EventBus.getDefault().post(textItem);
            }

            @Override
            public void onHandleError(String msg) {
                // An empty error message falls back to the generic network-error string.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showCenteredResource(R.string.network_error, context);
                } else {
                    ToastUtils.showCentered(msg, context);
                }
            }

            @Override
            public void onHandleComplete() {
                // The view is finished once the request stream completes.
                view.finishWithResult();
            }
        });
    }

    @Override
    public void loadTracking(final String lotteryId, final int num, final boolean showProgress, final boolean refreshAfterBet) {
        // Both counters are reset on every call, so each load, including the timer-driven reloads,
        // gets the full budget of ten retries.
        retryCount = 0;
        retryDelay = 0;
        LotteryNumRequest request = new LotteryNumRequest();
        request.setLotteryId(lotteryId);
        request.setNum(num);
        ApiManager.getInstance().getApiService().queryLotteryRecordList(RequestHeaders.buildHeaders(context), request)
                .retryWhen(new io.reactivex.functions.Function<Observable<Throwable>, io.reactivex.ObservableSource<?>>() {
                    @Override
                    public io.reactivex.ObservableSource<?> apply(Observable<Throwable> errorIn) throws Exception {
                        return errorIn.flatMap(new io.reactivex.functions.Function<Throwable, io.reactivex.ObservableSource<?>>() {
                            @Override
                            public io.reactivex.ObservableSource<?> apply(Throwable error) throws Exception {
                                Logger.info(error.toString());
                                // Only IOExceptions are retried. Retry n waits (n * 1000) + 1000
                                // ms, so the first waits 2000 ms, the second 3000 ms and the tenth
                                // 11000 ms.
                                if (error instanceof IOException && retryCount < maxRetries) {
                                    retryCount++;
                                    retryDelay = (retryCount * 1000) + 1000;
                                    return Observable.just(1).delay(retryDelay, TimeUnit.MILLISECONDS);
                                }
                                // Any other error, or an IOException after ten retries, ends the
                                // stream and reaches onHandleError.
                                return Observable.error(error);
                            }
                        });
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false, showProgress) {
                    @Override
                    public void onHandleSuccess(Object object) {
                        BetRecordListResult result = (BetRecordListResult) object;
                        handleRecordList(result);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    public void handleRecordList(BetRecordListResult result) {
                        // onDataReady is called for every successful response, even when the list
                        // is null or empty.
                        view.onDataReady();
                        if (result != null && result.getRecordList() != null) {
                            if (result.getRecordList().size() > 0) {
                                // An end time equal to the server time means the period has just
                                // closed, so the next one is fetched a second later, for as long
                                // as the server keeps returning such a period.
                                if (result.getRecordList().get(0).getEndTime() == result.getRecordList().get(0).getSysDate()) {
                                    // The timer is added to the composite so onDestroy stops this
                                    // polling loop; it reloads with the same arguments.
                                    disposables.add(Observable.timer(1, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe(new io.reactivex.functions.Consumer<Long>() {
                                                @Override
                                                public void accept(Long tick) {
                                                    loadTracking(lotteryId, num, showProgress, refreshAfterBet);
                                                }
                                            }));
                                } else {
                                    // The remaining time passed to the view is endTime minus
                                    // sysDate of the first record, and refreshAfterBet is
                                    // forwarded unchanged.
                                    view.showPeriod(result.getRecordList().get(0).getPeriodNo(), result.getRecordList().get(0).getEndTime() -
                                            result.getRecordList().get(0).getSysDate(), refreshAfterBet);
                                    view.refreshFragments();
                                }
                            }
                        }
                    }

                    @Override
                    public void onHandleError(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(msg, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }

    @Override
    public void setBettingSlips(ArrayList<BettingSlipsEntity> bettingSlipsEntities) {
        // The reference is stored as given and read later by submitBetting.
        slips = bettingSlipsEntities;
    }

    @Override
    public void setLotteryRecord(LotteryRecordEntity lotteryRecordEntity) {
        // A period is shown directly only if more than 1000 remains between end time and server
        // time. For example, 60000 and 58500 leave 1500, which is shown; a gap of 800 or a null
        // record triggers a fresh load instead.
        if (lotteryRecordEntity != null && lotteryRecordEntity.getEndTime() - lotteryRecordEntity
                .getSysDate() > 1000) {
            view.showPeriod(lotteryRecordEntity.getPeriodNo(), lotteryRecordEntity.getEndTime() -
                    lotteryRecordEntity.getSysDate(), false);
        } else {
            // The fallback fetches one record for the view's tracking id, with no progress
            // indicator and refreshAfterBet set to true.
            loadTracking(view.getTrackingId(), 1, false, true);
        }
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
}
