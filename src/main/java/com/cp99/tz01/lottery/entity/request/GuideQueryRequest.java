package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Query of help articles by guide name.
 */
public class GuideQueryRequest {
    /**
     * This query goes by the guide's name; HelpGuideIdRequest goes by id.
     */
    @SerializedName("name")
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
