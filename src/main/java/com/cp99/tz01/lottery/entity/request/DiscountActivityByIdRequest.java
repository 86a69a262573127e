/*
 * Wraps the single id of the promotion to fetch as a one-key JSON body written by Gson.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Query of one promotion.
 */
public class DiscountActivityByIdRequest {
    @SerializedName("resourceId")
    private String resourceId;

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
