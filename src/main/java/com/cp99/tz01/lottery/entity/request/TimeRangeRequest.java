/*
 * Request body carrying gtBuyTime and ltBuyTime strings plus a userId, each mapped by Gson under
 * its field name. The time strings are stored unparsed, so neither their format nor their order
 * relative to each other is checked here.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class TimeRangeRequest {
    @SerializedName("gtBuyTime")
    private String gtBuyTime;
    @SerializedName("ltBuyTime")
    private String ltBuyTime;
    @SerializedName("userId")
    private String userId;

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

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }
}
