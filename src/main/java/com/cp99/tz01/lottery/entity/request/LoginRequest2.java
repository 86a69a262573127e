/*
 * Carries the login credentials as a JSON body: Gson writes userCode and password as set, with no
 * hashing or checking done here.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Login with user code and password.
 */
public class LoginRequest2 {
    @SerializedName("userCode")
    private String userCode;
    @SerializedName("password")
    private String password;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
