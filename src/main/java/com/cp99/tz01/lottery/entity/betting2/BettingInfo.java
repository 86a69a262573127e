/*
 * Holds the detail of one bet order as read-only values: every field has a getter and none has a
 * setter, and all fields but buyNum and rebate are strings.
 */
package com.cp99.tz01.lottery.entity.betting2;

/**
 * The detail of one bet order. status "00" means it can still be cancelled; buyMoney is a
 * number in text form; rebate is a fraction (0.025 is 2.5%).
 */
public class BettingInfo {
    private String userBettingInfoId;
    private String periodNo;
    private String lotteryName;
    private String playName;
    private String lotteryNumber;
    /**
     * Compared as a string, so "00" and "0" are different values.
     */
    private String status;
    private String statusDesc;
    private String prize;
    private String buyLotteryNumber;
    /**
     * Kept as text, so arithmetic needs parsing first; for example "12.50" becomes 12.5.
     */
    private String buyMoney;
    private int buyNum;
    /**
     * To show it as a percent, multiply by 100: 0.1 becomes 10%.
     */
    private double rebate;
    /**
     * odds is text too, unlike the double odds in BetLayoutRateEntity.
     */
    private String odds;
    private String createTime;

    public String getUserBettingInfoId() {
        return userBettingInfoId;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getPlayName() {
        return playName;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getPrize() {
        return prize;
    }

    public String getBuyLotteryNumber() {
        return buyLotteryNumber;
    }

    public String getBuyMoney() {
        return buyMoney;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public double getRebate() {
        return rebate;
    }

    public String getOdds() {
        return odds;
    }

    public String getCreateTime() {
        return createTime;
    }
}
