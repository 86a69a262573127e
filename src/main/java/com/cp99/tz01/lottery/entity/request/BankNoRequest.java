/*
 * Carries one bankNo string, serialized by Gson as "bankNo". The field is public, so it can also
 * be assigned without the setter.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class BankNoRequest {
    @SerializedName("bankNo")
    public String bankNo;

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }
}
