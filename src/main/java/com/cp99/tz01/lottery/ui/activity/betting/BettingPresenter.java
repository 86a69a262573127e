/*
 * Drives the lottery betting screen: it loads a lottery's play tree and the chosen play's layout
 * from the API, turns that layout into rows of selectable balls with odds, and turns the current
 * selection into bet slips that are sent as one betting request. The play tree sits in
 * lotteryPlays and is indexed by playIndex, subPlayIndex and thirdPlayIndex, or by playIndex alone
 * when singleLevel is set. parseLayout fills playConfig, rateMap and bettingEntities, and the
 * selection, slip and odds methods all read them. confirmMode, set by refreshBetMode, picks one of
 * two flows: confirm mode builds slips straight from the typed amount, while the other mode goes
 * through an odds dialog or a cart dialog. setLotteryCode must run before init, loadLotteryPlays
 * must finish before any play or slip method runs, and loadRecords must set currentRecord before
 * checkBetValid lets a bet through.
 */
package com.cp99.tz01.lottery.ui.activity.betting;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.SimpleBetCartAdapter;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.ApiResponse;
import com.cp99.tz01.lottery.entity.SpanEntity;
import com.cp99.tz01.lottery.entity.lottery.LotteryItem;
import com.cp99.tz01.lottery.entity.betting.BetChooseBall;
import com.cp99.tz01.lottery.entity.betting.BetLayoutBtnEntity;
import com.cp99.tz01.lottery.entity.betting.BetLayoutRateEntity;
import com.cp99.tz01.lottery.entity.betting.BetLayoutRowEntity;
import com.cp99.tz01.lottery.entity.betting.BetLotteryInfo;
import com.cp99.tz01.lottery.entity.betting.BetPlay;
import com.cp99.tz01.lottery.entity.betting.BetPlayConfig;
import com.cp99.tz01.lottery.entity.betting.BetPlayInfo;
import com.cp99.tz01.lottery.entity.betting.BetPosition;
import com.cp99.tz01.lottery.entity.betting.BetPrizeHistory;
import com.cp99.tz01.lottery.entity.betting.BetRecord;
import com.cp99.tz01.lottery.entity.betting.BetRecordListResult;
import com.cp99.tz01.lottery.entity.betting.BetRecordResult;
import com.cp99.tz01.lottery.entity.betting.BettingBallEntity;
import com.cp99.tz01.lottery.entity.betting.BettingEntity;
import com.cp99.tz01.lottery.entity.betting.BettingSlipsEntity;
import com.cp99.tz01.lottery.entity.betting.LotteryRecordEntity;
import com.cp99.tz01.lottery.entity.request.BettingEntry;
import com.cp99.tz01.lottery.entity.request.BettingRecordEntry;
import com.cp99.tz01.lottery.entity.request.BettingSummary;
import com.cp99.tz01.lottery.entity.request.LotteryCategoryRequest;
import com.cp99.tz01.lottery.entity.request.LotteryNumRequest;
import com.cp99.tz01.lottery.entity.request.LotteryPeriodRequest;
import com.cp99.tz01.lottery.entity.request.LotteryPlayRequest;
import com.cp99.tz01.lottery.entity.request.LotteryRequest;
import com.cp99.tz01.lottery.model.Record;
import com.cp99.tz01.lottery.model.TextItem;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.SpannableUtils;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.BettingDialog;
import com.cp99.tz01.lottery.widget.CommonDialog;

import io.reactivex.Observable;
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

/**
 * Presenter for lottery betting screen. Manages lottery state, ball selection,
 * odds calculation, and bet slip assembly.
 */
public class BettingPresenter implements BettingContract.Presenter {

    private final Context context;
    private BettingContract.View view;
    /**
     * The play tree from the server. With three levels a play is lotteryPlays[playIndex] -> sub
     * list[subPlayIndex] -> sub list[thirdPlayIndex]; with a single level only playIndex is used.
     * Every slip, name and description lookup walks this path with the current indexes, so the
     * indexes must match this list.
     */
    private List<BetPlay> lotteryPlays;
    private int playIndex = 0;
    private int subPlayIndex = 0;
    /**
     * Parsed from the selected play's layout JSON in parseLayout. It is replaced on each
     * successful parse and set to null when loading a play's layout fails, so the selection, slip
     * and odds code depends on a play having been parsed first.
     */
    private BetPlayConfig playConfig;
    /**
     * One entry per layout row, each holding that row's balls. The list object is reused:
     * parseLayout clears and refills it. The checked flags on its balls are the whole selection
     * state that slips and bet strings are built from.
     */
    private List<BettingEntity> bettingEntities;
    /**
     * Total bet count over all slips in the cart, kept together with totalCost by
     * computeCartTotals and recomputed whenever the cart changes.
     */
    private int totalBetCount;
    /**
     * Holds play, lottery list and bet submission requests. The four composite disposables are
     * split so that prize and record polling can be dropped by clearPrizeRequests, and cart work
     * when the cart dialog closes, without cancelling the others. onDestroy clears all four.
     */
    private io.reactivex.disposables.CompositeDisposable requestDisposables;
    private io.reactivex.disposables.CompositeDisposable cartDisposables;
    private io.reactivex.disposables.CompositeDisposable prizeDisposables;
    private io.reactivex.disposables.CompositeDisposable recordDisposables;
    private int thirdPlayIndex = 0;
    /**
     * Maps a ball's text to its rate entry, rebuilt from playConfig's rates in parseLayout. If two
     * rates share a ball key, the later one wins. Lookups that miss fall back to the first
     * configured rate in most slip and odds code.
     */
    private Map<String, BetLayoutRateEntity> rateMap;
    /**
     * The open period. It is null until a record load succeeds and is an empty entity when the
     * server returns no periods. checkBetValid refuses every bet while it is null.
     */
    private LotteryRecordEntity currentRecord;
    private List<LotteryItem> lotteryList;
    /**
     * Index into lotteryList of the lottery the view has selected; -1 when no entry has matched
     * yet.
     */
    private int selectedLotteryIndex = -1;
    /**
     * Unit money in the odds dialog. It starts from playConfig's cost amount each time the dialog
     * opens and then follows the unit money text field.
     */
    private double costAmount;
    /**
     * Rebate chosen on the dialog's seek bar, as progress / 10; for example progress 35 gives 3.5
     * (percent).
     */
    private float rebatePercent;
    /**
     * Dialog total, betCount * costAmount * multiplier. addSlip overwrites it with the rounded
     * amount of the slip it adds.
     */
    private double totalBetAmount;
    /**
     * Unit multiplier chosen in the dialog; it is reset to 1 every time the dialog opens.
     */
    private float multiplier = 1.0f;
    /**
     * Odds after the chosen rebate, rounded half-up to three decimals; the dialog's winning text
     * is costAmount * currentOdds * multiplier.
     */
    private double currentOdds;
    /**
     * Best odds for the current selection, worked out by updateMaxOdds and shown multiplied by the
     * unit price. It is reset to 0 on each recalculation and when a new play is picked outside
     * confirm mode.
     */
    private double maxOdds;
    /**
     * Bet count of the current selection. It is stored by setBetCount and set to 0 whenever the
     * bet string comes out empty or a new layout is parsed.
     */
    private int betCount = 0;
    /**
     * Cart cost for one period at multiple 1: the sum of betCount * costAmount * multi over all
     * slips.
     */
    private double totalCost;
    private boolean confirmMode;
    /**
     * Line count reported by BettingHelper for the last built bet string; the combination texts in
     * buildBetText and fillSlip show it.
     */
    private int selectedLine = 0;
    /**
     * Upcoming periods for track betting, from loadRecordList. When present, its size multiplies
     * bet counts and amounts in the summaries, and each record becomes one period entry in the
     * submitted bet.
     */
    private List<BetRecord> betRecords;
    private BetLotteryInfo lotteryInfo;
    /**
     * The cart. New slips are always inserted at index 0, so the newest slip is first. The view
     * can replace the list through setBetSlips.
     */
    private ArrayList<BettingSlipsEntity> betSlips;
    /**
     * Set during refreshPrizeNumbers when at least one returned period has a number; it gates the
     * view refresh when that request completes.
     */
    private boolean hasPrizeNumber;
    /**
     * Limit shared by both retry paths in loadRecords, which stop once retryCount reaches it.
     */
    private final int maxRetryCount = 10;
    private int retryDelay;
    private int retryCount;
    /**
     * True only while a reload started by the error retry in loadRecords is running, so that
     * reload keeps the current retryCount instead of starting again from 0.
     */
    private boolean retryingRecords;
    /**
     * Milliseconds added to the server time of currentRecord when checking whether the period has
     * begun. It grows by 1000 on each increaseTimeOffset call and goes back to 0 whenever a fresh
     * open period is loaded.
     */
    private long timeOffset;
    /**
     * Recent draws, newest first. checkPrizeResult treats the leading entries that have no lottery
     * number as draws still pending.
     */
    private List<BetPrizeHistory> prizeHistory;
    /**
     * Set while loading plays: true when the lottery code passes isPcdd, otherwise false. It
     * decides whether the play tree has one level or three.
     */
    private boolean singleLevel;
    /**
     * Makes sure the confirm-mode layout and buttons are built only once, however often
     * refreshView runs.
     */
    private boolean viewInitialized;
    /**
     * Adapter of the cart dialog's list. It is null while no cart dialog is open because
     * dismissing the dialog clears it.
     */
    private SimpleBetCartAdapter betCartAdapter;
    private CommonDialog betCartDialog;
    private String lotteryCode;
    /**
     * Read once in the constructor. When true, refreshBetMode always picks confirm mode, whatever
     * the lottery type.
     */
    private boolean promptDisabled;
    /**
     * Persisted flag. updateBetInfo shows the hint the first time a bet count above zero is seen
     * and then saves the flag, so the hint is not shown again.
     */
    private boolean hintShown;

    /**
     * Both preferences are read only here, so a change to them after construction is not seen
     * until a new presenter is made.
     */
    public BettingPresenter(Context context, BettingContract.View view) {
        this.context = context;
        this.view = view;
        this.requestDisposables = new io.reactivex.disposables.CompositeDisposable();
        this.cartDisposables = new io.reactivex.disposables.CompositeDisposable();
        this.prizeDisposables = new io.reactivex.disposables.CompositeDisposable();
        this.recordDisposables = new io.reactivex.disposables.CompositeDisposable();
        this.viewInitialized = false;
        this.promptDisabled = AppSettings.ExtraPrefs.get(context);
        this.hintShown = AppSettings.HintPrefs.get(context);
    }

    @Override
    public void setLotteryCode(String code) {
        // Must be set before init, because refreshBetMode and the slip, prize and text code all
        // read lotteryCode.
        lotteryCode = code;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Picks the mode for the stored code, then shows a summary with zero bets.
        refreshBetMode(lotteryCode);
        updateBetInfo(0, 0.0);
    }

    @Override
    public void refreshBetMode(String code) {
        // The non-confirm mode (the betting action) is used only when the prompt preference is off
        // and BettingHelper accepts the code as a lottery type; any other case falls back to
        // confirm mode.
        if (!promptDisabled && BettingHelper.isLotteryType(code)) {
            confirmMode = false;
            view.setActionText(R.string.betting);
        } else {
            confirmMode = true;
            view.setActionText(R.string.confirm);
        }
        refreshView(code);
    }

    /**
     * Shows the view that matches the mode, then tells the view the mode and redraws the panel in
     * both cases.
     */
    private void refreshView(String code) {
        if (confirmMode) {
            view.showConfirmView();
            // Layout and button setup runs once; switching back to confirm mode later only shows
            // the view again.
            if (!viewInitialized) {
                viewInitialized = true;
                view.initLayout();
                view.initButtons();
            }
        } else {
            view.showInfoText(code);
        }

        view.setConfirmMode(confirmMode);
        view.refreshPanel();
    }

    @Override
    public void onResume() {
        Logger.info("resume");
    }

    @Override
    public void onDestroy() {
        // Clearing the disposables stops pending requests and timers from delivering results. The
        // view reference is dropped last, and some later callbacks check it for null before use.
        requestDisposables.clear();
        cartDisposables.clear();
        prizeDisposables.clear();
        recordDisposables.clear();
        view = null;
    }

    /**
     * Builds the summary text. In confirm mode for the isSixHc and isPcdd families it is one
     * formatted sentence built from the amount text; every other case gets two coloured spans for
     * count and money. The method reads lotteryInfo and the selected play id, so it needs plays to
     * be loaded first.
     */
    private SpannableStringBuilder buildBetText(int betCount, double costAmount) {
        if (confirmMode && lotteryInfo != null) {
            if (BettingHelper.isSixHc(lotteryCode) || BettingHelper.isPcdd(lotteryCode)) {
                String costStr = view.getAmountText();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // isCode706 plays use the combination format, which also shows selectedLine from
                // the last buildBetString call.
                if (BettingHelper.isCode706(getSelectedPlayId())) {
                    String comboFormat = context.getResources().getString(R.string.betting_tip_combination_format);
                    if (!TextUtils.isEmpty(costStr)) {
                        // The amount text is parsed as a decimal and the total is shown as a
                        // whole number.
                        builder.append(String.format(comboFormat, selectedLine, betCount, (int) (betCount * Double.parseDouble(costStr))));
                    } else {
                        // With no amount entered the total is shown as 0 instead of parsing empty
                        // text.
                        builder.append(String.format(comboFormat, selectedLine, betCount, 0));
                    }
                } else {
                    String betThem;
                    // isExtendedCode plays use the second combination format; the rest use the
                    // plain tip format. Both take a count and a whole-number total.
                    if (BettingHelper.isExtendedCode(getSelectedPlayId())) {
                        betThem = context.getResources().getString(R.string.betting_tip_combination_format2);
                    } else {
                        betThem = context.getResources().getString(R.string.betting_tip_format);
                    }
                    // Worked example: 3 bets with amount text "2.5" give 3 * 2.5 = 7.5, which the
                    // int cast truncates to 7.
                    if (!TextUtils.isEmpty(costStr)) {
                        builder.append(String.format(betThem, betCount, (int) (betCount * Double.parseDouble(costStr))));
                    } else {
                        builder.append(String.format(betThem, betCount, 0));
                    }
                }
                return builder;
            }
        }

        // Default summary: the count text, a two-space spacer coloured transparent, and the amount
        // formatted without grouping in yellow, joined into one spannable by SpannableUtils.
        String bet_count = context.getResources().getString(R.string.betting_number_format);
        String bet_amount = context.getResources().getString(R.string.betting_money_format);
        String[] text = new String[]{
                String.format(bet_count, betCount),
                "  ",
                String.format(bet_amount, BettingHelper.formatDecimalNoGrouping(costAmount))
        };
        int[] textColorIds = new int[]{R.color.white, R.color.transparent, R.color.yellow_f0af15};
        ArrayList<SpanEntity> entityList = new ArrayList<>();
        for (int i = 0; i < text.length; ++i) {
            SpanEntity entity = new SpanEntity();
            entity.setStr(text[i]);
            entity.setTextColorId(textColorIds[i]);
            entityList.add(entity);
        }
        // Callers pass the money already multiplied out (count times unit price and, in track
        // mode, times periods and multiple).
        return SpannableUtils.buildSpannable(entityList, context);
    }

