/*
 * Holds a paged withdrawal query filtered by a status list and a time window; the caller sets the
 * fields and Gson writes them under the annotated keys.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Paged query of the withdrawals.
 */
public class RecordFilter {
    @SerializedName("current")
    private int current;
    @SerializedName("size")
    private int size;
    /**
     * Statuses go under statusArray, not under a type array as in the other record queries; a
     * default Gson drops the key when the list is null.
     */
    @SerializedName("statusArray")
    private List<String> statusArray;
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

    public void setStatusArray(List<String> statusArray) {
        this.statusArray = statusArray;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
