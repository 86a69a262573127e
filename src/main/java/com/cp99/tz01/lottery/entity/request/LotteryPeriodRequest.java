/*
 * Pairs one lotteryId with a list of period numbers, so a single request can name several periods.
 * Gson writes the list as a JSON array of strings under periodNo, and the setter stores the
 * caller's list reference.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LotteryPeriodRequest {

    @SerializedName("lotteryId")
    public String lotteryId;
    @SerializedName("periodNo")
    public List<String> periodNo;

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public List<String> getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(List<String> periodNo) {
        this.periodNo = periodNo;
    }

}
