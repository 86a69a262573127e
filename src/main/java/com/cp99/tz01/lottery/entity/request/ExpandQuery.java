/*
 * Carries one expandId string, written by Gson under the key expandId set by the annotation.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class ExpandQuery {

    @SerializedName("expandId")
    private String expandId;

    public String getExpandId() {
        return expandId;
    }

    public void setExpandId(String expandId) {
        this.expandId = expandId;
    }
}
