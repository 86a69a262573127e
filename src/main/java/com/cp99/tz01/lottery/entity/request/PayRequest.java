/*
 * Payment body of three strings mapped by Gson: totalFee, userBankId and payPwd.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class PayRequest {
    /**
     * totalFee is a String rather than a number, so it is serialized as a JSON string. Its decimal
     * format is left entirely to the caller.
     */
    @SerializedName("totalFee")
    private String totalFee;
    @SerializedName("userBankId")
    private String userBankId;
    @SerializedName("payPwd")
    private String payPwd;

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getUserBankId() {
        return userBankId;
    }

    public void setUserBankId(String userBankId) {
        this.userBankId = userBankId;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
