/*
 * Request body holding one userBettingRecordId string, which Gson sends under that same key. The
 * accessors are plain and do not check the format.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class BettingRecordIdRequest {
    @SerializedName("userBettingRecordId")
    private String userBettingRecordId;

    public String getUserBettingRecordId() {
        return userBettingRecordId;
    }

    public void setUserBettingRecordId(String userBettingRecordId) {
        this.userBettingRecordId = userBettingRecordId;
    }
}
