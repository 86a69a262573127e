/*
 * Element of BettingSummary's bettingRecordList. It names a lottery record and a period number and
 * carries an int num, each written by Gson under its own field name.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class BettingRecordEntry {
    /**
     * 彩种记录ID
     */
    @SerializedName("lotteryRecordId")
    private String lotteryRecordId;
    /**
     * 期号
     */
    @SerializedName("periodNo")
    private String periodNo;
    /**
     * num has no bounds check, and being a primitive it is written as 0 when never set.
     */
    @SerializedName("num")
    private int num;


    public String getLotteryRecordId() {
        return lotteryRecordId;
    }

    public void setLotteryRecordId(String lotteryRecordId) {
        this.lotteryRecordId = lotteryRecordId;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
