/*
 * Login body of four private strings, each serialized by Gson under its own name: userCode,
 * bonusGroupName, password and userType.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("userCode")
    private String userCode;
    @SerializedName("bonusGroupName")
    private String bonusGroupName;
    /**
     * The password is kept as a plain String and written into the JSON as is. Whatever string the
     * caller passes to setPassword is exactly what gets serialized.
     */
    @SerializedName("password")
    private String password;
    @SerializedName("userType")
    private String userType;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
