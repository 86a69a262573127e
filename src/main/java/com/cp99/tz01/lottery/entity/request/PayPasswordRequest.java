/*
 * Request body for pay password operations, holding a type and the current, old and new password
 * strings under their annotated Gson keys. The class requires no field, so any field left unset
 * stays null, and nothing here checks which fields fit payPwdType.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class PayPasswordRequest {

    /**
     * Held as a String, so the type does not limit which values it can take.
     */
    @SerializedName("payPwdType")
    private String payPwdType;

    @SerializedName("payPwd")
    private String payPwd;

    @SerializedName("oldPayPwd")
    private String oldPayPwd;

    @SerializedName("newPayPwd")
    private String newPayPwd;

    public String getPayPwdType() {
        return payPwdType;
    }

    public void setPayPwdType(String payPwdType) {
        this.payPwdType = payPwdType;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public String getOldPayPwd() {
        return oldPayPwd;
    }

    public void setOldPayPwd(String oldPayPwd) {
        this.oldPayPwd = oldPayPwd;
    }

    public String getNewPayPwd() {
        return newPayPwd;
    }

    public void setNewPayPwd(String newPayPwd) {
        this.newPayPwd = newPayPwd;
    }
}
