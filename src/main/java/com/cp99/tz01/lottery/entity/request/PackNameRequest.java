/*
 * Carries a packName string under the Gson key packName; the field is public, so it can be set
 * directly as well as through setPackName.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class PackNameRequest {

    @SerializedName("packName")
    public String packName;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
