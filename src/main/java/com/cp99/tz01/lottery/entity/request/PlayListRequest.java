package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Query of the plays of a lottery type (empty for all).
 */
public class PlayListRequest {
    /**
     * An empty string is sent as "", but a null is omitted under Gson's defaults, so the two are
     * not the same request.
     */
    @SerializedName("lotteryType")
    private String lotteryType;

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }
}
