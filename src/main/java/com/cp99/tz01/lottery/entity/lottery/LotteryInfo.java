/*
 * Describes one lottery as plain properties: id, name, icon string, lastPrizeTime, periodNo,
 * lotteryNumber, a code string and an int selfFlag. Nothing is computed or validated here.
 */
package com.cp99.tz01.lottery.entity.lottery;

public class LotteryInfo {
    private String lotteryId;
    private String lotteryName;
    private String lotteryIcon;
    /**
     * lastPrizeTime is a long that defaults to 0 when never set, so a zero may mean no value
     * rather than a real time.
     */
    private long lastPrizeTime;
    private String periodNo;
    private String lotteryNumber;
    private String code;
    /**
     * selfFlag is an int, not a boolean. The class does not limit which values it may take, and it
     * defaults to 0.
     */
    private int selfFlag;

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getLotteryIcon() {
        return lotteryIcon;
    }

    public void setLotteryIcon(String lotteryIcon) {
        this.lotteryIcon = lotteryIcon;
    }

    public long getLastPrizeTime() {
        return lastPrizeTime;
    }

    public void setLastPrizeTime(long lastPrizeTime) {
        this.lastPrizeTime = lastPrizeTime;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSelfFlag() {
        return selfFlag;
    }

    public void setSelfFlag(int selfFlag) {
        this.selfFlag = selfFlag;
    }
}