    @Override
    public void onBallSelected(int rowIndex, int colIndex) {
        // Row and column -1 mean nothing was tapped; the last branch then only rebuilds the bet
        // string from the current flags. Taps are ignored until a layout has produced
        // bettingEntities.
        if (rowIndex != -1 && colIndex != -1) {
            if (bettingEntities == null) return;
            // Row supports choose-all: toggle every ball
            if (playConfig != null && playConfig.getLayout() != null && playConfig.getLayout().size() > 0 &&
                    playConfig.getLayout().get(rowIndex).isChooseAll()) {
                // Choose-all flips every ball of every row, not only the tapped row. The walk runs
                // on the computation scheduler and each flip is applied on the main thread; only
                // after all of them does the completion action redraw and recompute, so the bet
                // string never sees a half-flipped selection.
                io.reactivex.Flowable.fromIterable(bettingEntities)
                        .flatMap(new io.reactivex.functions.Function<BettingEntity, org.reactivestreams.Publisher<BettingBallEntity>>() {
                            @Override
                            public org.reactivestreams.Publisher<BettingBallEntity> apply(BettingEntity entity) throws Exception {
                                return io.reactivex.Flowable.fromIterable(entity.getBallEntityList());
                            }
                        })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer<BettingBallEntity>() {
                            @Override
                            public void accept(BettingBallEntity ballEntity) throws Exception {
                                // Toggle selection state
                                ballEntity.setChecked(!ballEntity.isChecked());
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Logger.info(throwable.getMessage());
                            }
                        }, new io.reactivex.functions.Action() {
                            @Override
                            public void run() throws Exception {
                                // The whole ball list is redrawn because every row may have
                                // changed.
                                view.updateBallList(bettingEntities);

                                String betNumbers = buildBetString(false);
                                showBetString(betNumbers);
                                if (!TextUtils.isEmpty(betNumbers)) {
                                    pushBettingAmount(betNumbers);
                                } else {
                                    betCount = 0;
                                    updateBetInfo(betCount, playConfig.getCostAmount());
                                }
                            }
                        });
            } else {
                // Rows and columns index straight into bettingEntities, so the indexes must come
                // from the layout currently shown.
                BettingBallEntity ballEntity = bettingEntities.get(rowIndex).getBallEntityList().get(colIndex);
                // Toggle selection
                ballEntity.setChecked(!ballEntity.isChecked());
                // Not repeatable: the same column may be selected in one row only
                if (playConfig != null && playConfig.getLayout() != null && playConfig.getLayout().size() > 0 &&
                        !playConfig.getLayout().get(rowIndex).isRepeatable() && ballEntity.isChecked()) {
                    // For example, checking column 2 in row 0 unchecks column 2 in every other
                    // row. This assumes each row has at least colIndex + 1 balls. The rule is
                    // enforced only when the tapped ball ends up checked; unchecking changes
                    // nothing else.
                    for (int i = 0; i < bettingEntities.size(); ++i) {
                        if (i != rowIndex) {
                            bettingEntities.get(i).getBallEntityList().get(colIndex).setChecked(false);
                        }
                    }
                    view.updateBallList(bettingEntities);
                }
                // Not multiple: only one ball may be selected in this row
                if (playConfig != null && playConfig.getLayout() != null && playConfig.getLayout().size() > 0 &&
                        !playConfig.getLayout().get(rowIndex).isMuti() && ballEntity.isChecked()) {
                    // This works like a radio group: checking column 3 unchecks every other ball
                    // in the same row, and only that row is redrawn.
                    for (int i = 0; i < bettingEntities.get(rowIndex).getBallEntityList().size(); ++i) {
                        if (i != colIndex) {
                            bettingEntities.get(rowIndex).getBallEntityList().get(i).setChecked(false);
                        }
                    }
                    view.updateRow(rowIndex, bettingEntities.get(rowIndex));
                }

                // Each path ends the same way. A non-empty bet string is sent to the page script,
                // which works out the count; an empty one sets the count to 0 here at once,
                // because no script call will follow for it.
                String betNumbers = buildBetString(false);
                showBetString(betNumbers);
                if (!TextUtils.isEmpty(betNumbers)) {
                    pushBettingAmount(betNumbers);
                } else {
                    betCount = 0;
                    updateBetInfo(betCount, playConfig.getCostAmount());
                }
            }
        } else {
            String betNumbers = buildBetString(false);
            showBetString(betNumbers);
            if (!TextUtils.isEmpty(betNumbers)) {
                pushBettingAmount(betNumbers);
            } else {
                betCount = 0;
                updateBetInfo(betCount, playConfig.getCostAmount());
            }
        }
    }

    private void pushBettingAmount(String betNumbers) {
        // Calls the page's bettingAmount function with an empty first argument and the bet string
        // as the second. This method only sends the string; the count comes back through another
        // path.
        String bettingScript = "javascript:bettingAmount('" + "" + "','" + betNumbers + "')";
        view.evaluateJs(bettingScript);
    }

    @Override
    public void onPositionSelected(int rowIndex) {
        // A position button toggled on the view changes the prefix of the bet string, so the
        // string and count are rebuilt exactly as for a ball tap.
        String betNumbers = buildBetString(false);
        showBetString(betNumbers);
        if (!TextUtils.isEmpty(betNumbers)) {
            pushBettingAmount(betNumbers);
        } else {
            betCount = 0;
            updateBetInfo(betCount, playConfig.getCostAmount());
        }
    }

    private void showBetString(String betStr) {
        // Only the non-confirm mode shows the raw bet string to the user.
        if (!confirmMode) {
            view.setBetString(betStr);
        }
    }

    /**
     * Builds the string sent to the page: BettingHelper turns the checked balls into the number
     * part and reports the line count, which is stored in selectedLine as a side effect. When the
     * play has a position bar, the operators of the selected buttons go in front, comma-joined and
     * then a "|". For example, selected operators A and B with numbers "1,2" give "A,B|1,2".
     */
    private String buildBetString(boolean skipEmptyCheck) {
        BetChooseBall betChooseBall = BettingHelper.buildChooseBallInfo(bettingEntities, skipEmptyCheck, playConfig);
        String betNumbers = betChooseBall.getChooseBall();
        selectedLine = betChooseBall.getSelectedLine();

        String positionbar = "";
        if (playConfig.getPositionbar() != null && playConfig.getPositionbar().getBtns() != null &&
                playConfig.getPositionbar().getBtns().size() > 0) {
            // The selected state is read from the view's button list, not from the config's
            // buttons, because the view owns the toggled copies.
            if (view.getButtons() != null && view.getButtons().size() > 0) {
                for (BetLayoutBtnEntity btnEntity : view.getButtons()) {
                    if (btnEntity.isSelected()) {
                        if (!TextUtils.isEmpty(positionbar)) {
                            positionbar += "," + btnEntity.getOperator();
                        } else {
                            positionbar = btnEntity.getOperator();
                        }
                    }
                }
            }
        }

        // With no position button selected the number part alone is returned, even for plays that
        // have a position bar.
        if (!TextUtils.isEmpty(positionbar)) {
            return positionbar + "|" + betNumbers;
        } else {
            return betNumbers;
        }
    }

    @Override
    public void clearSelection() {
        // The balls are cleared on the computation scheduler and each flag is applied on the main
        // thread; the summary reset and the layout redraw wait for completion. If playConfig is
        // null the summary uses a cost of 0.
        if (bettingEntities != null) {
            io.reactivex.Flowable.fromIterable(bettingEntities)
                    .flatMap(new io.reactivex.functions.Function<BettingEntity, org.reactivestreams.Publisher<BettingBallEntity>>() {
                        @Override
                        public org.reactivestreams.Publisher<BettingBallEntity> apply(BettingEntity entity) throws Exception {
                            return io.reactivex.Flowable.fromIterable(entity.getBallEntityList());
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<BettingBallEntity>() {
                        @Override
                        public void accept(BettingBallEntity ballEntity) throws Exception {
                            ballEntity.setChecked(false);
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    }, new io.reactivex.functions.Action() {
                        @Override
                        public void run() throws Exception {
                            betCount = 0;
                            updateBetInfo(betCount, playConfig == null ? 0 : playConfig.getCostAmount());
                            // When the view reports the balls as frozen, the flags are still
                            // cleared but the layout is not redrawn.
                            if (!view.isBallsFrozen()) {
                                view.resetBallLayout(bettingEntities, 0, 0);
                            }
                        }
                    });

            // Position buttons are cleared the same way, but only for plays whose config has a
            // position bar and when the view has buttons.
            if (playConfig != null && playConfig.getPositionbar() != null && playConfig.getPositionbar().getBtns() != null &&
                    playConfig.getPositionbar().getBtns().size() > 0) {
                if (view.getButtons() != null && view.getButtons().size() > 0) {
                    io.reactivex.Flowable.fromIterable(view.getButtons())
                            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.functions.Consumer<BetLayoutBtnEntity>() {
                                @Override
                                public void accept(BetLayoutBtnEntity btnEntity) throws Exception {
                                    btnEntity.setSelected(false);
                                }
                            }, new io.reactivex.functions.Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            }, new io.reactivex.functions.Action() {
                                @Override
                                public void run() throws Exception {
                                    if (!view.isBallsFrozen()) {
                                        view.updateButtons();
                                    }
                                }
                            });
                }
            }
        }

        // This UI reset runs at once, before the asynchronous clearing above has finished.
        if (!confirmMode) {
            view.resetUi();
        }
    }

    @Override
    public void onConfirmClick() {
        // Nothing happens unless there are bets, an open period that has begun and, for
        // single-level plays, a valid amount.
        if (!checkBetValid()) {
            return;
        }

        // Confirm mode: isSixHc lotteries need a positive amount and get slips straight away, with
        // the selection cleared. Other three-level plays go through the odds dialog. Single-level
        // plays build slips from the amount text, which checkBetValid has already parsed and
        // checked for them.
        if (confirmMode) {
            if (BettingHelper.isSixHc(lotteryCode)) {
                String amountStr = view.getAmountText();
                if (TextUtils.isEmpty(amountStr)) {
                    ToastUtils.showCenteredResource(R.string.betting_slips_input_money, context);
                    return;
                }
                if (Double.parseDouble(amountStr) <= 0) {
                    ToastUtils.showCenteredResource(R.string.betting_slips_input_right_money, context);
                    return;
                }

                buildSlips(Double.parseDouble(view.getAmountText()), true);
                view.showSlipsSimple(betSlips);
            } else {
                if (!singleLevel) {
                    showSimpleBetDialog(betCount);
                } else {
                    buildSlips(Double.parseDouble(view.getAmountText()), true);
                    view.showSlipsConfirm(betSlips);
                }
            }
        } else {
            // Non-confirm mode rebuilds the cart from nothing, so the cart shown holds only what
            // the current selection produces.
            if (betSlips != null) {
                betSlips.clear();
            }

            if (BettingHelper.isSixHc(lotteryCode)) {
                buildSlips(view.getUnitPrice(), false);
            } else {
                if (!singleLevel) {
                    // Multiple odds or content-based odds
                    if (playConfig.getRates() != null && playConfig.getRates().size() > 1) {
                        // Rate type "1" attaches all configured rates to the slip. Otherwise, with
                        // several rates, only the rates of the checked balls that have a rateMap
                        // entry are attached. The amount is betCount * unit price; for example 4
                        // bets at a unit price of 2 give 8.
                        if ("1".equals(playConfig.getRateType())) {
                            addSlip(view.getUnitPrice(), betCount, playConfig.getRates(), betCount * view.getUnitPrice(), 0, 1);
                        } else {
                            List<BetLayoutRateEntity> rateEntities = new ArrayList<>();
                            for (BettingEntity entity : bettingEntities) {
                                for (BettingBallEntity ballEntity : entity.getBallEntityList()) {
                                    if (ballEntity.isChecked() && rateMap.get(ballEntity.getText()) != null) {
                                        rateEntities.add(rateMap.get(ballEntity.getText()));
                                    }
                                }
                            }
                            addSlip(view.getUnitPrice(), betCount, rateEntities, betCount * view.getUnitPrice(), 0, 1);
                        }
                    } else {
                        // A play with a single rate (or none) attaches the config's rate list as
                        // it is.
                        addSlip(view.getUnitPrice(), betCount, playConfig.getRates(), betCount * view.getUnitPrice(), 0, 1);
                    }
                } else {
                    buildSlips(view.getUnitPrice(), false);
                }
            }

            // The view's bet multiple is passed as the trackTimes argument, so it becomes the
            // per-period count and the amount factor inside the cart.
            showBetCart(view.isTrackMode(), view.getBetMultiple(), view.getTrackSize(), view.isStopWhenWin());
        }
    }

    /**
     * Turns the current selection into one or more slips at the given unit cost, chosen by rate
     * type, play id and betting format. Each slip goes to the front of betSlips. The method
     * returns early without building anything when no play is parsed or the first row has no ball
     * list.
     */
    private void buildSlips(double costAmount, boolean clearSelection) {
        if (playConfig == null) {
            return;
        }
        if (betSlips == null) {
            betSlips = new ArrayList<>();
        }

        if (bettingEntities == null || bettingEntities.get(0) == null || bettingEntities.get(0).getBallEntityList() == null)
            return;

        // Single rate: one slip for the whole selection
        if (!"1".equals(playConfig.getRateType()) && (playConfig.getRates() == null || playConfig.getRates().size() <= 1)) {
            // Reached when the rate type is not "1" and there is at most one rate: one slip covers
            // the whole bet string with the first rate and the current betCount.
            List<BetLayoutRateEntity> rates = new ArrayList<>();
            rates.add(playConfig.getRates().get(0));

            BettingSlipsEntity entity = new BettingSlipsEntity();
            fillSlip(entity, rates, buildBetString(false), costAmount, betCount);
            betSlips.add(0, entity);
        } else {
            // For isCode708Or709 plays, one slip holds every checked ball comma-joined, for
            // example "a,b", and one rate per ball in the same order. A ball without a rateMap
            // entry gets the first configured rate, so the two lists stay the same length.
            if (BettingHelper.isCode708Or709(getSelectedPlayId())) {
                List<BetLayoutRateEntity> rates = new ArrayList<>();

                String betNumber = "";
                for (BettingEntity entity : bettingEntities) {
                    for (BettingBallEntity ballEntity : entity.getBallEntityList()) {
                        if (ballEntity.isChecked()) {
                            betNumber += ballEntity.getText() + ",";

                            if (rateMap.get(ballEntity.getText()) != null) {
                                rates.add(rateMap.get(ballEntity.getText()));
                            } else {
                                rates.add(playConfig.getRates().get(0));
                            }
                        }
                    }
                }

                if (betNumber.endsWith(",")) {
                    betNumber = betNumber.substring(0, betNumber.length() - 1);
                }

                BettingSlipsEntity entity = new BettingSlipsEntity();
                fillSlip(entity, rates, betNumber, costAmount, betCount);
                betSlips.add(0, entity);
            } else {
                // Betting format "2" also builds a single slip, but the numbers are laid out per
                // row.
                if ("2".equals(playConfig.getBettingFormat())) {
                    List<BetLayoutRateEntity> rates = new ArrayList<>();

                    String betNumber = "";
                    // isCode706 plays take the first checked ball of each row and put "|" between
                    // rows; for example rows choosing 3, 5 and 8 give "3|5|8". A row with nothing
                    // checked still adds its separator, giving for instance "3||8", and adds no
                    // rate.
                    if (BettingHelper.isCode706(getSelectedPlayId())) {
                        for (int i = 0; i < bettingEntities.size(); ++i) {
                            for (BettingBallEntity ballEntity : bettingEntities.get(i).getBallEntityList()) {
                                if (ballEntity.isChecked()) {
                                    betNumber += ballEntity.getText();
                                    if (rateMap.get(ballEntity.getText()) != null) {
                                        rates.add(rateMap.get(ballEntity.getText()));
                                    } else {
                                        rates.add(playConfig.getRates().get(0));
                                    }
                                    break;
                                }
                            }
                            if (i < bettingEntities.size() - 1) {
                                betNumber += "|";
                            }
                        }
                    } else {
                        // Other format "2" plays prefix each checked ball with its row name and
                        // separate entries with spaces; the trailing space is trimmed afterwards.
                        for (BettingEntity entity : bettingEntities) {
                            for (BettingBallEntity ballEntity : entity.getBallEntityList()) {
                                if (ballEntity.isChecked()) {
                                    betNumber += (entity.getRowName() + ballEntity.getText() + " ");
                                    if (rateMap.get(ballEntity.getText()) != null) {
                                        rates.add(rateMap.get(ballEntity.getText()));
                                    } else {
                                        rates.add(playConfig.getRates().get(0));
                                    }
                                }
                            }
                        }

                        if (betNumber.endsWith(" ")) {
                            betNumber = betNumber.substring(0, betNumber.length() - 1);
                        }
                    }

                    BettingSlipsEntity entity = new BettingSlipsEntity();
                    fillSlip(entity, rates, betNumber, costAmount, betCount);
                    betSlips.add(0, entity);
                } else if ("1".equals(playConfig.getBettingFormat())) {
                    // Betting format "1" builds one slip of comma-joined balls that uses only the
                    // first configured rate.
                    List<BetLayoutRateEntity> rates = new ArrayList<>();
                    rates.add(playConfig.getRates().get(0));

                    String betNumber = "";
                    for (BettingEntity entity : bettingEntities) {
                        for (BettingBallEntity ballEntity : entity.getBallEntityList()) {
                            if (ballEntity.isChecked()) {
                                betNumber += ballEntity.getText() + ",";
                            }
                        }
                    }

                    if (betNumber.endsWith(",")) {
                        betNumber = betNumber.substring(0, betNumber.length() - 1);
                    }

                    BettingSlipsEntity entity = new BettingSlipsEntity();
                    fillSlip(entity, rates, betNumber, costAmount, betCount);
                    betSlips.add(0, entity);
                } else {
                    // Every other case makes one slip per checked ball, each with a count of 1 and
                    // its own rate. Because each slip is inserted at index 0, the last checked
                    // ball ends up first in the cart.
                    for (BettingEntity entity : bettingEntities) {
                        for (BettingBallEntity ballEntity : entity.getBallEntityList()) {
                            if (ballEntity.isChecked()) {
                                List<BetLayoutRateEntity> rates = new ArrayList<>();

                                if (rateMap.get(ballEntity.getText()) != null) {
                                    rates.add(rateMap.get(ballEntity.getText()));
                                } else {
                                    rates.add(playConfig.getRates().get(0));
                                }

                                BettingSlipsEntity slipsEntity = new BettingSlipsEntity();
                                fillSlip(slipsEntity, rates, ballEntity.getText(), costAmount, 1);
                                betSlips.add(0, slipsEntity);
                            }
                        }
                    }
                }
            }
        }
        // The selection is cleared once the slips have been built from it.
        if (clearSelection) {
            clearSelection();
        }
    }

    /**
     * Fills one slip from the current play position. The play and betting ids come from the
     * three-level path or from playIndex alone, so the indexes must still point at the play the
     * selection was made on. lotteryInfo must already be loaded.
     */
    private void fillSlip(BettingSlipsEntity entity, List<BetLayoutRateEntity> rates, String betNumber,
                          double costAmount, int betCount) {
        entity.setLotteryId(lotteryInfo.getLotteryId());
        entity.setCode(lotteryCode);
        if (!singleLevel) {
            entity.setLotteryPlayId(lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).getLotteryPlayId());
            entity.setLotteryBettingId(lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).getLotteryBettingId());
        } else {
            entity.setLotteryPlayId(lotteryPlays.get(playIndex).getLotteryPlayId());
            entity.setLotteryBettingId(lotteryPlays.get(playIndex).getLotteryBettingId());
        }

        entity.setOddsList(rates);
        entity.setLotteryNumber(betNumber);
        if (rates != null && rates.size() > 0) {
            // The first rate's rebate is stored times 100; for example 0.05 becomes 5.0.
            entity.setRebate(rates.get(0).getRebate() * 100);
        } else {
            entity.setRebate(0.0);
        }
        // The unit cost is rounded half-up to two decimals before it is multiplied. For example 3
        // bets at 1.256 store a cost of 1.26 and a bet amount of about 3.78.
        entity.setCostAmount(new BigDecimal(costAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        entity.setBetCount(betCount);
        double betAmount = betCount * new BigDecimal(costAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        entity.setBetAmount(betAmount);
        entity.setPlayParentName(lotteryPlays.get(playIndex).getPlayName());
        // Slips built here always have a multiple of 1, so computeCartTotals counts them at count
        // times cost.
        entity.setMulti(1);

        // isCode706 slips get a child name made of the line count and the presenter's betCount
        // field, not the betCount argument; the text is the same whether or not an amount is
        // entered.
        if (BettingHelper.isCode706(entity.getLotteryPlayId())) {
            String combinationFormat3 = context.getResources().getString(R.string.betting_tip_combination_format3);
            if (!TextUtils.isEmpty(view.getAmountText())) {
                entity.setPlayChildName(String.format(combinationFormat3, selectedLine, this.betCount));
            } else {
                entity.setPlayChildName(String.format(combinationFormat3, selectedLine, this.betCount));
            }
        } else {
            // Differentiate single level or three level lottery
            if (!singleLevel) {
                entity.setPlayChildName(lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).getPlayName());
            } else {
                entity.setPlayChildName(lotteryPlays.get(playIndex).getPlayName());
            }
        }
    }

    @Override
    public void onRandomClick() {
        randomBalls();
    }

    private boolean checkBetValid() {
        // Checks run in a fixed order and only the first failure is shown: no bets, no period,
        // period not begun, then the amount for single-level plays.
        if (betCount == 0) {
            ToastUtils.showCenteredResource(R.string.betting_choose_number, context);
            return false;
        }

        if (currentRecord == null) {
            ToastUtils.showCenteredResource(R.string.betting_has_no_period, context);
            return false;
        }

        // Compare with system time to check if period is open
        if (currentRecord.getBeginTime() > currentRecord.getSysDate() + timeOffset) {
            // Worked example: a period that begins 1500 ms after its recorded server time fails
            // the check with an offset of 1000 and passes once two increaseTimeOffset calls have
            // raised it to 2000.
            ToastUtils.showCenteredResource(R.string.betting_period_not_start, context);
            return false;
        }

        if (singleLevel) {
            if (TextUtils.isEmpty(view.getAmountText())) {
                ToastUtils.showCenteredResource(R.string.betting_please_input_money, context);
                return false;
            } else {
                try {
                    // Text that does not parse as a number is caught below; it is logged and
                    // rejected without a toast.
                    if (Double.parseDouble(view.getAmountText()) <= 0) {
                        ToastUtils.showCenteredResource(R.string.betting_please_input_correct_money, context);
                        return false;
                    }
                } catch (Exception e) {
                    Logger.info(e.toString());
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Asks the page to pick random balls from the first layout row's ball string, or from the
     * config's own ball string when the play has no layout rows. Nothing is sent while no play is
     * parsed.
     */
    private void randomBalls() {
        if (playConfig == null) return;
        String balls = "";
        if (playConfig.getLayout() != null && playConfig.getLayout().size() > 0 &&
                playConfig.getLayout().get(0) != null) {
            balls = playConfig.getLayout().get(0).getBalls();
        } else {
            balls = playConfig.getBalls();
        }
        String randomScript = "javascript:randomBalls('" + balls + "')";
        view.evaluateJs(randomScript);
    }

    @Override
    public void loadLotteryPlays(String lotteryId) {
        LotteryCategoryRequest entry = new LotteryCategoryRequest();
        entry.setLotteryId(lotteryId);

        // The doOnNext step runs on the IO thread before results reach the main thread. It decides
        // singleLevel and the play indexes and copies the default play's texts onto the matching
        // play, so applyPlayInfo can rely on them.
        ApiManager.getInstance().getApiService().getLotteryDetailV2(RequestHeaders.buildUserHeaders(context), entry)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new io.reactivex.functions.Consumer<ApiResponse<BetPlayInfo>>() {
                    @Override
                    public void accept(ApiResponse<BetPlayInfo> result) throws Exception {
                        if (result != null && result.getData() != null) {
                            BetPlayInfo data = result.getData();
                            // With no default play id or an empty play list, the indexes and
                            // singleLevel are left as they were, but the response still goes on to
                            // the success handler.
                            if (data.getDefaulPlay() == null || TextUtils.isEmpty(data.getDefaulPlay().getLotteryPlayId()) ||
                                    data.getLotteryPlayList() == null || data.getLotteryPlayList().size() <= 0) {
                                return;
                            }
                            List<BetPlay> plays = data.getLotteryPlayList();
                            // Only the first play and the lottery code decide between the
                            // one-level and the three-level tree.
                            if (plays.get(0) != null && BettingHelper.isPcdd(data.getLottery().getCode())) {
                                singleLevel = true;

                                int index = 0;
                                // The loop does not stop at a match, so the last play with the
                                // default id wins; if none matches, playIndex keeps its previous
                                // value.
                                for (BetPlay play : data.getLotteryPlayList()) {
                                    if (data.getDefaulPlay().getLotteryPlayId().equals(play.getLotteryPlayId())) {
                                        playIndex = index;
                                    }
                                    index += 1;
                                }
                                data.getLotteryPlayList().get(playIndex).setPlayDesc(data.getDefaulPlay().getPlayDesc());
                                data.getLotteryPlayList().get(playIndex).setPrizeDesc(data.getDefaulPlay().getPrizeDesc());
                                data.getLotteryPlayList().get(playIndex).setBettingExample(data.getDefaulPlay().getBettingExample());
                            } else {
                                singleLevel = false;

                                // findPlayPosition returns the default play's position as three
                                // indexes: top, sub and third level.
                                int[] position = BettingHelper.findPlayPosition(data.getLotteryPlayList(), data.getDefaulPlay().getLotteryPlayId());
                                playIndex = position[0];
                                subPlayIndex = position[1];
                                thirdPlayIndex = position[2];

                                // The default play's description, prize text and example are
                                // copied onto the tree node so the getters can serve them without
                                // another request.
                                data.getLotteryPlayList().get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).setPlayDesc(data.getDefaulPlay().getPlayDesc());
                                data.getLotteryPlayList().get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).setPrizeDesc(data.getDefaulPlay().getPrizeDesc());
                                data.getLotteryPlayList().get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).setBettingExample(data.getDefaulPlay().getBettingExample());
                            }
                        }
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void onHandleSuccess(Object result) {
                        applyPlayInfo((BetPlayInfo) result);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable disposable) {
                        requestDisposables.add(disposable);
                    }

                    @Override
                    public void onHandleError(String msg) {
                        view.setLoading(true);
                        dismissDialog();
                    }

                    @Override
                    public void onHandleComplete() {
                        dismissDialog();
                    }

                    // Stores lotteryInfo, then either parses the single play's layout straight
                    // away or hands the tree to setPlays. A response without a play list only
                    // shows a toast.
                    private void applyPlayInfo(BetPlayInfo playInfo) {
                        view.setLoading(false);

                        if (playInfo != null && playInfo.getLotteryPlayList() != null) {
                            lotteryInfo = playInfo.getLottery();
                            if (singleLevel) {
                                lotteryPlays = playInfo.getLotteryPlayList();
                                if (lotteryPlays != null && lotteryPlays.size() > 0) {
                                    view.setPlayName(lotteryPlays.get(playIndex).getPlayName());
                                    parseLayout(lotteryPlays.get(playIndex).getLayout());
                                }
                            } else {
                                setPlays(playInfo.getLotteryPlayList());
                            }
                        } else {
                            ToastUtils.showCenteredResource(R.string.betting_no_data, context);
                        }
                    }
                });
    }

    /**
     * Chooses how to split and summarise a draw by lottery family: isSixHc splits on a plus
     * expression with no summary, isPcdd adds a size summary, isKsan a compact one, isSsc a sum,
     * and any other code a plain comma split with no summary.
     */
    private void showPrizeNumber(String code, String prizeNum, long prizeTime) {
        if (BettingHelper.isSixHc(code)) {
            view.showPrizeNumbers(true, false, "", BettingHelper.splitPlusExpression(prizeNum), prizeTime);
        } else if (BettingHelper.isPcdd(code)) {
            List<String> prizes = BettingHelper.splitCommaList(prizeNum);
            view.showPrizeNumbers(false, false, BettingHelper.buildSizeSummary(context, prizes), prizes, prizeTime);
        } else if (BettingHelper.isKsan(code)) {
            List<String> prizes = BettingHelper.splitCommaList(prizeNum);
            view.showPrizeNumbers(false, false, BettingHelper.buildCompactSummary(context, prizes), prizes, prizeTime);
        } else if (BettingHelper.isSsc(code)) {
            List<String> prizes = BettingHelper.splitCommaList(prizeNum);
            view.showPrizeNumbers(false, false, BettingHelper.buildSumSummary(context, prizes), prizes, prizeTime);
        } else {
            view.showPrizeNumbers(false, false, "", BettingHelper.splitCommaList(prizeNum), prizeTime);
        }
    }

    /**
     * An empty number still calls the view, with a null list, so the prize area is updated rather
     * than left with an old draw.
     */
    private void applyPrizeNumber(String code, String prizeNum, long prizeTime) {
        if (!TextUtils.isEmpty(prizeNum)) {
            showPrizeNumber(code, prizeNum, prizeTime);
        } else {
            view.showPrizeNumbers(false, false, "", null, prizeTime);
        }
    }

    @Override
    public void checkPrizeResult(Record record) {
        // Does nothing until a record and a non-empty prize history exist. The scan for pending
        // periods runs on the computation scheduler and the result is handled on the main thread.
        if (record != null && prizeHistory != null && prizeHistory.size() > 0) {
            prizeDisposables.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<List<String>>() {
                @Override
                public void subscribe(io.reactivex.ObservableEmitter<List<String>> emitter) {
                    // Get uncompleted periods codes
                    List<String> codes = new ArrayList<>();
                    // Only the leading run of undrawn entries is collected: the scan stops at the
                    // first entry that has a number. For example, history [p3 empty, p2 empty, p1
                    // drawn] gives [p3, p2].
                    for (BetPrizeHistory his : prizeHistory) {
                        if (!TextUtils.isEmpty(his.getLotteryNumber())) {
                            break;
                        }
                        codes.add(his.getPeriodNo());
                    }
                    emitter.onNext(codes);
                    emitter.onComplete();
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<List<String>>() {
                        @Override
                        public void accept(List<String> codes) {
                            if (codes != null && codes.size() > 0) {
                                // Check whether to update last history
                                if (codes.size() == 1 && !TextUtils.isEmpty(record.getDescription()) &&
                                        codes.contains(record.getDescription()) && !TextUtils.isEmpty(record.getLotteryNumber()) &&
                                        record.getTime() > 0) {
                                    applyPrizeNumber(lotteryCode, record.getLotteryNumber(), record.getTime());

                                    // Update prize history data
                                    if (prizeHistory != null) {
                                        // Every history entry with that period number takes the
                                        // new number and time, so the history list matches what is
                                        // now shown.
                                        for (BetPrizeHistory history : prizeHistory) {
                                            if (record.getDescription().equals(history.getPeriodNo())) {
                                                history.setLotteryNumber(record.getLotteryNumber());
                                                history.setPrizeTime(record.getTime());
                                            }
                                        }
                                    }

                                    view.updatePrizeView();
                                } else {
                                    refreshPrizeNumbers(view.getSelectedLotteryId(), codes);
                                }
                            }
                        }
                    }));
        }
    }

    /**
     * Stores the play tree and shows the selected play.
     */
    private void setPlays(List<BetPlay> lotteryPlays) {
        // Used only for three-level trees; single-level trees are handled in applyPlayInfo.
        BettingPresenter.this.lotteryPlays = lotteryPlays;

        if (hasSelectedPlay()) {
            // The title is the top-level name and the third-level name joined by "-".
            view.setPlayName(lotteryPlays.get(playIndex).getPlayName() + "-" +
                    lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).getPlayName());

            // Render panel
            parseLayout(lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).getLayout());
        }
    }


    /**
     * Parses game ball layout and build UI elements and set odds
     */
    private void parseLayout(String layout) {
        // Builds the ball rows for a play from its layout JSON and sets odds texts, columns and
        // the layout kind on the view. It replaces playConfig, rateMap and bettingEntities, and
        // ends by setting the play id and a zero bet count. It reads lotteryInfo and lotteryPlays,
        // so the play tree must be loaded first.
        Logger.info(layout);

        // Odds on balls use the device locale, with at most two fraction digits and no trailing
        // zeros; for example 9.5 shows as "9.5".
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(2);

        // An empty layout returns before any state changes, so the previous play's config and
        // balls stay in place.
        if (TextUtils.isEmpty(layout)) {
            return;
        }

        com.google.gson.Gson gson = new com.google.gson.Gson();
        BetPlayConfig betPlayConfig = gson.fromJson(layout, BetPlayConfig.class);
        // Gson gives null for JSON such as "null"; that also keeps the previous state.
        if (betPlayConfig == null) {
            return;
        }

        Logger.info("bettingFormat:" + betPlayConfig.getBettingFormat());
        if (!TextUtils.isEmpty(betPlayConfig.getTips())) {
            view.setTips(true, betPlayConfig.getTips());
        } else {
            view.setTips(false, "");
        }

        // playConfig is replaced before the layout check, so a config without layout rows still
        // becomes current and reaches the play id and cost steps below.
        playConfig = betPlayConfig;
        if (betPlayConfig.getLayout() != null) {
            // A play counts as zodiac when its config says so or when its id passes
            // isCode7013To7015; the result is written back into the config so isZodiac() sees it.
            boolean isZodiac = betPlayConfig.isZodiac();
            if (!isZodiac) {
                isZodiac = BettingHelper.isCode7013To7015(getSelectedPlayId());
            }
            betPlayConfig.setZodiac(isZodiac);
            Logger.info("isZodiac:" + isZodiac);

            boolean isMulti = false;
            // The odds header is shown only outside confirm mode. With several rates it shows the
            // highest odds and marks the layout as multi-rate, except for isSixHc lotteries.
            if (!confirmMode) {
                if (betPlayConfig.getRates() != null && betPlayConfig.getRates().size() > 0) {
                    if (betPlayConfig.getRates().size() > 1) {
                        isMulti = !BettingHelper.isSixHc(lotteryCode);

                        view.setRateVisible(true);
                        if (view.isShowRate()) {
                            String content = getPlayDesc() +
                                    "&lt;span style=&quot;color: #ff7a21;&quot;&gt;" +
                                    String.format(context.getString(R.string.betting_slips_bet_max_odds), BettingHelper.maxOddsText(betPlayConfig.getRates())) +
                                    "&lt;/span&gt;";
                            view.setRateHtml(content);
                        } else {
                            view.setRateHtml(getPlayDesc());
                        }
                    } else {
                        // With one rate the header shows that rate's max odds formatted by
                        // BettingHelper, between the bracket characters in the odds span.
                        view.setRateVisible(true);

                        if (view.isShowRate()) {
                            String rateText = getPlayDesc() +
                                    "&lt;span style=&quot;color: #ff7a21;&quot;&gt;\u3010" +
                                    context.getString(R.string.betting_slips_bet_odds) +
                                    BettingHelper.formatDecimal(betPlayConfig.getRates().get(0).getMaxOdds()) +
                                    context.getString(R.string.betting_bei) +
                                    "\u3011&lt;/span&gt;";
                            view.setRateHtml(rateText);
                        } else {
                            view.setRateHtml(getPlayDesc());
                        }
                    }
                } else {
                    view.setRateVisible(false);
                }
            } else {
                view.setRateVisible(false);
            }

            // The map is rebuilt from scratch so balls of the previous play cannot match.
            if (rateMap == null) {
                rateMap = new HashMap<>();
            } else {
                rateMap.clear();
            }
            for (BetLayoutRateEntity entity : betPlayConfig.getRates()) {
                rateMap.put(entity.getBall(), entity);
            }

            // Generate BettingEntity corresponding to each row for UI building
            if (bettingEntities == null) {
                // The same list object is kept and refilled, so a holder of the reference sees the
                // new rows.
                bettingEntities = new ArrayList<>();
            } else {
                bettingEntities.clear();
            }

            Map<String, String> zodiacs = new HashMap<>();

            // Zodiac balls carry the numbers they stand for. For rule files that pass isCode709,
            // the groups come from the first row's "|"-separated balls; otherwise BettingHelper
            // builds them from the play id.
            if (isZodiac) {
                if (BettingHelper.isCode709(betPlayConfig.getRulefile()) && betPlayConfig.getLayout().size() > 0) {
                    zodiacs = BettingHelper.buildNumberGroups(betPlayConfig.getLayout().get(0).getBalls().split("\\|"));
                } else {
                    zodiacs = BettingHelper.buildZodiacNumbers(getSelectedPlayId());
                }
            }

            // Each layout row becomes one BettingEntity whose balls come from splitting the row's
            // ball string on "|". A row with empty balls still gets an entity with an empty list.
            for (BetLayoutRowEntity layoutRowEntity : betPlayConfig.getLayout()) {
                List<BettingBallEntity> ballEntityList = new ArrayList<>();
                if (!TextUtils.isEmpty(layoutRowEntity.getBalls())) {
                    String[] balls = layoutRowEntity.getBalls().split("\\|");
                    for (String ball : balls) {
                        BettingBallEntity ballEntity = new BettingBallEntity();
                        ballEntity.setText(ball);
                        if (rateMap.get(ball) != null) {
                            // Rule files that pass isSpecialCode7070 show two odds per ball as
                            // "max,min"; the rest show the max only. A ball with no rate of its
                            // own uses the first configured rate.
                            if (BettingHelper.isSpecialCode7070(betPlayConfig.getRulefile())) {
                                ballEntity.setOdds(format.format(rateMap.get(ball).getMaxOdds()) + "," +
                                        format.format(rateMap.get(ball).getMinOdds()));
                            } else {
                                ballEntity.setOdds(format.format(rateMap.get(ball).getMaxOdds()));
                            }
                        } else {
                            // Use default data
                            if (BettingHelper.isSpecialCode7070(betPlayConfig.getRulefile())) {
                                ballEntity.setOdds(format.format(betPlayConfig.getRates().get(0).getMaxOdds()) + "," +
                                        format.format(betPlayConfig.getRates().get(0).getMinOdds()));
                            } else {
                                ballEntity.setOdds(format.format(betPlayConfig.getRates().get(0).getMaxOdds()));
                            }
                        }

                        ballEntity.setChecked(false);

                        // Zodiac balls get their number group; a ball missing from the map gets
                        // null.
                        if (isZodiac) {
                            ballEntity.setNumbers(zodiacs.get(ball));
                        }

                        // Whether each ball shows its odds follows the view's current setting at
                        // parse time.
                        if (view.isShowRate()) {
                            ballEntity.setShowRate(true);
                        } else {
                            ballEntity.setShowRate(false);
                        }

                        ballEntityList.add(ballEntity);
                    }
                }

                BettingEntity bettingEntity = new BettingEntity();
                bettingEntity.setRowName(layoutRowEntity.getName());
                bettingEntity.setBallEntityList(ballEntityList);
                // When a toolbar exists, every row shares the same toolbar button list.
                if (betPlayConfig.getToolbar() != null) {
                    bettingEntity.setBtnEntityList(betPlayConfig.getToolbar().getBtns());
                }

                // Set number of displayed columns
                if (BettingHelper.isSixHc(lotteryInfo.getCode())) {
                    // isSixHc lotteries always use 5 columns with the odds shown on top.
                    if (view.isShowRate()) {
                        bettingEntity.setIsShowRate(true);
                    } else {
                        bettingEntity.setIsShowRate(false);
                    }

                    bettingEntity.setIsShowTop(true);
                    bettingEntity.setNumColumns(5);
                } else {
                    // Other lotteries use one column per toolbar button; without a toolbar they
                    // use 7 columns for unnamed rows and 6 for named ones, and odds are hidden.
                    int numColumns = 0;
                    if (bettingEntity.getBtnEntityList() != null) {
                        numColumns = bettingEntity.getBtnEntityList().size();
                    } else {
                        if (TextUtils.isEmpty(bettingEntity.getRowName())) {
                            numColumns = 7;
                        } else {
                            numColumns = 6;
                        }
                    }
                    bettingEntity.setNumColumns(numColumns);
                    // Whether to show odds
                    bettingEntity.setIsShowRate(false);
                    // Show odds above column
                    bettingEntity.setIsShowTop(false);
                }

                // Outside confirm mode a multi-rate play (never isSixHc) switches to 4 columns and
                // shows odds if the view does.
                if (!confirmMode) {
                    if (!BettingHelper.isSixHc(lotteryInfo.getCode()) && isMulti) {
                        if (view.isShowRate()) {
                            bettingEntity.setIsShowRate(true);
                        } else {
                            bettingEntity.setIsShowRate(false);
                        }
                        bettingEntity.setNumColumns(4);
                    }
                }

                // isCodeGroupF rule files put the odds inside the ball and also force 4 columns,
                // overriding every earlier column choice.
                if (BettingHelper.isCodeGroupF(betPlayConfig.getRulefile())) {
                    bettingEntity.setIsRateInside(true);
                    bettingEntity.setNumColumns(4);
                } else {
                    bettingEntity.setIsRateInside(false);
                }

                bettingEntities.add(bettingEntity);
            }

            // Three-level plays use the zodiac ball layout for multi-rate plays outside confirm
            // mode and for zodiac plays, and the position layout otherwise, with buttons only when
            // the config has a position bar. Single-level plays always use the position layout
            // without buttons.
            if (!singleLevel) {
                // Marking a multi-rate play as zodiac makes isZodiac() report true for it
                // afterwards.
                if (!confirmMode && isMulti) {
                    BettingPresenter.this.playConfig.setZodiac(true);
                    view.showBallLayout(bettingEntities, 0, 0);
                } else if (isZodiac) {
                    view.showBallLayout(bettingEntities, 0, 0);
                } else {
                    if (betPlayConfig.getPositionbar() != null && betPlayConfig.getPositionbar().getBtns() != null &&
                            betPlayConfig.getPositionbar().getBtns().size() > 0) {
                        view.showPositionBallLayout(true, bettingEntities, betPlayConfig.getPositionbar().getBtns());
                    } else {
                        view.showPositionBallLayout(false, bettingEntities, null);
                    }
                }
            } else {
                view.showPositionBallLayout(false, bettingEntities, null);
            }
        }

        // The view gets the id of the play at the current indexes. The unit cost is filled in only
        // in confirm mode, and for three-level plays only for isSixHc lotteries.
        if (!singleLevel) {
            view.setPlayId(lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).getLotteryPlayId());
            if (BettingHelper.isSixHc(lotteryInfo.getCode())) {
                if (confirmMode) {
                    view.setCostAmount(playConfig.getCostAmount());
                }
            }
        } else {
            view.setPlayId(lotteryPlays.get(playIndex).getLotteryPlayId());
            if (confirmMode) {
                view.setCostAmount(playConfig.getCostAmount());
            }
        }

        // A new layout starts with no bets, so the summary shows zero at the new play's cost.
        betCount = 0;
        updateBetInfo(betCount, playConfig.getCostAmount());
    }

    @Override
    public void loadRecords(final boolean recommend, final String lotteryId, final int num,
                            final boolean showProgress, final boolean showPrize) {
        // A fresh call starts the retry count at 0; a reload started by the error retry keeps it.
        if (!retryingRecords) {
            retryCount = 0;
        }
        retryingRecords = false;
        retryDelay = 0;
        LotteryNumRequest entry = new LotteryNumRequest();
        entry.setLotteryId(lotteryId);
        entry.setNum(num);
        ApiManager.getInstance().getApiService().queryLotteryRecordListV2(RequestHeaders.buildHeaders(context), entry)
                .retryWhen(new io.reactivex.functions.Function<Observable<Throwable>, io.reactivex.ObservableSource<?>>() {
                    @Override
                    public io.reactivex.ObservableSource<?> apply(Observable<Throwable> throwableFlowable) {
                        // This stream-level retry handles IO errors. Each error is turned either
                        // into a delayed signal that resubscribes or into the same error, which
                        // ends the retries and reaches onHandleError.
                        return throwableFlowable.flatMap(new io.reactivex.functions.Function<Throwable, io.reactivex.ObservableSource<?>>() {
                            @Override
                            public io.reactivex.ObservableSource<?> apply(Throwable throwable) {
                                Logger.info(throwable.toString());

                                if (throwable instanceof IOException && retryCount < maxRetryCount) {
                                    retryCount++;
                                    // Each retry waits one second longer: the first waits 2000 ms,
                                    // the second 3000 ms, and the tenth 11000 ms.
                                    retryDelay = retryCount * 1000 + 1000;
                                    return Observable.just(1)
                                            .delay(retryDelay, TimeUnit.MILLISECONDS);
                                }

                                // Errors other than IO errors, or any error once the limit is
                                // reached, end the stream at once.
                                return Observable.error(throwable);
                            }
                        });
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false, showProgress) {
                    @Override
                    public void onHandleSuccess(Object result) {
                        onRecordResult((BetRecordResult) result);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable disposable) {
                        recordDisposables.add(disposable);
                    }

                    @Override
                    public void onHandleError(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(msg, context);
                        }

                        // This is a second retry path that runs when the error reaches the
                        // observer. It shares retryCount with the stream-level retry above, so
                        // together they stop after maxRetryCount attempts. A reload started here
                        // keeps the current count; other calls to loadRecords start from 0.
                        if (retryCount < maxRetryCount) {
                            retryCount++;
                            retryDelay = retryCount * 1000 + 1000;
                            recordDisposables.add(io.reactivex.Observable.just(1)
                                    .delay(retryDelay, TimeUnit.MILLISECONDS)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.trampoline())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new io.reactivex.functions.Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer integer) {
                                            retryingRecords = true;
                                            loadRecords(false, lotteryId, num, showProgress, showPrize);
                                        }
                                    }));
                        }
                    }

                    @Override
                    public void onHandleComplete() {
                    }

                    // Handles the loaded periods and draws: it sets the open period and its
                    // countdown, shows the latest draw and stores the draw history.
                    public void onRecordResult(BetRecordResult recordResult) {
                        if (recordResult != null) {
                            // Update period data
                            if (recordResult.getRecordList() != null && recordResult.getRecordList().size() > 0) {
                                // Period already closed, reload a second later
                                if (recordResult.getRecordList().get(0).getEndTime() <= recordResult.getRecordList().get(0).getSysDate()) {
                                    // A period that has already closed is not used; the same query
                                    // runs again one second later. That reload is a fresh call, so
                                    // its retry count starts at 0.
                                    recordDisposables.add(Observable.timer(1, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe(new io.reactivex.functions.Consumer<Long>() {
                                                @Override
                                                public void accept(Long tick) {
                                                    loadRecords(false, lotteryId, num, showProgress, showPrize);
                                                }
                                            }));
                                } else {
                                    // A new open period resets the start-time offset, and the
                                    // countdown gets the remaining time in milliseconds, endTime
                                    // minus the server time.
                                    timeOffset = 0;
                                    currentRecord = recordResult.getRecordList().get(0);

                                    if (view != null) {
                                        view.startCountdown(currentRecord.getPeriodNo(),
                                                currentRecord.getEndTime() - currentRecord.getSysDate(),
                                                showPrize);
                                    }
                                }
                            } else {
                                // Show default period data
                                currentRecord = new LotteryRecordEntity();
                            }

                            // Update prize data
                            if (recordResult.getPrizeHistoryList() != null && recordResult.getPrizeHistoryList().size() > 0 &&
                                    !TextUtils.isEmpty(recordResult.getPrizeHistoryList().get(0).getLotteryNumber())) {
                                // Only the newest draw is shown, and only when it has a number;
                                // otherwise the prize area is cleared with a time of 0.
                                applyPrizeNumber(lotteryCode, recordResult.getPrizeHistoryList().get(0).getLotteryNumber(),
                                        recordResult.getPrizeHistoryList().get(0).getPrizeTime());
                            } else {
                                applyPrizeNumber(lotteryCode, "", 0);
                            }

                            // The stored history is replaced even when the response has none, so
                            // checkPrizeResult then does nothing.
                            prizeHistory = recordResult.getPrizeHistoryList();
                            // When the recommend flag is set, the history is stored without
                            // redrawing the prize view.
                            if (!recommend) {
                                view.updatePrizeView();
                            }
                        } else {
                            // A null result reloads at once, with no delay and no retry count.
                            loadRecords(false, lotteryId, num, showProgress, showPrize);
                        }
                    }
                });
    }

    private void refreshPrizeNumbers(String lotteryId, List<String> periodNos) {
        // Asks the server for the numbers of the given pending periods and merges them into
        // prizeHistory on the IO thread; the view is updated only when the request completes.
        hasPrizeNumber = false;

        LotteryPeriodRequest entry = new LotteryPeriodRequest();
        entry.setLotteryId(lotteryId);
        entry.setPeriodNo(periodNos);
        ApiManager.getInstance().getApiService().queryLotteryNumberByPeriod(RequestHeaders.buildHeaders(context), entry)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new io.reactivex.functions.Consumer<ApiResponse<List<BetPrizeHistory>>>() {
                    @Override
                    public void accept(ApiResponse<List<BetPrizeHistory>> result) {
                        if (result != null && result.getData() != null) {
                            List<BetPrizeHistory> prizes = result.getData();
                            if (prizes != null && prizes.size() > 0) {
                                for (BetPrizeHistory history : prizes) {
                                    // Entries without a number are skipped, and so is the whole
                                    // merge when no history is stored.
                                    if (!TextUtils.isEmpty(history.getLotteryNumber()) && prizeHistory != null) {
                                        hasPrizeNumber = true;
                                        // Update prize data in history
                                        for (BetPrizeHistory hy : prizeHistory) {
                                            if (history.getPeriodNo().equals(hy.getPeriodNo())) {
                                                hy.setLotteryNumber(history.getLotteryNumber());
                                                hy.setPrizeTime(history.getPrizeTime());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false, false) {
                    @Override
                    public void onHandleSuccess(Object result) {
                        onPrizesLoaded((List) result);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable disposable) {
                        prizeDisposables.add(disposable);
                    }

                    @Override
                    public void onHandleError(String msg) {

                    }

                    @Override
                    public void onHandleComplete() {
                        // Only update if the lottery is still the selected one
                        if (lotteryId.equals(view.getSelectedLotteryId()) && hasPrizeNumber &&
                                prizeHistory != null && prizeHistory.size() > 0) {
                            // The newest history entry is shown only once it has a number, but the
                            // history view is redrawn whenever any period was filled.
                            if (!TextUtils.isEmpty(prizeHistory.get(0).getLotteryNumber())) {
                                applyPrizeNumber(lotteryCode, prizeHistory.get(0).getLotteryNumber(),
                                        prizeHistory.get(0).getPrizeTime());
                            }
                            view.updatePrizeView();
                        }
                    }

                    // Empty on purpose: the merge has already happened in doOnNext before the
                    // result arrives here.
                    public void onPrizesLoaded(List<BetPrizeHistory> prizes) {
                    }
                });
    }

    /**
     * Fetches the layout and texts of one play and then parses the layout. The play is found
     * through the current indexes, so they must not change while the request is running.
     */
    private void loadPlayDetail(final String lotteryId, String lotteryPlayId) {
        LotteryPlayRequest entry = new LotteryPlayRequest();
        entry.setLotteryId(lotteryId);
        entry.setLotteryPlayId(lotteryPlayId);
        ApiManager.getInstance().getApiService().queryPlayLayoutByBettingId(RequestHeaders.buildUserHeaders(context), entry)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void onHandleSuccess(Object result) {
                        applyPlayDetail((BetPlay) result);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable disposable) {
                        requestDisposables.add(disposable);
                    }

                    @Override
                    public void onHandleError(String msg) {
                        dismissDialog();

                        view.setPlayLoadError(true);

                        // The selection is cleared while playConfig still exists, because
                        // clearSelection reads its position bar; the config is dropped only after
                        // that.
                        clearSelection();

                        BettingPresenter.this.playConfig = null;
                    }

                    @Override
                    public void onHandleComplete() {
                        dismissDialog();
                    }

                    public void applyPlayDetail(BetPlay detail) {
                        // The betting id and texts from the server are written into the tree node
                        // at the current indexes, so later slips use the fetched betting id.
                        if (detail != null) {
                            if (!singleLevel) {
                                lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).setLotteryBettingId(detail.getLotteryBettingId());
                                lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).setPlayDesc(detail.getPlayDesc());
                                lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).setPrizeDesc(detail.getPrizeDesc());
                                lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).setBettingExample(detail.getBettingExample());
                                // Show selected playing method name
                                view.setPlayName(lotteryPlays.get(playIndex).getPlayName() + "-" +
                                        lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).getPlayName());
                            } else {
                                BettingPresenter.this.lotteryPlays.get(playIndex).setLotteryBettingId(detail.getLotteryBettingId());
                                BettingPresenter.this.lotteryPlays.get(playIndex).setPlayDesc(detail.getPlayDesc());
                                BettingPresenter.this.lotteryPlays.get(playIndex).setPrizeDesc(detail.getPrizeDesc());
                                BettingPresenter.this.lotteryPlays.get(playIndex).setBettingExample(detail.getBettingExample());

                                view.setPlayName(lotteryPlays.get(playIndex).getPlayName());
                            }

                            parseLayout(detail.getLayout());
                        }
                    }
                });
    }

    @Override
    public void loadLotteries() {
        // The list is fetched only once; after that the cached list is shown again without a
        // request.
        if (lotteryList != null && lotteryList.size() > 0) {
            view.showLotteryPicker();
        } else {
            LotteryRequest entry = new LotteryRequest();
            ApiManager.getInstance().getApiService().queryLottery(RequestHeaders.buildHeaders(context), entry)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver(context) {
                        @Override
                        public void onHandleSuccess(Object result) {
                            onLotteriesLoaded((List) result);
                        }

                        @Override
                        public void onHandleSubscribe(io.reactivex.disposables.Disposable disposable) {
                            requestDisposables.add(disposable);
                        }

                        @Override
                        public void onHandleError(String msg) {

                        }

                        @Override
                        public void onHandleComplete() {

                        }

                        public void onLotteriesLoaded(List<LotteryItem> items) {
                            if (items != null) {
                                // A null list is ignored silently; an empty one shows a toast and
                                // leaves the cache empty.
                                if (items.size() > 0) {
                                    lotteryList = items;

                                    // The index of the lottery the view has selected is found by
                                    // id; without a match selectedLotteryIndex keeps its previous
                                    // value.
                                    if (!TextUtils.isEmpty(view.getSelectedLotteryId())) {
                                        int index = 0;
                                        for (LotteryItem item : items) {
                                            if (view.getSelectedLotteryId().equals(item.getLotteryId())) {
                                                selectedLotteryIndex = index;
                                                break;
                                            }
                                            index += 1;
                                        }
                                    }
                                    view.showLotteryPicker();
                                } else {
                                    ToastUtils.showCenteredResource(R.string.no_data_respond, context);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void loadRecordList(final String lotteryId, final int num) {
        // Loads the next num periods for track betting. Like loadRecords, it polls again every
        // second while the first period is already closed.
        LotteryNumRequest entry = new LotteryNumRequest();
        entry.setLotteryId(lotteryId);
        entry.setNum(num);
        ApiManager.getInstance().getApiService().queryLotteryRecordList(RequestHeaders.buildHeaders(context), entry)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object result) {
                        onRecordListLoaded((BetRecordListResult) result);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable disposable) {
                        requestDisposables.add(disposable);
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

                    public void onRecordListLoaded(BetRecordListResult result) {
                        // A result without a record list changes nothing.
                        if (result != null && result.getRecordList() != null) {
                            // Update period data
                            if (result.getRecordList().size() > 0 &&
                                    result.getRecordList().get(0).getEndTime() <= result.getRecordList().get(0).getSysDate()) {
                                // Period already closed, reload a second later
                                requestDisposables.add(Observable.timer(1, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(new io.reactivex.functions.Consumer<Long>() {
                                            @Override
                                            public void accept(Long tick) {
                                                loadRecordList(lotteryId, num);
                                            }
                                        }));
                            } else {
                                // For example, asking for 10 periods and getting 7 limits the
                                // view's count to 7.
                                betRecords = result.getRecordList();
                                if (betRecords != null && betRecords.size() > 0) {
                                    if (!confirmMode) {
                                        if (betRecords.size() < num) {
                                            view.setCountLimit(betRecords.size());
                                        }

                                        if (!confirmMode && view != null) {
                                            // Worked example: 2 bets over 7 periods at multiple 3
                                            // and unit price 2 show 14 bets and 2 * 7 * 3 * 2 =
                                            // 84.
                                            view.setBetSummary(betCount * betRecords.size(), buildBetText(betCount * betRecords.size(),
                                                    betCount * betRecords.size() * view.getBetMultiple() * view.getUnitPrice()));
                                        }
                                    }

                                    // When the cart dialog is open in track mode, its totals are
                                    // refreshed for the new period count.
                                    updateAmountText();
                                }
                            }
                        }
                    }
                });
    }

    private void updateAmountText() {
        // Runs only while the cart dialog is showing, has an adapter, and the view is in track
        // mode.
        if (betCartDialog != null && CommonDialog.isShowing && betCartAdapter != null &&
                view.isTrackMode()) {
            if (betCartDialog.getContentView() != null) {
                TextView tvAmount = (TextView) betCartDialog.getContentView().findViewById(R.id.text_dialog_simple_amount);
                if (tvAmount != null) {
                    if (view.isTrackMode() && betRecords != null && betRecords.size() > 0) {
                        // The cart amount in track mode is totalCost times the bet multiple times
                        // the number of periods; for example a cost of 10 at multiple 2 over 3
                        // periods gives 60.
                        tvAmount.setText(buildCartSummary(totalBetCount * betRecords.size(),
                                BettingHelper.formatDecimalNoGrouping(totalCost * view.getBetMultiple() * betRecords.size())));
                    } else {
                        tvAmount.setText(buildCartSummary(totalBetCount, BettingHelper.formatDecimalNoGrouping(totalCost)));
                    }
                }
                TextView tvTou = (TextView) betCartDialog.getContentView().findViewById(R.id.text_dialog_simple_track);
                if (tvTou != null) {
                    String format = context.getString(R.string.betting_tou_format);
                    // The track line shows multiple, track size and whether tracking stops after a
                    // win.
                    tvTou.setText(String.format(format, view.getBetMultiple(), view.getTrackSize(),
                            view.isStopWhenWin() ? context.getString(R.string.intelligent_stop_track_when_win) :
                                    context.getString(R.string.intelligent_keep_track_when_win)));
                }
            }
        }
    }

    /**
     * Converts the cart into one betting request: one entry per number, or one per slip, each with
     * its odds after rebate, plus one entry per period. The stored balance is refreshed from the
     * server's reply.
     */
    private void submitBet(double balance, final int trackTimes, List<BetRecord> betRecords, List<BettingSlipsEntity> betSlips, boolean stop) {
        if (trackTimes < 1) {
            ToastUtils.showCenteredResource(R.string.betting_simple_bet_track_null_tip, context);
            return;
        }

        // Totals above 9999999.99 are refused before any request is built.
        if (balance > 9999999.99) {
            ToastUtils.showCenteredResource(R.string.betting_slips_balance_exceeding, context);
            return;
        }

        BettingSummary entry = new BettingSummary();
        List<BettingEntry> infoList = new ArrayList<>();
        List<BettingRecordEntry> recordList = new ArrayList<>();

        // Odds in the request use a US locale with no grouping and at most two decimals, so 1234.5
        // goes as "1234.5" on any device.
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setMaximumFractionDigits(2);
        format.setGroupingUsed(false);

        for (BettingSlipsEntity slipsEntity : betSlips) {
            // Slips with a zero or negative amount are left out of the request.
            if (slipsEntity.getBetAmount() <= 0) {
                continue;
            }
            // Slips with several odds (isSixHc lotteries excepted) send one entry per rate, paired
            // by position with the comma-separated numbers. Each such entry has a count of 1 and
            // the unit cost as its money.
            if (slipsEntity.getOddsList() != null && slipsEntity.getOddsList().size() > 1 && !BettingHelper.isSixHc(lotteryCode)) {
                String[] betNumbers = slipsEntity.getLotteryNumber().split(",");

                // Several odds: one entry per selected number
                int index = 0;
                for (BetLayoutRateEntity rateEntity : slipsEntity.getOddsList()) {
                    BettingEntry bettingEntry = new BettingEntry();
                    bettingEntry.setLotteryId(slipsEntity.getLotteryId());
                    bettingEntry.setLotteryPlayId(slipsEntity.getLotteryPlayId());
                    bettingEntry.setLotteryBettingId(slipsEntity.getLotteryBettingId());
                    double newOdds = 0.0;
                    double odds = rateEntity.getMaxOdds() - rateEntity.getMinOdds();
                    // The seek bar range is the rebate times 1000. Odds drop linearly from max to
                    // min across it: with max 9.8, min 9.0 and rebate 0.08 the range is 80, and
                    // progress 40 gives 9.8 - 0.8 * 0.5 = 9.4.
                    int adjusts = Double.valueOf(rateEntity.getRebate() * 1000).intValue();
                    if (adjusts > 0) {
                        newOdds = new BigDecimal(rateEntity.getMaxOdds() - odds * ((double) rateEntity.getProgress() / (double) adjusts)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    } else {
                        newOdds = new BigDecimal(rateEntity.getMaxOdds()).doubleValue();
                    }
                    bettingEntry.setOdds(format.format(newOdds));
                    // If there are more rates than numbers, the extra entries carry no lottery
                    // number.
                    if (index < betNumbers.length) {
                        bettingEntry.setLotteryNumber(betNumbers[index]);
                    }
                    bettingEntry.setRebate(slipsEntity.getRebate());
                    bettingEntry.setAutoStop(stop ? "1" : "0");
                    bettingEntry.setBettingMoney(new BigDecimal(slipsEntity.getCostAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    bettingEntry.setBettingNum(1);

                    infoList.add(bettingEntry);
                    index += 1;
                }
            } else if (slipsEntity.getOddsList() != null && slipsEntity.getOddsList().size() > 0) {
                // One entry for the whole slip
                BettingEntry entity = new BettingEntry();
                // This entry uses the slip's whole number string, its total amount and its bet
                // count.
                entity.setLotteryId(slipsEntity.getLotteryId());
                entity.setLotteryPlayId(slipsEntity.getLotteryPlayId());
                entity.setLotteryBettingId(slipsEntity.getLotteryBettingId());
                double newOdds = 0.0;
                double odds = slipsEntity.getOddsList().get(0).getMaxOdds() - slipsEntity.getOddsList().get(0).getMinOdds();
                int adjusts = Double.valueOf(slipsEntity.getOddsList().get(0).getRebate() * 1000).intValue();
                // With no rebate range the odds string depends on the play: the product of all
                // odds for isCode706, a joined list for isCode708Or709, "max,min" for
                // isSpecialCode7070, and the first max odds otherwise.
                if (adjusts == 0) {
                    if (BettingHelper.isCode706(slipsEntity.getLotteryPlayId())) {
                        entity.setOdds(BettingHelper.productOdds(slipsEntity.getOddsList()));
                    } else if (BettingHelper.isCode708Or709(slipsEntity.getLotteryPlayId())) {
                        entity.setOdds(BettingHelper.formatOddsRange(slipsEntity.getOddsList(), ","));
                    } else if (BettingHelper.isSpecialCode7070(slipsEntity.getLotteryPlayId())) {
                        entity.setOdds(format.format(slipsEntity.getOddsList().get(0).getMaxOdds()) + "," + format.format(slipsEntity.getOddsList().get(0).getMinOdds()));
                    } else {
                        newOdds = slipsEntity.getOddsList().get(0).getMaxOdds();
                        entity.setOdds(format.format(newOdds));
                    }
                } else {
                    // With a rebate range the first rate's odds are scaled by its progress, as in
                    // the per-number branch above.
                    newOdds = new BigDecimal(slipsEntity.getOddsList().get(0).getMaxOdds() - odds * ((double) slipsEntity.getOddsList().get(0).getProgress() / (double) adjusts)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    entity.setOdds(format.format(newOdds));
                }
                entity.setLotteryNumber(slipsEntity.getLotteryNumber());
                entity.setRebate(slipsEntity.getRebate());
                entity.setAutoStop(stop ? "1" : "0");
                entity.setBettingMoney(new BigDecimal(slipsEntity.getBetAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                entity.setBettingNum(slipsEntity.getBetCount());

                infoList.add(entity);
            }
        }

        // In track mode each upcoming period is sent with the track count; otherwise only the open
        // period is sent, with a count of 1. If neither exists the period list is empty.
        if (betRecords != null && betRecords.size() > 0) {
            for (BetRecord betRecord : betRecords) {
                BettingRecordEntry recordEntry = new BettingRecordEntry();
                recordEntry.setLotteryRecordId(betRecord.getLotteryRecordId());
                recordEntry.setPeriodNo(betRecord.getPeriodNo());
                recordEntry.setNum(trackTimes);
                recordList.add(recordEntry);
            }
        } else {
            if (currentRecord != null) {
                BettingRecordEntry recordEntry = new BettingRecordEntry();
                recordEntry.setLotteryRecordId(currentRecord.getLotteryRecordId());
                recordEntry.setPeriodNo(currentRecord.getPeriodNo());
                recordEntry.setNum(1);
                recordList.add(recordEntry);
            }
        }

        entry.setBettingInfoList(infoList);
        entry.setBettingRecordList(recordList);
        // The total is rounded half-up to two decimals; the per-slip amounts are rounded the same
        // way above.
        entry.setTotalMoney(new BigDecimal(balance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        // Betting uses signed headers, unlike the read-only queries above.
        ApiManager.getInstance().getApiService().betting(RequestHeaders.buildSignedHeaders(context), entry)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(false, context) {
                    @Override
                    public void onHandleSuccess(Object result) {
                        onSubmitSuccess((Double) result);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable disposable) {
                        requestDisposables.add(disposable);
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

                    public void onSubmitSuccess(Double response) {
                        // Clear selected balls and bet data
                        clearSelection();
                        // The track periods and the cart are emptied and the totals recomputed, so
                        // the next cart starts at zero.
                        view.resetBetState();

                        ToastUtils.showCenteredResource(R.string.betting_success, context);

                        clearRecords();
                        if (BettingPresenter.this.betSlips != null) {
                            BettingPresenter.this.betSlips.clear();
                        }
                        computeCartTotals(BettingPresenter.this.betSlips);

                        AppSettings.BalancePrefs.save(BettingHelper.formatDecimalNoGrouping(response.doubleValue()), context);

                        // Refresh balance data
                        TextItem item = new TextItem();
                        // The new balance is saved to preferences without grouping and posted on
                        // the default EventBus as a TextItem for other screens.
                        item.setText(BettingHelper.formatDecimalNoGrouping(response.doubleValue()));
                        org.greenrobot.eventbus.EventBus.getDefault().post(item);
                    }
                });
    }

    @Override
    public void setSelectedLotteryIndex(int index) {
        selectedLotteryIndex = index;
    }

    @Override
    public int getSelectedLotteryIndex() {
        return selectedLotteryIndex;
    }

    @Override
    public List<LotteryItem> getLotteryList() {
        // Creates an empty list on first call so callers never get null; it stays empty until
        // loadLotteries fills the cache.
        if (lotteryList == null) {
            lotteryList = new ArrayList<>();
        }
        return lotteryList;
    }

    @Override
    public List<BetPlay> getPlays() {
        return lotteryPlays;
    }

    @Override
    public void setBetCount(final int count) {
        // Stores the count and refreshes the summary on the main thread. Both branches end in
        // updateBetInfo with the config's unit cost, so a play must be parsed before this is
        // called.
        Logger.info("betCount:" + count);
        betCount = count;

        if (!singleLevel) {
            io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(io.reactivex.ObservableEmitter<Integer> emitter) {
                    emitter.onNext(1);

                    emitter.onComplete();
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.trampoline())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<Integer>() {
                        @Override
                        public void accept(Integer result) {
                            updateBetInfo(count, playConfig.getCostAmount());
                        }
                    });
        } else {
            io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Double>() {
                @Override
                public void subscribe(io.reactivex.ObservableEmitter<Double> emitter) {
                    if (!TextUtils.isEmpty(view.getAmountText())) {
                        emitter.onNext(Double.parseDouble(view.getAmountText()));
                    } else {
                        emitter.onNext(0.0);
                    }
                    emitter.onComplete();
                }
            })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.trampoline())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<Double>() {
                        @Override
                        public void accept(Double result) {
                            updateBetInfo(count, playConfig.getCostAmount());
                        }
                    });
        }
    }

    @Override
    public void selectBalls(String balls) {
        // Applies a bet string to the balls. Rows are separated by "|" and numbers by ","; plays
        // with a position bar carry the selected positions as the first segment.
        if (playConfig.getLayout() == null) return;

        // Padding each "|" with spaces keeps trailing empty segments, which a plain split would
        // drop. For example "1,2|" becomes ["1,2 ", " "], so the second row is cleared instead of
        // keeping old flags.
        final String[] betNumbers = balls.replaceAll("\\|", " | ").split("\\|");
        // zip pairs the rows with the segments in order and stops at the shorter stream, so rows
        // beyond the last segment keep their flags. With a position bar an empty list is emitted
        // first to stand for the position segment.
        io.reactivex.Observable.zip(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<List<BettingBallEntity>>() {
                    @Override
                    public void subscribe(io.reactivex.ObservableEmitter<List<BettingBallEntity>> emitter) throws Exception {
                        if (playConfig.getPositionbar() != null && playConfig.getPositionbar().getBtns() != null &&
                                playConfig.getPositionbar().getBtns().size() > 0) {
                            emitter.onNext(new ArrayList<BettingBallEntity>());
                        }

                        for (BettingEntity entity : bettingEntities) {
                            emitter.onNext(entity.getBallEntityList());
                        }

                        emitter.onComplete();
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()),
                io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(io.reactivex.ObservableEmitter<String> emitter) throws Exception {
                        for (String num : betNumbers) {
                            emitter.onNext(num.trim());
                        }
                        emitter.onComplete();
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()),
                new io.reactivex.functions.BiFunction<List<BettingBallEntity>, String, Integer>() {
                    @Override
                    public Integer apply(List<BettingBallEntity> ballEntities, String s) throws Exception {
                        int count = 0;
                        if (playConfig.getPositionbar() != null && playConfig.getPositionbar().getBtns() != null &&
                                playConfig.getPositionbar().getBtns().size() > 0) {
                            // The empty list marks the position segment: it selects exactly the
                            // view's buttons whose operator appears in that segment and clears the
                            // rest.
                            if (ballEntities.size() == 0) {
                                if (!TextUtils.isEmpty(s)) {
                                    if (view.getButtons() != null && view.getButtons().size() > 0) {
                                        String[] positions = s.split(",");
                                        for (BetLayoutBtnEntity btnEntity : view.getButtons()) {
                                            btnEntity.setSelected(false);
                                            for (String num : positions) {
                                                if (btnEntity.getOperator().equals(num)) {
                                                    btnEntity.setSelected(true);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Each ball is cleared and then checked if its text is listed.
                                // count is the number of matches in this row.
                                if (!TextUtils.isEmpty(s)) {
                                    String[] arrays = s.split(",");
                                    for (BettingBallEntity entity : ballEntities) {
                                        entity.setChecked(false);
                                        for (String num : arrays) {
                                            if (entity.getText().equals(num)) {
                                                count += 1;
                                                entity.setChecked(true);
                                            }
                                        }
                                    }
                                } else {
                                    for (BettingBallEntity entity : ballEntities) {
                                        entity.setChecked(false);
                                    }
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(s)) {
                                String[] arrays = s.split(",");
                                for (BettingBallEntity entity : ballEntities) {
                                    entity.setChecked(false);
                                    for (String num : arrays) {
                                        if (entity.getText().equals(num)) {
                                            count += 1;
                                            entity.setChecked(true);
                                        }
                                    }
                                }
                            } else {
                                for (BettingBallEntity entity : ballEntities) {
                                    entity.setChecked(false);
                                }
                            }
                        }
                        return count;
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(Integer o) {
                        applyCount(o);
                    }

                    // The view is told each row's match count separately, and only when the row
                    // has at least one match.
                    private void applyCount(Integer o) {
                        if (o > 0) {
                            view.selectCount(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // After every row is applied, the buttons are redrawn and the rebuilt
                        // string goes to the page without the empty check that the tap handlers
                        // use.
                        if (playConfig.getPositionbar() != null && playConfig.getPositionbar().getBtns() != null &&
                                playConfig.getPositionbar().getBtns().size() > 0) {
                            view.updateButtons();
                        }

                        String betNumbers = buildBetString(false);
                        showBetString(betNumbers);
                        pushBettingAmount(betNumbers);

                        view.updateBallList(bettingEntities);
                    }
                });
    }

    @Override
    public String getPlayDesc() {
        // Empty when no play is selected. Single-level plays read the top-level node directly.
        if (!singleLevel) {
            if (!hasSelectedPlay()) {
                return "";
            }
            return lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).getPlayDesc();
        } else {
            if (lotteryPlays != null && lotteryPlays.get(playIndex) != null) {
                return lotteryPlays.get(playIndex).getPlayDesc();
            }
        }

        return "";
    }

    @Override
    public String getPrizeDesc() {
        if (!singleLevel) {
            if (!hasSelectedPlay()) {
                return "";
            }
            return lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).getPrizeDesc();
        } else {
            if (lotteryPlays != null && lotteryPlays.get(playIndex) != null) {
                return lotteryPlays.get(playIndex).getPrizeDesc();
            }
        }

        return "";
    }

    @Override
    public String getBettingExample() {
        if (!singleLevel) {
            if (!hasSelectedPlay()) {
                return "";
            }
            return lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).getBettingExample();
        } else {
            if (lotteryPlays != null && lotteryPlays.get(playIndex) != null) {
                return lotteryPlays.get(playIndex).getBettingExample();
            }
        }

        return "";
    }

    /**
     * Checks each level for null and missing lists, but does not check the indexes against the
     * list sizes.
     */
    private boolean hasSelectedPlay() {
        if (lotteryPlays == null || lotteryPlays.size() == 0) {
            return false;
        }
        if (lotteryPlays.get(playIndex) == null) {
            return false;
        }
        if (lotteryPlays.get(playIndex) != null &&
                lotteryPlays.get(playIndex).getLotteryPlayList() != null) {
            if (lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex) != null &&
                    lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList() != null) {
                if (lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex) != null) {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return false;
    }

    @Override
    public int getPlayIndex() {
        return playIndex;
    }

    @Override
    public void setPlayIndex(int p) {
        // The index setters only store values. onPlaySelected must be called afterwards to load
        // that play's layout, and every path lookup uses them at once.
        playIndex = p;
    }

    @Override
    public int getSubPlayIndex() {
        return subPlayIndex;
    }

    @Override
    public void setSubPlayIndex(int q) {
        subPlayIndex = q;
    }

    @Override
    public int getThirdPlayIndex() {
        return thirdPlayIndex;
    }

    @Override
    public void setThirdPlayIndex(int r) {
        thirdPlayIndex = r;
    }

    @Override
    public void onPlaySelected(String code) {
        // The argument goes out as the request's lottery id. Outside confirm mode, max odds and
        // the view's bet state are reset while the new layout loads.
        if (!singleLevel) {
            loadPlayDetail(code, lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).getLotteryPlayId());

            if (!confirmMode) {
                maxOdds = 0.0;
                view.resetBetState();
            }
        } else {
            loadPlayDetail(code, lotteryPlays.get(playIndex).getLotteryPlayId());
        }
    }

    /**
     * Refreshes the summary for a bet count. Outside confirm mode the money comes from the view's
     * unit price and, in track mode, also from the period count and multiple. Confirm mode uses
     * betCount * costAmount.
     */
    private void updateBetInfo(final int betCount, final double costAmount) {
        if (!confirmMode) {
            view.setRateHtmlVisible(betCount > 0);
            view.setClearEnabled(betCount > 0);
            updateMaxOdds(betCount, view.getUnitPrice());
            if (view.isTrackMode() && betRecords != null) {
                // Worked example: 3 bets over 5 periods at unit price 2 and multiple 2 show 15
                // bets and 3 * 5 * 2 * 2 = 60.
                view.setBetSummary(betCount * betRecords.size(), buildBetText(betCount * betRecords.size(),
                        betCount * betRecords.size() * view.getUnitPrice() * view.getBetMultiple()));
            } else {
                view.setBetSummary(betCount, buildBetText(betCount, view.getUnitPrice() * betCount));
            }

            // The first time the count rises above zero the hint is shown and the flag saved, so
            // it appears only once.
            if (!hintShown && betCount > 0) {
                hintShown = true;
                AppSettings.HintPrefs.save(true, context);
                view.showHint();
            }
        } else {
            view.setBetSummary(betCount, buildBetText(betCount, betCount * costAmount));
        }
    }

    /**
     * Shows the odds dialog for the current selection. The rebate and multiplier start again from
     * 0 and 1, and the presenter's costAmount, currentOdds and totalBetAmount fields track the
     * dialog while it is open. Confirming adds one slip and clears the selection.
     */
    private void showSimpleBetDialog(final int betCount) {
        rebatePercent = 0.0f;
        multiplier = 1.0f;

        // Plays without rates open no dialog, but the rebate and multiplier have already been
        // reset.
        if (playConfig == null || playConfig.getRates() == null || playConfig.getRates().size() == 0) {
            return;
        }

        final BettingDialog rateDialog = new BettingDialog(context);
        rateDialog.setCancelable(true);
        rateDialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateDialog.dismiss();
            }
        });
        rateDialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty unit money field blocks the slip. The slip's amount is totalBetAmount
                // as last computed by the dialog listeners.
                if (rateDialog.getUnitMoneyInput() == null || TextUtils.isEmpty(rateDialog.getUnitMoneyInput().getText())) {
                    ToastUtils.showCenteredResource(R.string.betting_please_input_money, context);
                    return;
                }
                if (playConfig.getRates() != null && playConfig.getRates().size() > 1) {
                    if ("1".equals(playConfig.getRateType())) {
                        // The rates for the slip are chosen as in onConfirmClick, but for several
                        // rates of another type the dialog adapter's list is used, which carries
                        // the seek bar progress.
                        addSlip(costAmount, betCount, playConfig.getRates(), totalBetAmount, rebatePercent, 1);
                    } else {
                        addSlip(costAmount, betCount, rateDialog.getAdapter().getRates(), totalBetAmount, rebatePercent, 1);
                    }
                } else {
                    addSlip(costAmount, betCount, playConfig.getRates(), totalBetAmount, rebatePercent, 1);
                }

                rateDialog.dismiss();
                BettingPresenter.this.view.showAddedSlips(betSlips);
                clearSelection();
            }
        });
        rateDialog.show();

        BetLayoutRateEntity rateEntity = null;
        if ("1".equals(playConfig.getRateType())) {
            // Rate type "1" lists all rates; several rates of another type list only the rates of
            // the checked balls; a single rate only shows the odds text.
            rateDialog.setRates(playConfig.getRates(), false);
        } else {
            if (playConfig.getRates() != null && playConfig.getRates().size() > 1) {
                // Only the rates of the selected balls
                List<BetLayoutRateEntity> rates = new ArrayList<>();
                for (BettingEntity entity : bettingEntities) {
                    for (BettingBallEntity ballEntity : entity.getBallEntityList()) {
                        if (ballEntity.isChecked() && rateMap.get(ballEntity.getText()) != null) {
                            rates.add(rateMap.get(ballEntity.getText()));
                        }
                    }
                }
                rateDialog.setRates(rates, true);
            } else {
                rateDialog.showOdds();
            }
        }

        // The dialog's starting odds and seek bar range come from the entry with the highest max
        // odds, taken from the same list the dialog shows.
        if (playConfig.getRates() != null && playConfig.getRates().size() > 1) {
            if ("1".equals(playConfig.getRateType())) {
                rateEntity = BettingHelper.findMaxOddsEntity(playConfig.getRates());
            } else {
                rateEntity = BettingHelper.findMaxOddsEntity(rateDialog.getAdapter().getRates());
            }
        } else {
            rateEntity = BettingHelper.findMaxOddsEntity(playConfig.getRates());
        }

        costAmount = playConfig.getCostAmount();
        final double maxOdds = rateEntity.getMaxOdds();
        final double minOdds = rateEntity.getMinOdds();
        final double rebate = rateEntity.getRebate();
        final double span = maxOdds - minOdds;

        final NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(2);
        final NumberFormat amountFormat = NumberFormat.getInstance();
        amountFormat.setMaximumFractionDigits(2);

        // For example a rebate of 0.05 gives a range of 50, so the seek bar's rebate text runs
        // from 0.0% to 5.0%.
        final int maxProgress = Double.valueOf(rebate * 1000).intValue();

        rateDialog.setUnitMoney(amountFormat.format(costAmount));
        totalBetAmount = betCount * costAmount * multiplier;
        rateDialog.setAmountText(amountFormat.format(totalBetAmount) + context.getResources().getString(R.string.unit_yuan));
        rateDialog.setBetCountText(String.format(context.getResources().getString(R.string.betting_bet_number_format), betCount));
        rateDialog.setRebateText(String.format(context.getResources().getString(R.string.betting_rebate), rebatePercent) + "%");

        // The dialog opens at full odds with no rebate; the odds text is shown only for
        // single-rate plays.
        currentOdds = new BigDecimal(maxOdds).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (!"1".equals(playConfig.getRateType()) && (playConfig.getRates() == null || playConfig.getRates().size() <= 1)) {
            rateDialog.setOddsText(format.format(currentOdds));
        }

        rateDialog.setWinningText(amountFormat.format(new BigDecimal(costAmount * currentOdds * multiplier).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));

        rateDialog.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                rebatePercent = progress / 10.0f;
                rateDialog.setRebateText(String.format(context.getResources().getString(R.string.betting_rebate), rebatePercent) + "%");

                // Odds fall linearly with progress: with max 9.8, min 9.3 and range 50, progress
                // 20 gives 9.8 - 0.5 * 0.4 = 9.6.
                currentOdds = new BigDecimal(maxOdds - span * ((double) progress / maxProgress)).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                // The progress is stored on the rate entries so submitBet can work out the same
                // odds when the request is built.
                if ("1".equals(playConfig.getRateType())) {
                    for (BetLayoutRateEntity rateEntity : rateDialog.getAdapter().getRates()) {
                        rateEntity.setProgress(progress);
                    }
                    rateDialog.refreshAdapter();
                } else {
                    if (playConfig.getRates() != null && playConfig.getRates().size() > 1) {
                        // For several rates of another type, only changes made by the user are
                        // copied to the adapter's rates.
                        if (fromUser) {
                            if (rateDialog.getAdapter() != null) {
                                for (BetLayoutRateEntity rateEntity : rateDialog.getAdapter().getRates()) {
                                    rateEntity.setProgress(progress);
                                }
                                rateDialog.refreshAdapter();
                            }
                        }
                    } else {
                        // A single rate stores its progress on the config's first rate, which is
                        // the entry the slip carries.
                        playConfig.getRates().get(0).setProgress(progress);
                        rateDialog.setOddsText(format.format(currentOdds));
                    }
                }
                rateDialog.setWinningText(amountFormat.format(new BigDecimal(costAmount * currentOdds * multiplier).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        rateDialog.setUnitChangeListener(new BettingDialog.UnitChangeListener() {
            @Override
            public void onUnitChanged(float multiplierValue) {
                // A new multiplier changes both the total and the winning text; the odds stay as
                // they are.
                multiplier = multiplierValue;
                totalBetAmount = betCount * costAmount * multiplier;
                rateDialog.setAmountText(amountFormat.format(totalBetAmount) + context.getResources().getString(R.string.unit_yuan));
                rateDialog.setWinningText(amountFormat.format(new BigDecimal(costAmount * currentOdds * multiplier).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            }
        });

        rateDialog.addUnitMoneyWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // The unit money follows the text field; empty text counts as 0 and makes both
                    // the total and the winning text 0.
                    costAmount = Double.parseDouble(s.toString());
                    totalBetAmount = betCount * costAmount * multiplier;
                    rateDialog.setAmountText(amountFormat.format(totalBetAmount) + context.getResources().getString(R.string.unit_yuan));
                    rateDialog.setWinningText(amountFormat.format(new BigDecimal(costAmount * currentOdds * multiplier).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                } else {
                    costAmount = 0.0;
                    totalBetAmount = betCount * costAmount * multiplier;
                    rateDialog.setAmountText(amountFormat.format(totalBetAmount) + context.getResources().getString(R.string.unit_yuan));
                    rateDialog.setWinningText(amountFormat.format(new BigDecimal(costAmount * currentOdds * multiplier).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                }
            }
        });

        // The seek bar range is set last, after the listener is attached.
        rateDialog.setSeekBarMax(maxProgress);
    }

    /**
     * Adds one slip for the whole current selection. The lottery number comes from the current bet
     * string whenever the play has layout rows. The rebate passed in is stored as given, unlike
     * fillSlip, which multiplies the rate's rebate by 100.
     */
    private void addSlip(double costAmount, int betCount, List<BetLayoutRateEntity> rates,
                         double betAmount, double rebatePercent, int multi) {
        if (betSlips == null) {
            betSlips = new ArrayList<>();
        }
        BettingSlipsEntity slipsEntity = new BettingSlipsEntity();
        slipsEntity.setLotteryId(lotteryInfo.getLotteryId());
        if (!singleLevel) {
            slipsEntity.setLotteryPlayId(lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).getLotteryPlayId());
            slipsEntity.setLotteryBettingId(lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).getLotteryBettingId());
        } else {
            slipsEntity.setLotteryPlayId(lotteryPlays.get(playIndex).getLotteryPlayId());
            slipsEntity.setLotteryBettingId(lotteryPlays.get(playIndex).getLotteryBettingId());
        }
        slipsEntity.setOddsList(rates);
        if (playConfig.getLayout() != null) {
            slipsEntity.setLotteryNumber(buildBetString(false));
        }
        slipsEntity.setRebate(rebatePercent);
        slipsEntity.setCostAmount(costAmount);
        slipsEntity.setBetCount(betCount);
        slipsEntity.setMulti(multi);
        // The amount is rounded half-up to two decimals and also stored in totalBetAmount.
        double betAmount2 = new BigDecimal(betAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        totalBetAmount = betAmount2;
        slipsEntity.setBetAmount(betAmount2);
        slipsEntity.setPlayParentName(lotteryPlays.get(playIndex).getPlayName());
        if (!singleLevel) {
            slipsEntity.setPlayChildName(lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).getPlayName());
        } else {
            slipsEntity.setPlayChildName(lotteryPlays.get(playIndex).getPlayName());
        }

        betSlips.add(0, slipsEntity);
    }

    @Override
    public ArrayList<BettingSlipsEntity> getBetSlips() {
        // Returns the cart list itself, so changes made by the caller also change the cart.
        return betSlips;
    }

    @Override
    public void setBetSlips(ArrayList<BettingSlipsEntity> betSlips) {
        // Replaces the cart with the caller's list and tells the view to redraw it.
        this.betSlips = betSlips;
        view.notifySlipsChanged();
    }

    @Override
    public String getSelectedPlayId() {
        // Gives an empty string before plays are loaded; otherwise the id at the current indexes.
        if (lotteryPlays != null) {
            if (!singleLevel) {
                return lotteryPlays.get(playIndex).getLotteryPlayList().get(subPlayIndex).getLotteryPlayList().get(thirdPlayIndex).getLotteryPlayId();
            } else {
                return lotteryPlays.get(playIndex).getLotteryPlayId();
            }
        }
        return "";
    }

    @Override
    public String getBalls() {
        String balls = "";
        // Uses the first layout row's balls when rows exist, otherwise the config's ball string;
        // empty before any play is parsed.
        if (playConfig != null) {
            if (playConfig.getLayout() != null) {
                balls = playConfig.getLayout().get(0).getBalls();
            } else {
                balls = playConfig.getBalls();
            }
        }
        return balls;
    }

    @Override
    public List<BetPrizeHistory> getPrizeHistory() {
        return prizeHistory;
    }

    @Override
    public BetLotteryInfo getLotteryInfo() {
        return lotteryInfo;
    }

    @Override
    public LotteryRecordEntity getCurrentRecord() {
        return currentRecord;
    }

    @Override
    public boolean isSingleLevel() {
        return singleLevel;
    }

    @Override
    public List<BetLayoutRateEntity> getRates() {
        // Gives a new empty list when no play is parsed, so callers can iterate without a null
        // check.
        if (playConfig != null) {
            return playConfig.getRates();
        }
        return new ArrayList<>();
    }

    @Override
    public ArrayList<BetLayoutRowEntity> getLayoutRows() {
        // Returns a copy of the layout rows, so the caller cannot change the config's list through
        // it.
        return new ArrayList<>(playConfig.getLayout());
    }

    @Override
    public void refreshTrackAmount(boolean isTrackMode) {
        // Leaving track mode shows the plain count and count times unit price; entering it changes
        // nothing here.
        if (!isTrackMode) {
            view.setBetSummary(betCount, buildBetText(betCount, betCount * view.getUnitPrice()));
        }
    }

    @Override
    public String getFormat() {
        return playConfig.getFormat();
    }

    @Override
    public boolean isZodiac() {
        return playConfig != null && playConfig.isZodiac();
    }

    @Override
    public void onBetAmountChanged(Editable s) {
        // The edited text is not read here; the summary is rebuilt from the current count and the
        // view's unit price.
        if (playConfig != null) {
            updateBetInfo(betCount, playConfig.getCostAmount());
        }
    }

    @Override
    public void adjustBetCount(final int delta) {
        // Tells the view the size of the change, taken as an absolute value, on the main thread.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<String> emitter) {
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.trampoline())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        view.showCountChange(Math.abs(delta));
                    }
                });
    }

    @Override
    public void clearRecords() {
        // Empties the stored track periods in place, so summaries fall back to single-period
        // amounts.
        if (betRecords != null) {
            betRecords.clear();
        }
    }

    @Override
    public void updateTrackCost(int betMultiple) {
        // Only outside confirm mode and with periods loaded: count times periods times the given
        // multiple times unit price.
        if (!confirmMode && betRecords != null) {
            view.setBetSummary(betCount * betRecords.size(), buildBetText(betCount * betRecords.size(),
                    betCount * betRecords.size() * betMultiple * view.getUnitPrice()));
        }
    }

    @Override
    public void updateCostForOdds(int costAmount) {
        // The odds text shows max odds times the given cost. In track mode the summary also
        // multiplies by periods and the view's bet multiple.
        if (view != null) {
            if (view.isShowRate()) {
                view.setRateText(BettingHelper.formatDecimalNoGrouping(maxOdds * costAmount));
            }
            if (view.isTrackMode() && betRecords != null) {
                view.setBetSummary(betCount * betRecords.size(), buildBetText(betCount * betRecords.size(),
                        betCount * betRecords.size() * view.getBetMultiple() * costAmount));
            } else {
                view.setBetSummary(betCount, buildBetText(betCount, betCount * costAmount));
            }
        }
    }

    /**
     * Works out maxOdds for the selection and shows it times the unit cost. With several rates the
     * work runs asynchronously, so maxOdds reads 0 until the completion action has run.
     */
    private void updateMaxOdds(int selectedCount, final int costAmount) {
        maxOdds = 0.0;
        if (bettingEntities == null) {
            return;
        }

        if (selectedCount > 0) {
            if (playConfig.getRates() != null) {
                if (playConfig.getRates().size() > 1) {
                    // isCode706 plays multiply the odds of all checked balls through productOdds;
                    // a ball without its own rate uses the first rate. If the product does not
                    // parse, maxOdds stays 0.
                    if (BettingHelper.isCode706(getSelectedPlayId())) {
                        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<List<BetLayoutRateEntity>>() {
                            @Override
                            public void subscribe(io.reactivex.ObservableEmitter<List<BetLayoutRateEntity>> emitter) throws Exception {
                                List<BetLayoutRateEntity> rates = new ArrayList<>();
                                for (BettingEntity entity : bettingEntities) {
                                    for (BettingBallEntity ballEntity : entity.getBallEntityList()) {
                                        if (ballEntity.isChecked()) {
                                            if (rateMap.get(ballEntity.getText()) != null) {
                                                rates.add(rateMap.get(ballEntity.getText()));
                                            } else {
                                                rates.add(playConfig.getRates().get(0));
                                            }
                                        }
                                    }
                                }
                                emitter.onNext(rates);

                                emitter.onComplete();
                            }
                        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new io.reactivex.functions.Consumer<List<BetLayoutRateEntity>>() {
                                    @Override
                                    public void accept(List<BetLayoutRateEntity> rates) throws Exception {
                                        if (rates != null) {
                                            try {
                                                maxOdds = Double.parseDouble(BettingHelper.productOdds(rates));
                                            } catch (Exception e) {
                                                Logger.info(e.getMessage());
                                            }
                                        }
                                    }
                                }, new io.reactivex.functions.Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                }, new io.reactivex.functions.Action() {
                                    @Override
                                    public void run() throws Exception {
                                        if (view != null && view.isShowRate()) {
                                            view.setRateText(BettingHelper.formatDecimalNoGrouping(maxOdds * costAmount));
                                        }
                                    }
                                });
                    } else {
                        // Other multi-rate plays take the highest max odds among the checked balls
                        // that have a rateMap entry.
                        io.reactivex.Flowable.fromIterable(bettingEntities)
                                .flatMap(new io.reactivex.functions.Function<BettingEntity, org.reactivestreams.Publisher<BettingBallEntity>>() {
                                    @Override
                                    public org.reactivestreams.Publisher<BettingBallEntity> apply(BettingEntity entity) throws Exception {
                                        return io.reactivex.Flowable.fromIterable(entity.getBallEntityList());
                                    }
                                })
                                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new io.reactivex.functions.Consumer<BettingBallEntity>() {
                                    @Override
                                    public void accept(BettingBallEntity ballEntity) throws Exception {
                                        if (ballEntity.isChecked()) {
                                            if (rateMap.get(ballEntity.getText()) != null &&
                                                    rateMap.get(ballEntity.getText()).getMaxOdds() > maxOdds) {
                                                maxOdds = rateMap.get(ballEntity.getText()).getMaxOdds();
                                            }
                                        }
                                    }
                                }, new io.reactivex.functions.Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                }, new io.reactivex.functions.Action() {
                                    @Override
                                    public void run() throws Exception {
                                        if (view != null && view.isShowRate()) {
                                            view.setRateText(BettingHelper.formatDecimalNoGrouping(maxOdds * costAmount));
                                        }
                                    }
                                });
                    }
                } else {
                    // Single-rate plays take the first rate's max odds synchronously.
                    if (playConfig.getRates().size() > 0) {
                        maxOdds = playConfig.getRates().get(0).getMaxOdds();
                        if (view.isShowRate()) {
                            view.setRateText(BettingHelper.formatDecimalNoGrouping(maxOdds * costAmount));
                        }
                    }
                }
            }
        } else {
            // With nothing selected maxOdds is 0, so the odds text shows zero.
            if (view.isShowRate()) {
                view.setRateText(BettingHelper.formatDecimalNoGrouping(maxOdds * costAmount));
            }
        }
    }

    /**
     * Opens the cart dialog over betSlips. A new dialog and adapter are made on each call, and
     * nothing opens when the cart is empty. trackTimes is the bet multiple and multiplies the
     * amounts alongside the period count.
     */
    private void showBetCart(final boolean trackMode, final int trackTimes, final int trackSize,
                             final boolean stopWhenWin) {
        if (betSlips != null && betSlips.size() > 0) {
            betCartDialog = new CommonDialog(context);
            View contentView = View.inflate(context, R.layout.layout_dialog_simple_bet_cart, null);
            betCartDialog.setCancelable(true);
            betCartDialog.setContentView(contentView);
            betCartDialog.show();
            View close = contentView.findViewById(R.id.image_dialog_simple_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (betCartDialog != null && CommonDialog.isShowing) {
                        betCartDialog.dismiss();
                    }
                }
            });

            // Dismissing drops pending cart work and the adapter reference, which updateAmountText
            // uses to tell whether the dialog is still open.
            betCartDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (cartDisposables != null) {
                        cartDisposables.clear();
                    }
                    betCartAdapter = null;
                }
            });

            RecyclerView recycler = (RecyclerView) contentView.findViewById(R.id.recycler_dialog_simple_bet);
            final TextView amount = (TextView) contentView.findViewById(R.id.text_dialog_simple_amount);
            final TextView betsInfo = (TextView) contentView.findViewById(R.id.text_dialog_simple_track);

            recycler.setHasFixedSize(true);
            recycler.setItemAnimator(new DefaultItemAnimator());
            recycler.setLayoutManager(new LinearLayoutManager(context));
            betCartAdapter = new SimpleBetCartAdapter();
            betCartAdapter.setData(betSlips);
            betCartAdapter.setListener(new SimpleBetCartAdapter.OnDeleteListener() {
                @Override
                public void onDelete(int position) {
                    // Deleting a slip other than the last toggles its number's ball through
                    // selectBallByNumber, removes the slip and updates the totals.
                    if (betCartAdapter.getItemCount() > 1) {
                        // Toggle the removed slip's ball back
                        selectBallByNumber(betCartAdapter.getItem(position).getLotteryNumber());

                        betSlips.remove(position);
                        betCartAdapter.setData(betSlips);
                        computeCartTotals(betSlips);

                        if (betRecords != null && betRecords.size() > 0) {
                            amount.setText(buildCartSummary(totalBetCount * betRecords.size(),
                                    BettingHelper.formatDecimalNoGrouping(totalCost * trackTimes * betRecords.size())));
                        } else {
                            amount.setText(buildCartSummary(totalBetCount, BettingHelper.formatDecimalNoGrouping(totalCost)));
                        }
                    } else {
                        // Deleting the last slip empties the cart and the track periods, resets
                        // the selection outside confirm mode, and closes the dialog.
                        if (!confirmMode) {
                            clearSelection();
                            view.resetBetState();
                        }

                        clearRecords();
                        if (betSlips != null) {
                            betSlips.clear();
                        }
                        betCartAdapter.clear();
                        computeCartTotals(betSlips);

                        if (betRecords != null && betRecords.size() > 0) {
                            amount.setText(buildCartSummary(totalBetCount * betRecords.size(),
                                    BettingHelper.formatDecimalNoGrouping(totalCost * trackTimes * betRecords.size())));
                        } else {
                            amount.setText(buildCartSummary(totalBetCount, BettingHelper.formatDecimalNoGrouping(totalCost)));
                        }

                        if (betCartDialog != null && CommonDialog.isShowing) {
                            betCartDialog.dismiss();
                        }
                    }
                }
            });
            recycler.setAdapter(betCartAdapter);

            View clear = contentView.findViewById(R.id.layout_dialog_simple_clear);
            // Clear runs the same reset as deleting the last slip.
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!confirmMode) {
                        clearSelection();
                        BettingPresenter.this.view.resetBetState();
                    }

                    clearRecords();
                    if (betSlips != null) {
                        betSlips.clear();
                    }
                    betCartAdapter.clear();
                    computeCartTotals(betSlips);

                    if (betRecords != null && betRecords.size() > 0) {
                        amount.setText(buildCartSummary(totalBetCount * betRecords.size(), BettingHelper.formatDecimalNoGrouping(totalCost * trackTimes * betRecords.size())));
                    } else {
                        amount.setText(buildCartSummary(totalBetCount, BettingHelper.formatDecimalNoGrouping(totalCost)));
                    }

                    if (betCartDialog != null && CommonDialog.isShowing) {
                        betCartDialog.dismiss();
                    }
                }
            });

            View confirm = contentView.findViewById(R.id.btn_dialog_simple_confirm_bet);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Bets are submitted only while the view shows rates; otherwise the dialog
                    // closes and the view shows its own prompt instead.
                    if (BettingPresenter.this.view.isShowRate()) {
                        if (trackMode && betRecords != null && betRecords.size() > 0) {
                            // Worked example: a cart cost of 10 at multiple 2 over 3 periods
                            // submits a total of 60.
                            submitBet(totalCost * trackTimes * betRecords.size(),
                                    trackTimes, betRecords, betSlips, stopWhenWin);
                        } else {
                            submitBet(totalCost, trackTimes, null, betSlips, stopWhenWin);
                        }
                        if (betCartDialog != null && CommonDialog.isShowing) {
                            betCartDialog.dismiss();
                        }
                    } else {
                        if (betCartDialog != null && CommonDialog.isShowing) {
                            betCartDialog.dismiss();
                        }
                        BettingPresenter.this.view.showBetCartPrompt();
                    }
                }
            });

            // The totals must be computed before the amount text is first set, because the fields
            // may still hold an older cart's values.
            computeCartTotals(betSlips);
            if (trackMode && betRecords != null && betRecords.size() > 0) {
                amount.setText(buildCartSummary(totalBetCount * betRecords.size(),
                        BettingHelper.formatDecimalNoGrouping(totalCost * trackTimes * betRecords.size())));
            } else {
                amount.setText(buildCartSummary(totalBetCount, BettingHelper.formatDecimalNoGrouping(totalCost)));
            }
            // The track line is visible only in track mode.
            ViewUtils.setVisibleOrGone(betsInfo, trackMode);
            if (trackMode) {
                String format = context.getString(R.string.betting_tou_format);
                betsInfo.setText(String.format(format, trackTimes, trackSize,
                        stopWhenWin ? context.getString(R.string.intelligent_stop_track_when_win) :
                                context.getString(R.string.intelligent_keep_track_when_win)));
            }
        } else {
            ToastUtils.showCenteredResource(R.string.betting_no_selected_number, context);
        }
    }

    /**
     * Finds the ball whose text equals the number, at most one per row, and taps it through
     * onBallSelected, which toggles it and recomputes the bet. The search runs on the computation
     * scheduler.
     */
    private void selectBallByNumber(final String number) {
        if (bettingEntities == null || TextUtils.isEmpty(number)) {
            return;
        }

        cartDisposables.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BetPosition>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<BetPosition> emitter) throws Exception {
                int x = 0;
                for (BettingEntity entity : bettingEntities) {
                    int y = 0;
                    for (BettingBallEntity ball : entity.getBallEntityList()) {
                        // Each row stops at its first match, but every row with a matching ball is
                        // toggled.
                        if (number.equals(ball.getText())) {
                            BetPosition position = new BetPosition();
                            position.setRow(x);
                            position.setColumn(y);

                            emitter.onNext(position);
                            break;
                        }
                        y += 1;
                    }
                    x += 1;
                }

                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BetPosition>() {
                    @Override
                    public void accept(BetPosition position) throws Exception {
                        if (position != null) {
                            onBallSelected(position.getRow(), position.getColumn());

                            if (!confirmMode) {
                                view.updateBallList(bettingEntities);
                            }
                        }
                    }
                }));
    }

    /**
     * Six coloured spans: a label, the count, the bet unit, a spacer, the amount and the money
     * unit.
     */
    private SpannableStringBuilder buildCartSummary(int selectedCount, String amount) {
        String[] text = new String[]{
                context.getString(R.string.supply),
                String.valueOf(selectedCount),
                context.getString(R.string.unit_zhu),
                "   ",
                amount,
                context.getString(R.string.unit_yuan)
        };
        int[] textColorIds = new int[]{
                R.color.black_989899,
                R.color.colorPrimary,
                R.color.black_989899,
                R.color.transparent,
                R.color.colorPrimary,
                R.color.black_989899,
        };
        ArrayList<SpanEntity> entityList = new ArrayList<>();
        for (int i = 0; i < text.length; ++i) {
            SpanEntity entity = new SpanEntity();
            entity.setStr(text[i]);
            entity.setTextColorId(textColorIds[i]);
            entityList.add(entity);
        }
        return SpannableUtils.buildSpannable(entityList, context);
    }

    /**
     * Worked example: slips (3 bets, cost 2, multi 1) and (1 bet, cost 5, multi 2) give a count of
     * 4 and a cost of 6 + 10 = 16. A null list gives zeros.
     */
    private void computeCartTotals(List<BettingSlipsEntity> betSlips) {
        totalBetCount = 0;
        totalCost = 0.0;
        if (betSlips != null) {
            for (BettingSlipsEntity slipsEntity : betSlips) {
                totalBetCount += slipsEntity.getBetCount();
                totalCost += slipsEntity.getBetCount() * slipsEntity.getCostAmount() * slipsEntity.getMulti();
            }
        }
    }

    @Override
    public void resetBetSlips() {
        // Same reset as the cart's clear button, but without a dialog.
        if (!confirmMode) {
            clearSelection();
            view.resetBetState();
        }

        clearRecords();
        if (betSlips != null) {
            betSlips.clear();
        }
        computeCartTotals(betSlips);
    }

    @Override
    public void increaseTimeOffset() {
        // Each call shifts the start check by one second, so a period whose server time lags
        // slightly behind its begin time becomes open.
        timeOffset += 1000;
    }

    @Override
    public boolean isConfirmMode() {
        return confirmMode;
    }

    @Override
    public int getBetCount() {
        return betCount;
    }

    @Override
    public void clearPrizeRequests() {
        // Stops draw and period polling, including delayed retries and reloads, without touching
        // play or bet requests.
        prizeDisposables.clear();
        recordDisposables.clear();
    }

    @Override
    public void dismissBetCart() {
        // Closes the cart dialog only when it exists and CommonDialog reports a dialog as showing.
        if (betCartDialog != null && CommonDialog.isShowing) {
            betCartDialog.dismiss();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDetach() {

    }
}
