/*
 * Sends a lotteryId together with an int num. Both fields are public and mapped by Gson, and
 * because num is a primitive it is written as 0 when never set.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class LotteryNumRequest {

    @SerializedName("lotteryId")
    public String lotteryId;
    @SerializedName("num")
    public int num;

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
