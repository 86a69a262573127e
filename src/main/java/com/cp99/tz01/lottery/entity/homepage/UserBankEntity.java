/*
 * Holds one of the user's bank cards: card id, account holder, bank name, opening bank name and
 * card number, all as strings. It is Parcelable: writeToParcel writes the five strings, and the
 * protected constructor, reached through CREATOR, reads them in the same sequence.
 */
package com.cp99.tz01.lottery.entity.homepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank card of the user.
 */
public class UserBankEntity implements Parcelable {
    private String userBankId;
    private String accountName;
    private String bankName;
    private String openBankName;
    /**
     * The card number is a String, so leading zeros and long digit runs are kept as given.
     */
    private String bankNo;

    public UserBankEntity() {
    }

    public String getUserBankId() {
        return userBankId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.userBankId);
        dest.writeString(this.accountName);
        dest.writeString(this.bankName);
        dest.writeString(this.openBankName);
        dest.writeString(this.bankNo);
    }

    /**
     * Reads must follow the write order; with five adjacent strings, one swap would silently move
     * a value such as bankName into openBankName.
     */
    protected UserBankEntity(Parcel in) {
        this.userBankId = in.readString();
        this.accountName = in.readString();
        this.bankName = in.readString();
        this.openBankName = in.readString();
        this.bankNo = in.readString();
    }

    public static final Parcelable.Creator<UserBankEntity> CREATOR = new Parcelable.Creator<UserBankEntity>() {
        @Override
        public UserBankEntity createFromParcel(Parcel source) {
            return new UserBankEntity(source);
        }

        @Override
        public UserBankEntity[] newArray(int size) {
            return new UserBankEntity[size];
        }
    };
}
