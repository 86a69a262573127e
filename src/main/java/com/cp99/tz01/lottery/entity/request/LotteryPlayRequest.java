/*
 * Request body with lotteryId and lotteryPlayId strings, mapped by Gson under those names.
 * lotteryPlayId is the same key that BettingEntry uses.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class LotteryPlayRequest {

    @SerializedName("lotteryId")
    private String lotteryId;
    @SerializedName("lotteryPlayId")
    private String lotteryPlayId;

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

}
