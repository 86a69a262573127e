/*
 * Holds a paged recharge query with a recharge type list and a time window, filled through setters
 * and serialized by Gson under the annotated keys.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Paged query of the recharges.
 */
public class PageQuery {
    @SerializedName("current")
    private int current;
    @SerializedName("size")
    private int size;
    /**
     * Unlike the statement queries, the type list goes under rechargeTypeArray; with a default
     * Gson, a null list drops the key.
     */
    @SerializedName("rechargeTypeArray")
    private List<String> rechargeTypeArray;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setRechargeTypeArray(List<String> rechargeTypeArray) {
        this.rechargeTypeArray = rechargeTypeArray;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
