/*
 * Request body carrying one betting record id; the SerializedName annotation keeps the Gson JSON
 * key as userBettingRecordId even if the field is renamed.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class BettingRecordQuery {

    @SerializedName("userBettingRecordId")
    private String userBettingRecordId;

    public String getUserBettingRecordId() {
        return userBettingRecordId;
    }

    public void setUserBettingRecordId(String userBettingRecordId) {
        this.userBettingRecordId = userBettingRecordId;
    }
}
