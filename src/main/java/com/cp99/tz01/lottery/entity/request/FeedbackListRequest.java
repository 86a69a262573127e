/*
 * Holds a paged feedback query filtered by a status and a time window; the caller fills the fields
 * it needs and Gson writes each one under its annotated key, so the Java names never reach the
 * server.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Paged query of the user's feedback; stauts is so named by the server.
 */
public class FeedbackListRequest {
    @SerializedName("current")
    private int current;
    @SerializedName("size")
    private int size;
    @SerializedName("stauts")
    private String stauts;
    /**
     * The times are plain strings passed through unchanged; no format is checked here.
     */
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

    public void setStauts(String stauts) {
        this.stauts = stauts;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
