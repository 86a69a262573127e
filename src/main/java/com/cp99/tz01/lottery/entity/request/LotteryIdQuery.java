/*
 * Wraps only a private lotteryId string. LotteryRequest has the same single key but exposes its
 * field publicly.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class LotteryIdQuery {
    @SerializedName("lotteryId")
    private String lotteryId;

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }
}
