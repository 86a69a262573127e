/*
 * Holds a bank offered for online payment: its code, name and icon URL. It copies itself through a
 * Parcel by writing the three strings in order and reading them back in the same order.
 */
package com.cp99.tz01.lottery.entity.charge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank offered for online payment. remark holds the URL of the bank's icon. Parcelable because
 * it travels inside OnOffChargeEntity.
 */
public class BankOnlineEntity implements Parcelable {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order bankCode, bankName, remark must match the protected constructor; since all
        // three are strings, a mismatch swaps values without error.
        dest.writeString(this.bankCode);
        dest.writeString(this.bankName);
        dest.writeString(this.remark);
    }

    /**
     * This is the only declared constructor, so the class has no no-argument constructor.
     */
    protected BankOnlineEntity(Parcel in) {
        this.bankCode = in.readString();
        this.bankName = in.readString();
        this.remark = in.readString();
    }

    public static final Parcelable.Creator<BankOnlineEntity> CREATOR = new Parcelable.Creator<BankOnlineEntity>() {
        @Override
        public BankOnlineEntity createFromParcel(Parcel source) {
            return new BankOnlineEntity(source);
        }

        @Override
        public BankOnlineEntity[] newArray(int size) {
            return new BankOnlineEntity[size];
        }
    };
}
