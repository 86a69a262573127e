/*
 * Paged query with two buy-time bounds and a page position, which Gson writes under the annotated
 * keys gtBuyTime, ltBuyTime, current and size.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class BuyTimePageQuery {

    /**
     * The bounds are plain strings, so their format is not checked here.
     */
    @SerializedName("gtBuyTime")
    private String gtBuyTime;

    @SerializedName("ltBuyTime")
    private String ltBuyTime;

    /**
     * current and size are ints that default to 0, so an unset page value is sent as 0 rather than
     * left out.
     */
    @SerializedName("current")
    private int current;

    @SerializedName("size")
    private int size;

    public String getGtBuyTime() {
        return gtBuyTime;
    }

    public void setGtBuyTime(String gtBuyTime) {
        this.gtBuyTime = gtBuyTime;
    }

    public String getLtBuyTime() {
        return ltBuyTime;
    }

    public void setLtBuyTime(String ltBuyTime) {
        this.ltBuyTime = ltBuyTime;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
