/*
 * Represents one past draw as three plain properties, with no parsing or validation of the period
 * or number strings.
 */
package com.cp99.tz01.lottery.entity.betting;

public class BetPrizeHistory {
    /**
     * 期号
     */
    private String periodNo;
    /**
     * 开奖号码
     */
    private String lotteryNumber;
    // 开奖时间
    private long prizeTime;

    /**
     * prizeTime is a long that defaults to 0 when unset, while the two string fields default to
     * null. This class does not fix a unit for prizeTime.
     */
    public long getPrizeTime() {
        return prizeTime;
    }

    public void setPrizeTime(long prizeTime) {
        this.prizeTime = prizeTime;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }
}
