/*
 * Request body with a lotteryId and a displayId, each serialized by Gson under its own name. It
 * has the same shape as LotteryCategoryRequest except for the second key.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class LotteryDisplayRequest {

    @SerializedName("lotteryId")
    private String lotteryId;
    @SerializedName("displayId")
    private String displayId;

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

}
