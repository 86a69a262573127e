/*
 * Gathers the sign-up fields into one JSON body; each is set by the caller and written by Gson
 * under its annotated key, with no validation done here.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Registers a user.
 */
public class RegisterRequest {
    @SerializedName("userCode")
    private String userCode;
    @SerializedName("password")
    private String password;
    @SerializedName("realName")
    private String realName;
    @SerializedName("idCard")
    private String idCard;
    /**
     * Phone, email and qq are kept as Strings, so leading zeros and symbols are sent unchanged.
     */
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    @SerializedName("qq")
    private String qq;
    @SerializedName("userType")
    private String userType;
    /**
     * A String passed through as given; when it is not set, a default Gson leaves the key out.
     */
    @SerializedName("expandCode")
    private String expandCode;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setExpandCode(String expandCode) {
        this.expandCode = expandCode;
    }
}
