/*
 * Holds one recharge record: its id, time, type description, amount and amount detail, and a
 * status code with its description, all as strings kept exactly as received. It is Parcelable:
 * writeToParcel writes the seven strings in a fixed sequence, and the protected constructor,
 * reached through CREATOR, reads them back in that sequence. Nothing in the class parses or
 * formats the amount or time.
 */
package com.cp99.tz01.lottery.entity.homepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recharge. status "00", "01" or "02"; totalFee and the time are shown as they come.
 */
public class RechargeRecordEntity implements Parcelable {
    private String userRechargeId;
    private String createTime;
    private String rechargeTypeDesc;
    /**
     * Kept as text, so no rounding happens here; any arithmetic needs parsing first.
     */
    private String totalFee;
    private String totalFeeDetail;
    private String status;
    private String statusDesc;

    public RechargeRecordEntity() {
    }

    public String getUserRechargeId() {
        return userRechargeId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRechargeTypeDesc() {
        return rechargeTypeDesc;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getTotalFeeDetail() {
        return totalFeeDetail;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.userRechargeId);
        dest.writeString(this.createTime);
        dest.writeString(this.rechargeTypeDesc);
        dest.writeString(this.totalFee);
        dest.writeString(this.totalFeeDetail);
        dest.writeString(this.status);
        dest.writeString(this.statusDesc);
    }

    /**
     * Reads in write order; since the Parcel stores only values, swapping status and statusDesc
     * here would silently exchange them.
     */
    protected RechargeRecordEntity(Parcel in) {
        this.userRechargeId = in.readString();
        this.createTime = in.readString();
        this.rechargeTypeDesc = in.readString();
        this.totalFee = in.readString();
        this.totalFeeDetail = in.readString();
        this.status = in.readString();
        this.statusDesc = in.readString();
    }

    /**
     * Android needs this exact public static name to rebuild records, for example from a Bundle or
     * Intent extra.
     */
    public static final Parcelable.Creator<RechargeRecordEntity> CREATOR = new Parcelable.Creator<RechargeRecordEntity>() {
        @Override
        public RechargeRecordEntity createFromParcel(Parcel source) {
            return new RechargeRecordEntity(source);
        }

        @Override
        public RechargeRecordEntity[] newArray(int size) {
            return new RechargeRecordEntity[size];
        }
    };
}
