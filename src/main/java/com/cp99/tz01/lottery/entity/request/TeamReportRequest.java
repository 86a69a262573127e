package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Query of the team report over a time range, optionally for one user code.
 */
public class TeamReportRequest {
    /**
     * Both times are passed as the strings given; their keys must match the server.
     */
    @SerializedName("gtBuyTime")
    private String gtBuyTime;
    @SerializedName("ltBuyTime")
    private String ltBuyTime;
    /**
     * A null userCode is omitted under Gson's defaults, which asks for the report with no user
     * given.
     */
    @SerializedName("userCode")
    private String userCode;

    public void setGtBuyTime(String gtBuyTime) {
        this.gtBuyTime = gtBuyTime;
    }

    public void setLtBuyTime(String ltBuyTime) {
        this.ltBuyTime = ltBuyTime;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
