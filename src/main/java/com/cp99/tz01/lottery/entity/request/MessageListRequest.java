/*
 * Holds just the page number and size of a message list, sent by Gson as current and size; unset
 * values go out as 0.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Paged query of the user's messages.
 */
public class MessageListRequest {
    @SerializedName("current")
    private int current;
    @SerializedName("size")
    private int size;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
