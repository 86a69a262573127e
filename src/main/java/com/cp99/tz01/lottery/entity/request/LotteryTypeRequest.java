/*
 * Carries one public lotteryType string, serialized by Gson as "lotteryType". The accessors add no
 * checks.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class LotteryTypeRequest {

    @SerializedName("lotteryType")
    public String lotteryType;

    public String getLotteryType() {
        return lotteryType;
    }

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }
}
