/*
 * Describes one placed bet as a flat record: two identifiers, the lottery name and period number,
 * the stake and prize amounts, a status code with its description, and the betting user's code.
 * Every field is private and reached only through a matching getter and setter pair. None of them
 * validates or converts a value, so strings stay null and amounts stay 0.0 until set.
 * BettingItemPage holds these as the element type of its list.
 */
package com.cp99.tz01.lottery.entity.betting2;

/**
 * 下注实体
 */
public class BettingItem
{
    /**
     * 下注记录id
     */
    private String userBettingInfoId;
    /**
     * 记录id
     */
    private String userBettingRecordId;

    /**
     * 彩种名称
     */
    private String lotteryName;
    /**
     * 期号
     */
    private String periodNo;
    /**
     * 下注金额
     */
    private double buyMoney;
    /**
     * 下注状态
     */
    private String status;
    /**
     * 玩法名称
     */
    private String playName;
    /**
     * 中奖金额
     */
    private double prize;
    /**
     * 下注状态描述
     */
    private String statusDesc;

  /**
   * 下注用户code
   * */
    private String userCode;

    public String getUserBettingInfoId() {
        return userBettingInfoId;
    }

    public void setUserBettingInfoId(String userBettingInfoId) {
        this.userBettingInfoId = userBettingInfoId;
    }

    public String getUserBettingRecordId() {
        return userBettingRecordId;
    }

    public void setUserBettingRecordId(String userBettingRecordId) {
        this.userBettingRecordId = userBettingRecordId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    /**
     * Returns 0.0 when never set, which looks the same as a real zero stake.
     */
    public double getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(double buyMoney) {
        this.buyMoney = buyMoney;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    /**
     * Like the stake, an unset prize reads as 0.0, so a zero here does not by itself show that a
     * prize was recorded.
     */
    public double getPrize() {
        return prize;
    }

    public void setPrize(double prize) {
        this.prize = prize;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * One-line accessors for the user code; no trimming or null check is applied.
     */
    public String getUserCode() { return userCode; }

    public void setUserCode(String userCode) { this.userCode = userCode; }

}
