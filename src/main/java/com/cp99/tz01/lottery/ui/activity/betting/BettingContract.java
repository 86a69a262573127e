/*
 * Declares, with no code of its own, the two sides of the betting screen: View methods that a
 * presenter calls to draw or read screen state, and Presenter methods that the screen calls for
 * lifecycle, user input and data loading. Data crosses between them as entity lists, slip lists
 * and plain values such as counts, prices, indices and ids. The lifecycle methods follow Android's
 * start, resume, stop and destroy steps, and init receives the saved-instance Bundle.
 */
package com.cp99.tz01.lottery.ui.activity.betting;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;

import com.cp99.tz01.lottery.entity.betting.BetLayoutBtnEntity;
import com.cp99.tz01.lottery.entity.betting.BetLayoutRateEntity;
import com.cp99.tz01.lottery.entity.betting.BetLayoutRowEntity;
import com.cp99.tz01.lottery.entity.betting.BetLotteryInfo;
import com.cp99.tz01.lottery.entity.betting.BetPlay;
import com.cp99.tz01.lottery.entity.betting.BetPrizeHistory;
import com.cp99.tz01.lottery.entity.betting.BettingEntity;
import com.cp99.tz01.lottery.entity.betting.BettingSlipsEntity;
import com.cp99.tz01.lottery.entity.betting.LotteryRecordEntity;
import com.cp99.tz01.lottery.entity.lottery.LotteryItem;
import com.cp99.tz01.lottery.model.Record;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs the betting screen with its presenter: the presenter keeps the plays, the selection and
 * the slips, the view draws the ball rows, the period and the totals.
 */
public interface BettingContract {

    /**
     * Besides drawing calls, it declares getters such as getUnitPrice, getBetMultiple,
     * getTrackSize and isStopWhenWin, whose values any implementation must supply on request.
     */
    interface View {
        void setActionText(int resId);

        void showConfirmView();

        void initLayout();

        void initButtons();

        void showInfoText(String code);

        void setConfirmMode(boolean confirmMode);

        void refreshPanel();

        String getAmountText();

        void updateBallList(List<BettingEntity> list);

        void updateRow(int row, BettingEntity entity);

        /**
         * Returns nothing, so a result can only reach the presenter by another path; setBetCount
         * and selectBalls are the callbacks the Presenter declares for the betting page.
         */
        void evaluateJs(String script);

        void setBetString(String betString);

        List<BetLayoutBtnEntity> getButtons();

        boolean isBallsFrozen();

        void resetBallLayout(List<BettingEntity> list, int row, int column);

        void updateButtons();

        void resetUi();

        void showSlipsSimple(ArrayList<BettingSlipsEntity> slips);

        void showSlipsConfirm(ArrayList<BettingSlipsEntity> slips);

        void showAddedSlips(ArrayList<BettingSlipsEntity> slips);

        void notifySlipsChanged();

        int getUnitPrice();

        boolean isTrackMode();

        int getBetMultiple();

        int getTrackSize();

        boolean isStopWhenWin();

        void setLoading(boolean loading);

        void setPlayName(String name);

        void setPlayId(String playId);

        void setPlayLoadError(boolean error);

        /**
         * The numbers arrive as a list of strings and the time as a long, with the first flag
         * choosing the six-number style of display.
         */
        void showPrizeNumbers(boolean isSixHc, boolean highlight, String summary, List<String> numbers, long prizeTime);

        void updatePrizeView();

        String getSelectedLotteryId();

        void setTips(boolean show, String tips);

        void setRateVisible(boolean visible);

        boolean isShowRate();

        void setRateHtml(String html);

        void setRateHtmlVisible(boolean visible);

        void setRateText(String text);

        void showBallLayout(List<BettingEntity> list, int row, int column);

        void showPositionBallLayout(boolean hasPositionBar, List<BettingEntity> list, List<BetLayoutBtnEntity> buttons);

        void setCostAmount(double costAmount);

        /**
         * The remaining time is a long and the period number a String, and the caller decides
         * through showToast whether a notice is shown.
         */
        void startCountdown(String periodNo, long remainTime, boolean showToast);

        void showLotteryPicker();

        void setCountLimit(int limit);

        void setBetSummary(int count, SpannableStringBuilder text);

        void resetBetState();

        void selectCount(int count);

        void setClearEnabled(boolean enabled);

        void showHint();

        void showCountChange(int count);

        void showBetCartPrompt();
    }

    /**
     * The play selection is held as three indices, play, sub-play and third play, each with its
     * own int getter and setter; any range checks belong to the implementation.
     */
    interface Presenter {
        void setLotteryCode(String code);

        void init(Bundle savedInstanceState);

        void refreshBetMode(String code);

        void onStart();

        void onResume();

        void onStop();

        void onDestroy();

        void onDetach();

        void onBallSelected(int rowIndex, int colIndex);

        void onPositionSelected(int rowIndex);

        void clearSelection();

        void onConfirmClick();

        void onRandomClick();

        void loadLotteryPlays(String lotteryId);

        void checkPrizeResult(Record record);

        /**
         * The two booleans decide whether a progress indicator and prize numbers are shown,
         * separate from the recommend flag and the record count num.
         */
        void loadRecords(boolean recommend, String lotteryId, int num, boolean showProgress, boolean showPrize);

        void loadLotteries();

        void loadRecordList(String lotteryId, int num);

        void setSelectedLotteryIndex(int index);

        int getSelectedLotteryIndex();

        List<LotteryItem> getLotteryList();

        List<BetPlay> getPlays();

        /**
         * Called back by the betting page with the bet count of the current selection.
         */
        void setBetCount(int count);

        /**
         * Called back by the betting page with a random pick, in the bet string format.
         */
        void selectBalls(String balls);

        String getPlayDesc();

        String getPrizeDesc();

        String getBettingExample();

        int getPlayIndex();

        void setPlayIndex(int index);

        int getSubPlayIndex();

        void setSubPlayIndex(int index);

        int getThirdPlayIndex();

        void setThirdPlayIndex(int index);

        void onPlaySelected(String lotteryId);

        /**
         * Slips pass as an ArrayList, the same type that the View's showSlips methods take, so the
         * list returned here can be handed to them directly.
         */
        ArrayList<BettingSlipsEntity> getBetSlips();

        void setBetSlips(ArrayList<BettingSlipsEntity> betSlips);

        String getSelectedPlayId();

        String getBalls();

        List<BetPrizeHistory> getPrizeHistory();

        BetLotteryInfo getLotteryInfo();

        LotteryRecordEntity getCurrentRecord();

        boolean isSingleLevel();

        List<BetLayoutRateEntity> getRates();

        ArrayList<BetLayoutRowEntity> getLayoutRows();

        void refreshTrackAmount(boolean isTrackMode);

        String getFormat();

        boolean isZodiac();

        /**
         * Takes the Android Editable itself rather than a String.
         */
        void onBetAmountChanged(Editable s);

        /**
         * The delta is signed, so one call can raise or lower the count.
         */
        void adjustBetCount(int delta);

        void clearRecords();

        void updateTrackCost(int betMultiple);

        /**
         * Takes the cost as an int, while View.setCostAmount takes a double, so any fractional
         * part cannot pass through this call.
         */
        void updateCostForOdds(int costAmount);

        void resetBetSlips();

        void increaseTimeOffset();

        boolean isConfirmMode();

        int getBetCount();

        void clearPrizeRequests();

        void dismissBetCart();
    }
}
