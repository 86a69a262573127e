/*
 * Collects the fields of one recharge order into a JSON body; the caller sets the ones it needs
 * and Gson writes them under the annotated keys.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * A recharge.
 */
public class RechargeRequest {
    /**
     * The amount is a String, so it is sent exactly as the caller formatted it, with no numeric
     * conversion.
     */
    @SerializedName("totalFee")
    private String totalFee;
    @SerializedName("rechargeType")
    private String rechargeType;
    /**
     * With a default Gson, any of these String fields left null is left out of the body.
     */
    @SerializedName("companyAccountId")
    private String companyAccountId;
    @SerializedName("channelId")
    private String channelId;
    @SerializedName("bankCode")
    private String bankCode;
    @SerializedName("rechargeUsername")
    private String rechargeUsername;
    /**
     * Also a plain String; no time format is imposed here.
     */
    @SerializedName("rechargeTime")
    private String rechargeTime;
    @SerializedName("rechargeUserType")
    private String rechargeUserType;

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setCompanyAccountId(String companyAccountId) {
        this.companyAccountId = companyAccountId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setRechargeUsername(String rechargeUsername) {
        this.rechargeUsername = rechargeUsername;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public void setRechargeUserType(String rechargeUserType) {
        this.rechargeUserType = rechargeUserType;
    }
}
