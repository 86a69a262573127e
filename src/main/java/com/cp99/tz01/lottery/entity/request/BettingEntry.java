/*
 * Request body for one ticket in a bet submission: the lottery and play it targets, the chosen
 * numbers, odds, rebate, count and money. Each field has a SerializedName equal to its own name,
 * so renaming a Java field leaves the JSON keys unchanged. BettingSummary's bettingInfoList uses
 * this as its element type. No accessor computes or checks anything, so keeping the count, money
 * and odds consistent is up to the caller.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class BettingEntry {
    /**
     * autoStop is sent as a string rather than a boolean, so the server receives exactly the text
     * placed here.
     */
    @SerializedName("autoStop")
    private String autoStop;
    /**票总金额*/
    @SerializedName("bettingMoney")
    private double bettingMoney;
    /**号码注数*/
    @SerializedName("bettingNum")
    private int bettingNum;
    /** 票注id */
    @SerializedName("lotteryBettingId")
    private String lotteryBettingId;
    /**
     * 玩法赔率id
     */
    @SerializedName("lotteryPlayId")
    private String lotteryPlayId;
    /** 彩种id */
    @SerializedName("lotteryId")
    private String lotteryId;
    /** 票注赔率 */
    @SerializedName("odds")
    private String odds;
    /** 选号 */
    @SerializedName("lotteryNumber")
    private String lotteryNumber;
    /**
     * rebate is a double while odds is a String, so Gson writes the first as a JSON number and the
     * second as a JSON string.
     */
    @SerializedName("rebate")
    private double rebate;

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getLotteryPlayId() {
        return lotteryPlayId;
    }

    public void setLotteryPlayId(String lotteryPlayId) {
        this.lotteryPlayId = lotteryPlayId;
    }

    public String getLotteryBettingId() {
        return lotteryBettingId;
    }

    public void setLotteryBettingId(String lotteryBettingId) {
        this.lotteryBettingId = lotteryBettingId;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public double getRebate() {
        return rebate;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    public String getAutoStop() {
        return autoStop;
    }

    public void setAutoStop(String autoStop) {
        this.autoStop = autoStop;
    }

    public double getBettingMoney() {
        return bettingMoney;
    }

    public void setBettingMoney(double bettingMoney) {
        this.bettingMoney = bettingMoney;
    }

    public int getBettingNum() {
        return bettingNum;
    }

    public void setBettingNum(int bettingNum) {
        this.bettingNum = bettingNum;
    }
}
