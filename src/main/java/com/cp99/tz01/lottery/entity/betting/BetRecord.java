/*
 * Carries one bet record as plain properties: an id and period, four long time values, a multiple,
 * an amount and a callback flag. The class only stores them. No order is checked between beginTime
 * and endTime, or between either of them and sysDate.
 */
package com.cp99.tz01.lottery.entity.betting;

public class BetRecord {
    // 注单id
    private String lotteryRecordId;
    // 期号
    private String periodNo;
    // 开奖时间
    private long prizeTime;
    /**
     * beginTime and endTime are longs like prizeTime and sysDate, and they default to 0 when not
     * set.
     */
    private long beginTime;
    private long endTime;
    // 倍数
    private int multiple;
    // 方案金额
    private double slipsAmount;
    // 是否能撤单
    private boolean canCallBack;
    // 服务器时间
    private long sysDate;

    public String getLotteryRecordId() {
        return lotteryRecordId;
    }

    public void setLotteryRecordId(String lotteryRecordId) {
        this.lotteryRecordId = lotteryRecordId;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public long getPrizeTime() {
        return prizeTime;
    }

    public void setPrizeTime(long prizeTime) {
        this.prizeTime = prizeTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public double getSlipsAmount() {
        return slipsAmount;
    }

    public void setSlipsAmount(double slipsAmount) {
        this.slipsAmount = slipsAmount;
    }

    /**
     * canCallBack is stored as given and is not derived from the time fields or from sysDate.
     */
    public boolean isCanCallBack() {
        return canCallBack;
    }

    public void setCanCallBack(boolean canCallBack) {
        this.canCallBack = canCallBack;
    }

    public long getSysDate() {
        return sysDate;
    }

    public void setSysDate(long sysDate) {
        this.sysDate = sysDate;
    }
}
