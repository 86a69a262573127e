/*
 * Query body with two ints, current and size, and four strings: ltBuyTime, gtBuyTime, lotteryId
 * and status. Each is mapped by Gson under its field name. UserBettingPageQuery has the same
 * fields plus userCode.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class LotteryBettingPageQuery {
    /**
     * current and size start at 0, and Gson writes primitive fields even when they were never set.
     * Nothing here rejects zero or negative values.
     */
    @SerializedName("current")
    private int current;
    @SerializedName("size")
    private int size;
    /**
     * Both buy-time strings are passed through unparsed, so their format is whatever the caller
     * sets.
     */
    @SerializedName("ltBuyTime")
    private String ltBuyTime;
    @SerializedName("gtBuyTime")
    private String gtBuyTime;
    @SerializedName("lotteryId")
    private String lotteryId;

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
}
