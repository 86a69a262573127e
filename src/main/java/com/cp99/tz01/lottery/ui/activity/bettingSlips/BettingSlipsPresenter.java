/*
 * Drives a betting-slip screen: buildSlip turns a chosen ball string into currentSlip, using the
 * saved selection in bettingSlip, the odds tables and the layout settings. updateBetCount then
 * prices currentSlip and hands it to the view. calculateTotal sums a list of slips into
 * totalAmount and betCount, and submitBetting converts each slip into BettingEntry rows and posts
 * them with the current draw period. loadLotteryRecord and setLotteryRecord keep lotteryRecord
 * current, retrying on I/O errors and feeding the view's countdown. The setters must run before
 * buildSlip, calculateTotal must run before submitBetting, and detach clears every tracked stream.
 */
package com.cp99.tz01.lottery.ui.activity.bettingSlips;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.base.AppSettings.BalancePrefs;
import com.cp99.tz01.lottery.entity.SpanEntity;
import com.cp99.tz01.lottery.entity.betting.BetLayoutRateEntity;
import com.cp99.tz01.lottery.entity.betting.BetLayoutRowEntity;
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
import com.cp99.tz01.lottery.util.SpannableUtils;
import com.cp99.tz01.lottery.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BettingSlipsPresenter implements BettingSlipsContract.Presenter {

    /**
     * Used for string and colour resources, toasts, request headers and the cached balance.
     */
    private Context                    context;
    private BettingSlipsContract.View2 view;
    /**
     * Rounded to two decimals by calculateTotal. submitBetting reads it for the upper-limit check
     * and as the summary's totalMoney, so it reflects the last calculateTotal call, not the list
     * passed to submitBetting.
     */
    private double                     totalAmount;
    /**
     * Accumulated on a computation thread inside calculateTotal and reset at the start of each
     * call.
     */
    private int                        betCount;
    /**
     * The period the bets belong to. When it is non-null, submitBetting attaches exactly one
     * record entry for it.
     */
    private LotteryRecordEntity        lotteryRecord;

    /**
     * Replaced on each buildSlip; updateBetCount fills in its count and amount.
     */
    private BettingSlipsEntity currentSlip;          //当前单
    /**
     * Supplies the ids, rebate, play names and per-bet cost (getCostAmount) that are copied into
     * or used for currentSlip, so it must be set before buildSlip or updateBetCount.
     */
    private BettingSlipsEntity bettingSlip;          //之前选择保存的号码

    /**
     * Keyed by getBall() and filled on a computation thread by setOddsList; buildSlip looks the
     * chosen ball up here first.
     */
    private Map<String, BetLayoutRateEntity> oddsByBall;
    /**
     * Fallback for buildSlip: its first entry is used when a ball has no entry of its own.
     */
    private List<BetLayoutRateEntity>        oddsList;

    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * One row per '|' segment of a ball string. formatLotteryNumber reads the row at the segment's
     * index, so there must be at least as many rows as segments.
     */
    private ArrayList<BetLayoutRowEntity> layoutRows;

    /**
     * "1" and "2" join items with commas, "3" and "4" with spaces; only "2" and "4" keep a '|'
     * between segments.
     */
    private String  layoutType;
    /**
     * Bounds the I/O-error retries in loadLotteryRecord.
     */
    private final int maxRetryCount = 10;
    private int                        retryCount = 0;
    /**
     * Retry k waits k*1000+1000 ms: 2000 ms for the first retry, up to 11000 ms for the tenth, 65
     * seconds in total for all ten.
     */
    private int                        retryDelay = 0;// retryCount * 1000 + 1000

    /**
     * The composite is created once and only cleared, never disposed, so the presenter can add new
     * streams after detach.
     */
    public BettingSlipsPresenter(Context context, BettingSlipsContract.View2 view) {
        this.context = context;
        this.view = view;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void detach() {
        // Disposes the tracked network calls and the local streams in updateBetCount and
        // calculateTotal before the view is dropped.
        disposables.clear();
        view = null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestoreState(Bundle savedState) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void setBettingSlip(BettingSlipsEntity bettingSlip) {
        this.bettingSlip = bettingSlip;
    }

    /**
     * Emits the count once on the main thread; the view receives currentSlip from onComplete.
     * Because the work is posted to the main looper, a buildSlip issued earlier has already
     * replaced currentSlip when this runs.
     */
    @Override
    public void updateBetCount(final int betCount) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(betCount);
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Integer count) {
                if (currentSlip != null) {
                    currentSlip.setBetCount(count);
                    // Amount = count × unit cost, rounded half-up to cents. For example, 7 × 0.15
                    // gives 1.0499999999999998 as a double and is stored as 1.05.
                    BigDecimal amount = new BigDecimal(count * bettingSlip.getCostAmount());
                    currentSlip.setBetAmount(amount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Called even when currentSlip is still null, in which case the view receives
                // null.
                view.showBettingSlip(currentSlip);
            }
        });
    }

    /**
     * Builds a fresh currentSlip for one ball string on the main thread, copying ids, rebate and
     * play names from bettingSlip.
     */
    @Override
    public void buildSlip(final String ball) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(ball);
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(String ball) {
                currentSlip = new BettingSlipsEntity();
                currentSlip.setLotteryId(bettingSlip.getLotteryId());
                currentSlip.setLotteryBettingId(bettingSlip.getLotteryBettingId());
                currentSlip.setLotteryPlayId(bettingSlip.getLotteryPlayId());

                List<BetLayoutRateEntity> list = new ArrayList<>();
                // The ball's own odds win; otherwise the first entry of oddsList is used. With
                // neither, the list stays empty, and submitBetting later skips a slip whose odds
                // list is empty.
                if (oddsByBall != null && oddsByBall.get(ball) != null) {
                    list.add(oddsByBall.get(ball));
                } else if (oddsList != null && oddsList.size() > 0) {
                    list.add(oddsList.get(0));
                }
                currentSlip.setOddsList(list);
                currentSlip.setLotteryNumber(formatLotteryNumber(ball, false));
                currentSlip.setRebate(bettingSlip.getRebate());
                currentSlip.setPlayParentName(bettingSlip.getPlayParentName());
                currentSlip.setPlayChildName(bettingSlip.getPlayChildName());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reformats a '|'-separated ball string according to layoutType and each row's isCharAtOne
     * flag; without layout rows the string is returned unchanged. Example with type "2", two rows
     * without isCharAtOne and the input "01,02|03": the segments become "01,02" and "03", joined
     * as "01,02|03" (or "01,02 | 03" when isSmooth is true). With types "1" and "3", segments are
     * joined with nothing, so "1,2|3" becomes "1,23".
     */
    private String formatLotteryNumber(String ball, boolean isSmooth) {
        if (layoutRows == null || layoutRows.size() == 0) {
            return ball;
        }
        StringBuilder result = new StringBuilder();
        // Padding each '|' with spaces before splitting is harmless, because each segment is
        // trimmed before its items are split.
        String[] array = ball.replaceAll("\\|", " | ").split("\\|");
        int length = array.length;
        int index = 0;
        for (String str : array) {
            StringBuilder temp = new StringBuilder();
            // Throws if there are more segments than layout rows.
            boolean isCharAtOne = layoutRows.get(index).isCharAtOne();
            for (String item : str.trim().split(",")) {
                if ("1".equals(layoutType)) {
                    if (isCharAtOne) {
                        // Keeps only the first character of each item, so "10,20" becomes "1,2".
                        // This requires every item to be non-empty.
                        temp.append(item.substring(0, 1));
                        temp.append(",");
                    } else {
                        temp.append(item);
                        temp.append(",");
                    }
                } else if ("2".equals(layoutType)) {
                    if (isCharAtOne) {
                        temp.append(item.substring(0, 1));
                        temp.append(",");
                    } else {
                        temp.append(item);
                        temp.append(",");
                    }
                } else if ("3".equals(layoutType)) {
                    if (isCharAtOne) {
                        temp.append(item.substring(0, 1));
                        temp.append(" ");
                    } else {
                        temp.append(item);
                        temp.append(" ");
                    }
                } else if ("4".equals(layoutType)) {
                    if (isCharAtOne) {
                        temp.append(item.substring(0, 1));
                        temp.append(" ");
                    } else {
                        temp.append(item);
                        temp.append(" ");
                    }
                }
            }
            String invest = temp.toString();
            Logger.info("temp:" + invest);
            // Removes the single separator left after the last item of the segment.
            if (!TextUtils.isEmpty(invest) && (invest.endsWith(",") || invest.endsWith(" "))) {
                invest = invest.substring(0, invest.length() - 1);
            }

            // Separators go only between segments, never after the last one.
            if (!(index >= length - 1)) {
                if ("2".equals(layoutType)) {
                    if (isSmooth) {
                        result.append(invest);
                        result.append(" | ");
                    } else {
                        result.append(invest);
                        result.append("|");
                    }
                } else if ("4".equals(layoutType)) {
                    if (isSmooth) {
                        result.append(invest);
                        result.append(" | ");
                    } else {
                        result.append(invest);
                        result.append("|");
                    }
                } else {
                    result.append(invest);
                }
            } else {
                result.append(invest);
            }
            index++;

        }
        String temp = "";
        if (!TextUtils.isEmpty(temp)) {
            return temp + "|" + result.toString();
        }
        return result.toString();
    }

    /**
     * Resets the totals, then counts bets on a computation thread and adds the amounts on the main
     * thread. For example, amounts 0.1 and 0.2 sum to 0.30000000000000004 and are stored as 0.3
     * before the tip text is built.
     */
    @Override
    public void calculateTotal(final List<BettingSlipsEntity> bettingSlips) {
        totalAmount = 0;
        betCount = 0;

        Observable.create(new ObservableOnSubscribe<Double>() {
            @Override
            public void subscribe(ObservableEmitter<Double> emitter) throws Exception {
                if (bettingSlips != null) {
                    for (BettingSlipsEntity entity : bettingSlips) {
                        // betCount is written here before onComplete is emitted, so it is final by
                        // the time onComplete reads it.
                        betCount += entity.getBetCount();
                        emitter.onNext(entity.getBetAmount());
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Double>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Double amount) {
                totalAmount += amount;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                BigDecimal amount = new BigDecimal(totalAmount);
                totalAmount = amount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                SpannableStringBuilder builder = buildTipText(totalAmount);
                if (builder != null) {
                    view.showTotalTip(builder);
                }
            }
        });
    }

    /**
     * Slips where BettingHelper.isSixHc holds get the formatted count-and-amount string, with the
     * amount truncated to an int (12.5 shows as 12). All others get three coloured spans: label,
     * amount and unit, with the amount in red and printed via Double's text form, so 6.0 shows as
     * "6.0".
     */
    private SpannableStringBuilder buildTipText(double amount) {
        if (bettingSlip != null && BettingHelper.isSixHc(bettingSlip.getCode())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(String.format(context.getResources().getString(R.string.betting_tip_format), betCount, (int)amount));
            return ssb;
        }
        String[] strs = {context.getResources().getString(R.string.supply), amount + "", context.getResources().getString(R.string.unit_yuan)};
        int[] colorIds = {R.color.white, R.color.red_fa2727, R.color.white};

        ArrayList<SpanEntity> spans = new ArrayList<>();
        for (int i = 0; i < strs.length; i++) {
            SpanEntity entity = new SpanEntity();
            entity.setStr(strs[i]);
            entity.setTextColorId(colorIds[i]);
            spans.add(entity);
        }
        return SpannableUtils.buildSpannable(spans, context);
    }

    @Override
    public double getTotalAmount() {
        return totalAmount;
    }

    @Override
    public int getBetCount() {
        return betCount;
    }

    @Override
    public void submitBetting(final List<BettingSlipsEntity> bettingSlips) {
        // Rejects totals above 9999999.99 before anything is built or sent.
        if (totalAmount > 9999999 + 0.99d) {
            ToastUtils.showCenteredResource(R.string.betting_slips_balance_exceeding, context);
            return;
        }

        // US locale, at most two decimals and no grouping, so 1234.5678 becomes "1234.57" and 2.0
        // becomes "2".
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setMaximumFractionDigits(2); //最大保留2位小数
        format.setGroupingUsed(false); //设置false，去掉千位分隔符

        BettingSummary summary = new BettingSummary();

        List<BettingEntry> bettingInfoList = new ArrayList<>();
        List<BettingRecordEntry> bettingRecordList = new ArrayList<>();

        for (BettingSlipsEntity entity : bettingSlips) {
            // Slips with a zero or negative amount produce no entries.
            if (entity.getBetAmount() > 0) {
                if (entity.getOddsList() != null && entity.getOddsList().size() > 1 && !BettingHelper.isSixHc(entity.getCode())) {
                    //多赔率玩法，按拆单提交
                    String[] val = entity.getLotteryNumber().split(",");
                    int i = 0;
                    for (BetLayoutRateEntity oddsEntity : entity.getOddsList()) {
                        BettingEntry bettingEntry = new BettingEntry();
                        bettingEntry.setLotteryId(entity.getLotteryId());
                        bettingEntry.setLotteryPlayId(entity.getLotteryPlayId());
                        bettingEntry.setLotteryBettingId(entity.getLotteryBettingId());
                        //按彩种选择赔率设定值的赔率转换.
                        double difMoney = oddsEntity.getMaxOdds() - oddsEntity.getMinOdds();

                        // The rebate is scaled by 1000 and truncated, so 0.08 gives 80 and 0.0079
                        // gives 7. A result of 0 means the odds are not adjusted.
                        int yj = Double.valueOf(oddsEntity.getRebate() * 1000).intValue();
                        double realOdds;
                        if (yj > 0) {
                            // Progress 0 gives the maximum odds and progress equal to yj gives the
                            // minimum. For example, with max 1.98, min 1.90, yj 80 and progress
                            // 40: 1.98 − 0.08 × 0.5 = 1.94. This branch rounds to three decimals
                            // before the formatter trims to two.
                            realOdds = oddsEntity.getMaxOdds() - difMoney * ((double) oddsEntity.getProgress() / yj);
                            BigDecimal odds = new BigDecimal(realOdds);
                            realOdds = odds.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                        } else {
                            BigDecimal odds = new BigDecimal(oddsEntity.getMaxOdds());
                            realOdds = odds.doubleValue();
                        }
                        bettingEntry.setOdds(format.format(realOdds));

                        if (i < val.length) {
                            bettingEntry.setLotteryNumber(val[i]);
                        }

                        bettingEntry.setRebate(entity.getRebate());
                        bettingEntry.setAutoStop("0");
                        // Each split entry counts as one bet carrying the per-bet share, so an
                        // amount of 6 over 3 bets gives three entries of 2.0 each.
                        bettingEntry.setBettingMoney(entity.getBetAmount() / entity.getBetCount());
                        bettingEntry.setBettingNum(1);
                        bettingInfoList.add(bettingEntry);
                        i += 1;
                    }
                } else if (entity.getOddsList() != null && entity.getOddsList().size() > 0) {
                    BettingEntry bettingEntry = new BettingEntry();
                    bettingEntry.setLotteryId(entity.getLotteryId());
                    bettingEntry.setLotteryPlayId(entity.getLotteryPlayId());
                    bettingEntry.setLotteryBettingId(entity.getLotteryBettingId());
                    //按彩种选择赔率设定值的赔率转换.
                    double difMoney = entity.getOddsList().get(0).getMaxOdds() - entity.getOddsList().get(0).getMinOdds();
                    int yj = Double.valueOf(entity.getOddsList().get(0).getRebate() * 1000).intValue();
                    // With no rebate, BettingHelper decides the odds text for the special play
                    // ids: 706 uses productOdds, 708 or 709 a comma-joined range, 7070 the pair
                    // "max,min". Any other play sends just the maximum odds.
                    if (yj == 0) {
                        String odds;
                        if (BettingHelper.isCode706(entity.getLotteryPlayId())) {
                            odds = BettingHelper.productOdds(entity.getOddsList());
                            bettingEntry.setOdds(odds);
                        } else if (BettingHelper.isCode708Or709(entity.getLotteryPlayId())) {
                            odds = BettingHelper.formatOddsRange(entity.getOddsList(), ",");
                            bettingEntry.setOdds(odds);
                        } else if (BettingHelper.isSpecialCode7070(entity.getLotteryPlayId())) {
                            odds = format.format(entity.getOddsList().get(0).getMaxOdds()) + "," + format.format(entity.getOddsList().get(0).getMinOdds());
                            bettingEntry.setOdds(odds);
                        } else {
                            bettingEntry.setOdds(format.format(entity.getOddsList().get(0).getMaxOdds()));
                        }
                    } else {
                        // Same progress formula as the split branch, but rounded to two decimals
                        // here.
                        double realOdds = entity.getOddsList().get(0).getMaxOdds() - difMoney * ((double) entity.getOddsList().get(0).getProgress() / yj);
                        BigDecimal odds = new BigDecimal(realOdds);
                        realOdds = odds.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        bettingEntry.setOdds(format.format(realOdds));
                    }

                    bettingEntry.setLotteryNumber(entity.getLotteryNumber());
                    bettingEntry.setRebate(entity.getRebate());
                    bettingEntry.setAutoStop("0");
                    bettingEntry.setBettingMoney(entity.getBetAmount());
                    bettingEntry.setBettingNum(entity.getBetCount());
                    bettingInfoList.add(bettingEntry);
                }
            }
        }

        // Without a known period, the record list is sent empty.
        if (lotteryRecord != null) {
            BettingRecordEntry entry = new BettingRecordEntry();
            entry.setLotteryRecordId(lotteryRecord.getLotteryRecordId());
            entry.setPeriodNo(lotteryRecord.getPeriodNo());
            entry.setNum(1);
            bettingRecordList.add(entry);
        }

        summary.setBettingInfoList(bettingInfoList);
        summary.setBettingRecordList(bettingRecordList);
        // Sends the rounded total from calculateTotal rather than re-summing the entries built
        // above.
        summary.setTotalMoney(totalAmount);

        ApiManager.getInstance().getApiService()
                .betting(RequestHeaders.buildSignedHeaders(context), summary)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Double>(false, context) {
                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(Double balance) {
                        onSubmitSuccess(balance);
                    }

                    @Override
                    public void onHandleError(String error) {
                        // An empty error message falls back to the generic network-error string.
                        if (TextUtils.isEmpty(error)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(error, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {
                        view.onBettingSubmitted();
                    }
                });
    }

    /**
     * Stores the new balance as plain decimal text and posts it on the default EventBus as a
     * TextItem, so subscribers to TextItem and later showBalance calls see it.
     */
    private void onSubmitSuccess(Double balance) {
        ToastUtils.showCenteredResource(R.string.betting_success, context);
        BalancePrefs.save(BettingHelper.formatDecimalNoGrouping(balance), context);
        TextItem textItem = new TextItem();
        textItem.setText(BettingHelper.formatDecimalNoGrouping(balance));
        org.greenrobot.eventbus.EventBus.getDefault().post(textItem);
    }

    @Override
    public void onSubmitFinished() {

    }

    /**
     * Fetches the latest num draw records for lotteryId. Only I/O failures are retried, up to
     * maxRetryCount times with growing delays; any other error, or an eleventh I/O failure,
     * reaches onHandleError.
     */
    @Override
    public void loadLotteryRecord(final String lotteryId, final int num, final boolean showProgress, final boolean isTimer) {
        // The counters are fields, so each call, including the one-second reload below, starts
        // with a fresh retry budget.
        retryCount = 0;
        retryDelay = 0;

        LotteryNumRequest lotteryNumRequest = new LotteryNumRequest();
        lotteryNumRequest.setLotteryId(lotteryId);
        lotteryNumRequest.setNum(num);

        ApiManager.getInstance().getApiService()
                .queryLotteryRecordList(RequestHeaders.buildHeaders(context), lotteryNumRequest)
                .retryWhen(new io.reactivex.functions.Function<Observable<Throwable>, io.reactivex.ObservableSource<?>>() {
                    @Override
                    public io.reactivex.ObservableSource<?> apply(Observable<Throwable> throwableFlowable) throws Exception {
                        return throwableFlowable.flatMap(new io.reactivex.functions.Function<Throwable, io.reactivex.ObservableSource<?>>() {
                            @Override
                            public io.reactivex.ObservableSource<?> apply(Throwable throwable) throws Exception {
                                Logger.info(throwable.toString());
                                //网络异常时延时重试
                                if ((throwable instanceof IOException) && retryCount < maxRetryCount) {
                                    retryCount++;
                                    retryDelay = retryCount * 1000 + 1000;
                                    return Observable.just(Integer.valueOf(1)).delay(retryDelay, TimeUnit.MILLISECONDS);
                                }
                                return Observable.error(throwable);
                            }
                        });
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BetRecordListResult>(context, false, showProgress) {
                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(BetRecordListResult result) {
                        onRecordsLoaded(result);
                    }

                    @Override
                    public void onHandleError(String error) {
                        if (TextUtils.isEmpty(error)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(error, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    // Notifies the view on every successful response, then uses only the first
                    // record, and only when the list is non-empty.
                    public void onRecordsLoaded(BetRecordListResult result) {
                        view.onRecordLoaded();
                        if (result != null && result.getRecordList() != null && result.getRecordList().size() > 0) {
                            // Created before the closed-period check, so a previously null record
                            // exists with empty fields while the reload is pending.
                            if (lotteryRecord == null) {
                                lotteryRecord = new LotteryRecordEntity();
                            }
                            //本期已截止，一秒后重新获取
                            if (result.getRecordList().get(0).getEndTime() == result.getRecordList().get(0).getSysDate()) {
                                disposables.add(Observable.timer(1, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(new io.reactivex.functions.Consumer<Long>() {
                                            @Override
                                            public void accept(Long tick) {
                                                loadLotteryRecord(lotteryId, num, showProgress, isTimer);
                                            }
                                        }));
                            } else {
                                lotteryRecord.setLotteryRecordId(result.getRecordList().get(0).getLotteryRecordId());
                                lotteryRecord.setPeriodNo(result.getRecordList().get(0).getPeriodNo());
                                lotteryRecord.setPrizeTime(result.getRecordList().get(0).getPrizeTime());
                                lotteryRecord.setBeginTime(result.getRecordList().get(0).getBeginTime());
                                lotteryRecord.setEndTime(result.getRecordList().get(0).getEndTime());
                                lotteryRecord.setSysDate(result.getRecordList().get(0).getSysDate());
                                // Passes the remaining time, end minus system time, together with
                                // the caller's isTimer flag.
                                view.showCountdown(lotteryRecord.getPeriodNo(), lotteryRecord.getEndTime() - lotteryRecord.getSysDate(), isTimer);
                            }
                        }
                    }
                });
    }

    @Override
    public void setLotteryRecord(LotteryRecordEntity record) {
        this.lotteryRecord = record;
        // A gap above 1000 goes straight to the countdown. A null record or a shorter gap triggers
        // a fresh single-record fetch for the view's lottery, with no progress shown and isTimer
        // set to true.
        if (this.lotteryRecord != null && this.lotteryRecord.getEndTime() - this.lotteryRecord.getSysDate() > 1000) {
            view.showCountdown(lotteryRecord.getPeriodNo(), lotteryRecord.getEndTime() - lotteryRecord.getSysDate(), false);
        } else {
            loadLotteryRecord(view.getLotteryId(), 1, false, true);
        }
    }

    @Override
    public LotteryRecordEntity getLotteryRecord() {
        return lotteryRecord;
    }

    @Override
    public void showBalance() {
        // Reads whatever balance text was last saved to BalancePrefs, for example by
        // onSubmitSuccess.
        String balance = BalancePrefs.get(context);

        SpannableStringBuilder builder = buildBalanceText(balance);
        view.showBalance(balance, builder);
    }

    /**
     * Same three-span layout as buildTipText: label and unit in white, with the stored balance
     * string in red between them.
     */
    private SpannableStringBuilder buildBalanceText(String balance) {
        String[] strs = {context.getResources().getString(R.string.betting_slips_balance_format), balance, context.getResources().getString(R.string.unit_yuan)};
        int[] colorIds = {R.color.white, R.color.red_fa2727, R.color.white};

        ArrayList<SpanEntity> spans = new ArrayList<>();
        for (int i = 0; i < strs.length; i++) {
            SpanEntity entity = new SpanEntity();
            entity.setStr(strs[i]);
            entity.setTextColorId(colorIds[i]);
            spans.add(entity);
        }
        return SpannableUtils.buildSpannable(spans, context);
    }

    /**
     * Replaces both odds sources. The map is emptied right away and refilled on a computation
     * thread; when two entries share a ball, the later one wins. A null list leaves the map empty
     * and oddsList null, so buildSlip attaches no odds.
     */
    @Override
    public void setOddsList(final List<BetLayoutRateEntity> odds) {
        if (oddsByBall == null) {
            oddsByBall = new HashMap<>();
        } else {
            oddsByBall.clear();
        }
        this.oddsList = odds;
        if (odds != null) {
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                    for (BetLayoutRateEntity entity : odds) {
                        oddsByBall.put(entity.getBall(), entity);
                    }
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).subscribe();
        }
    }

    @Override
    public void setLayoutRows(ArrayList<BetLayoutRowEntity> layoutRows) {
        // Read only by formatLotteryNumber, so it affects slips built after this call, not
        // currentSlip.
        this.layoutRows = layoutRows;
    }

    @Override
    public void setLayoutType(String layoutType) {
        // Like the layout rows, this only changes how later buildSlip calls format the number.
        this.layoutType = layoutType;
    }
}
