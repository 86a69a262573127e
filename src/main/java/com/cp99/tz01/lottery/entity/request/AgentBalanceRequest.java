/*
 * Carries the agent statement filter as a JSON body: Gson writes each private field under its
 * SerializedName key, so renaming a field in Java does not change what is sent.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Paged query of the agent's account statement.
 */
public class AgentBalanceRequest {
    @SerializedName("current")
    private int current;
    @SerializedName("size")
    private int size;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    /**
     * A list of trade types; with a default Gson, a null list is left out of the JSON rather than
     * sent empty.
     */
    @SerializedName("tradeTypeArray")
    private List<String> tradeTypeArray;
    @SerializedName("userCode")
    private String userCode;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTradeTypeArray(List<String> tradeTypeArray) {
        this.tradeTypeArray = tradeTypeArray;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
