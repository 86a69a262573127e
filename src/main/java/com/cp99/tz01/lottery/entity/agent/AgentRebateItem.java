/*
 * Describes one rebate row: a period number, a lottery name and record id, the amount bought, the
 * rebate sum, a count of betting users and a status string. Each field is a plain property that is
 * set and read as is. Nothing is computed here.
 */
package com.cp99.tz01.lottery.entity.agent;

public class AgentRebateItem {
    private String periodNo;
    /**
     * The money amounts are doubles, so sums built from many items can carry floating-point
     * rounding.
     */
    private double buyMoney;
    private double rebateSum;
    private int bettingUserCount;
    /**
     * Status is a free string, and the class does not limit it to any fixed set of values.
     */
    private String status;
    private String lotteryName;
    private String lotteryRecordId;

    public String getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public double getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(double buyMoney) {
        this.buyMoney = buyMoney;
    }

    public double getRebateSum() {
        return rebateSum;
    }

    public void setRebateSum(double rebateSum) {
        this.rebateSum = rebateSum;
    }

    public int getBettingUserCount() {
        return bettingUserCount;
    }

    public void setBettingUserCount(int bettingUserCount) {
        this.bettingUserCount = bettingUserCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getLotteryRecordId() {
        return lotteryRecordId;
    }

    public void setLotteryRecordId(String lotteryRecordId) {
        this.lotteryRecordId = lotteryRecordId;
    }
}
