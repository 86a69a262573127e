/*
 * Pairs two independent lists, one of LotteryRecordEntity records and one of BetPrizeHistory
 * entries. Each has its own getter and setter, and nothing links their lengths or order. Either
 * may be null until set.
 */
package com.cp99.tz01.lottery.entity.betting;

import java.util.List;

public class BetRecordResult {
    /**
     * 投注记录
     */
    private List<LotteryRecordEntity> recordList;
    /**
     * 历史开奖记录
     */
    private List<BetPrizeHistory> prizeHistoryList;

    public List<LotteryRecordEntity> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<LotteryRecordEntity> recordList) {
        this.recordList = recordList;
    }

    public List<BetPrizeHistory> getPrizeHistoryList() {
        return prizeHistoryList;
    }

    public void setPrizeHistoryList(List<BetPrizeHistory> prizeHistoryList) {
        this.prizeHistoryList = prizeHistoryList;
    }
}
