/*
 * Collects the four card fields for a bind call; Gson serializes them under the annotated keys.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Binds a bank card.
 */
public class BankBindRequest {
    @SerializedName("accountName")
    private String accountName;
    /**
     * Kept as a String, so any leading zeros in the card number survive.
     */
    @SerializedName("bankNo")
    private String bankNo;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("openBankName")
    private String openBankName;

    /**
     * The only getter here; the other three fields cannot be read back from Java and reach the
     * server only through serialization.
     */
    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }
}
