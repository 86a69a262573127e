/*
 * Wraps a single availableId string. Gson writes it under the JSON key availableId, which is the
 * same as the field name.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class AvailableIdRequest {
    @SerializedName("availableId")
    private String availableId;

    public String getAvailableId() {
        return availableId;
    }

    public void setAvailableId(String availableId) {
        this.availableId = availableId;
    }
}
