/*
 * Carries one cash record and makes it Parcelable, so Android can pass it between components. The
 * record holds a fee id, an amount, account and bank details, a status with its description, a
 * time and a remark. writeToParcel and the private Parcel constructor must handle all nine fields
 * in the same order and with the same types, because a Parcel is read back in sequence. CREATOR is
 * the entry point Android uses to rebuild instances from a Parcel.
 */
package com.cp99.tz01.lottery.entity.homepage;

import android.os.Parcel;
import android.os.Parcelable;

public class CashRecordEntity implements Parcelable {

    private String userTakeFeeId;
    /**
     * Stored as a double and written with writeDouble, so the amount keeps binary floating-point
     * rounding rather than exact decimal values.
     */
    private double takeFee;
    private String accountName;
    private String bankName;
    private String bankNo;
    private String status;
    private String statusDesc;

    public CashRecordEntity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the case the nonzero flag
        // marks.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order fixes the Parcel layout, from userTakeFeeId first to remark last, so a new
        // field must be added at the same position in the Parcel constructor. writeString accepts
        // null, so unset strings come back as null.
        dest.writeString(this.userTakeFeeId);
        dest.writeDouble(this.takeFee);
        dest.writeString(this.accountName);
        dest.writeString(this.bankName);
        dest.writeString(this.bankNo);
        dest.writeString(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.takeFeeTime);
        dest.writeString(this.remark);
    }

    /**
     * Reads mirror writeToParcel step for step; a mismatch would shift every later value, for
     * example reading takeFee where a string was written.
     */
    private CashRecordEntity(Parcel in) {
        this.userTakeFeeId = in.readString();
        this.takeFee = in.readDouble();
        this.accountName = in.readString();
        this.bankName = in.readString();
        this.bankNo = in.readString();
        this.status = in.readString();
        this.statusDesc = in.readString();
        this.takeFeeTime = in.readString();
        this.remark = in.readString();
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR field, and unparcelling fails
     * at runtime without it.
     */
    public static final Parcelable.Creator<CashRecordEntity> CREATOR = new Parcelable.Creator<CashRecordEntity>() {
        @Override
        public CashRecordEntity createFromParcel(Parcel source) {
            return new CashRecordEntity(source);
        }

        @Override
        public CashRecordEntity[] newArray(int size) {
            return new CashRecordEntity[size];
        }
    };

    public String getUserTakeFeeId() {
        return userTakeFeeId;
    }

    public void setUserTakeFeeId(String userTakeFeeId) {
        this.userTakeFeeId = userTakeFeeId;
    }

    public double getTakeFee() {
        return takeFee;
    }

    public void setTakeFee(double takeFee) {
        this.takeFee = takeFee;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Declared after most accessors but still part of the Parcel layout, written and read right
     * after statusDesc.
     */
    private String takeFeeTime;
    private String remark;

    public String getTakeFeeTime() {
        return takeFeeTime;
    }

    public void setTakeFeeTime(String takeFeeTime) {
        this.takeFeeTime = takeFeeTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
