package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Query of help items by id.
 */
public class HelpGuideIdRequest {
    /**
     * This query goes by id; GuideQueryRequest goes by name.
     */
    @SerializedName("id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
