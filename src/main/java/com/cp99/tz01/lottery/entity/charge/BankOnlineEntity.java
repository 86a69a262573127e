package com.cp99.tz01.lottery.entity.charge;

/**
 * A bank offered for online payment. remark holds the URL of the bank's icon.
 */
public class BankOnlineEntity {
    private String bankCode;
    private String bankName;
    private String remark;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getRemark() {
        return remark;
    }
}
