/*
 * Query body with the same six keys as LotteryBettingPageQuery (current, size, ltBuyTime,
 * gtBuyTime, lotteryId and status) plus userCode. The two classes share no supertype, so building
 * one from the other means copying each field.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class UserBettingPageQuery {
    /**
     * current and size are primitives that start at 0. Gson writes them even when they were never
     * set, and nothing here rejects zero or negative values.
     */
    @SerializedName("current")
    private int current;
    @SerializedName("size")
    private int size;
    @SerializedName("ltBuyTime")
    private String ltBuyTime;
    @SerializedName("gtBuyTime")
    private String gtBuyTime;
    @SerializedName("lotteryId")
    private String lotteryId;
    /**
     * userCode is the one key that LotteryBettingPageQuery lacks. Its setter stores a null or
     * blank value unchanged.
     */
    @SerializedName("userCode")
    private  String userCode;
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getLtBuyTime() {
        return ltBuyTime;
    }

    public void setLtBuyTime(String ltBuyTime) {
        this.ltBuyTime = ltBuyTime;
    }

    public String getGtBuyTime() {
        return gtBuyTime;
    }

    public void setGtBuyTime(String gtBuyTime) {
        this.gtBuyTime = gtBuyTime;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getUserCode() { return userCode; }

    public void setUserCode(String userCode) { this.userCode = userCode;}
}
