/*
 * Top-level bet submission body. It combines two lists with a totalMoney double:
 * BettingRecordEntry items under bettingRecordList and BettingEntry items under bettingInfoList.
 * totalMoney is stored as given, and nothing here sums the entries' bettingMoney into it.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BettingSummary {
    @SerializedName("bettingRecordList")
    private List<BettingRecordEntry> bettingRecordList;
    @SerializedName("totalMoney")
    private double totalMoney;
    @SerializedName("bettingInfoList")
    private List<BettingEntry> bettingInfoList;

    public List<BettingEntry> getBettingInfoList() {
        return bettingInfoList;
    }

    public void setBettingInfoList(List<BettingEntry> bettingInfoList) {
        this.bettingInfoList = bettingInfoList;
    }

    public List<BettingRecordEntry> getBettingRecordList() {
        return bettingRecordList;
    }

    public void setBettingRecordList(List<BettingRecordEntry> bettingRecordList) {
        this.bettingRecordList = bettingRecordList;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }
}
