/*
 * Request body with a userCode and a bonusGroupName, each written by Gson under its own field
 * name. LoginRequest and the bonus group info classes use the same bonusGroupName key.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class BonusGroupRequest {
    @SerializedName("userCode")
    private String userCode;
    @SerializedName("bonusGroupName")
    private String bonusGroupName;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getBonusGroupName() {
        return bonusGroupName;
    }

    public void setBonusGroupName(String bonusGroupName) {
        this.bonusGroupName = bonusGroupName;
    }
}
