/*
 * Pairs one LotteryDetail with a list of BetPrizeHistory entries taken from the betting package.
 * Both are plain references that are set and read as is, and nothing ties the history list to the
 * lottery beside it.
 */
package com.cp99.tz01.lottery.entity.lottery;

import com.cp99.tz01.lottery.entity.betting.BetPrizeHistory;

import java.util.List;

public class LotteryPrizeDetail {
    // 彩种信息
    private LotteryDetail lottery;
    // 历史开奖记录
    private List<BetPrizeHistory> prizeHistoryList;

    public LotteryDetail getLottery() {
        return lottery;
    }

    public void setLottery(LotteryDetail lottery) {
        this.lottery = lottery;
    }

    public List<BetPrizeHistory> getPrizeHistoryList() {
        return prizeHistoryList;
    }

    public void setPrizeHistoryList(List<BetPrizeHistory> prizeHistoryList) {
        this.prizeHistoryList = prizeHistoryList;
    }
}
