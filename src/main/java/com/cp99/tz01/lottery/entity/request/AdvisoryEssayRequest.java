/*
 * Holds the body of a paged help-question query, filled through setters and turned into JSON by
 * Gson under the annotated keys.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Paged query of help questions of one type.
 */
public class AdvisoryEssayRequest {
    @SerializedName("type")
    private String type;
    /**
     * Stays 0 if setCurrent is never called.
     */
    @SerializedName("current")
    private int current;
    @SerializedName("size")
    private int size;

    public void setType(String type) {
        this.type = type;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
