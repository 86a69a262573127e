/*
 * Has a single public lotteryId field mapped by Gson under that key. It can be assigned directly
 * or through setLotteryId.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class LotteryRequest {

    @SerializedName("lotteryId")
    public String lotteryId;

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }
}
