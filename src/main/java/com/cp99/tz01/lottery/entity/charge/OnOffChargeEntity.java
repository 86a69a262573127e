/*
 * Describes one recharge channel, its receiving account and, for online channels, the banks on
 * offer, and moves it between Android components as a Parcelable. writeToParcel writes the fifteen
 * string fields and then the bank list in a fixed sequence. CREATOR hands the Parcel to the
 * protected constructor, which reads them back in that sequence. The class has only getters, so
 * the Parcel constructor is the only place in it that assigns a field.
 */
package com.cp99.tz01.lottery.entity.charge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A way to recharge. onOrOff "00" is online and "01" offline; accountType "0" is a UnionPay
 * card, "01" a bank account. channelDescribe and remark are HTML.
 */
public class OnOffChargeEntity implements Parcelable {
    private String companyAccountId;
    private String channelId;
    private String onOrOff;
    private String accountType;
    private String channelName;
    private String channelDescribe;
    private String channelIcon;
    private String remark;
    private String bankName;
    private String accountName;
    private String bankNo;
    private String openBankName;
    private String accountIcon;
    private String accountImgUrl;
    private String stepDescribe;
    /**
     * The banks an online channel lets the user pick (bankCode of the recharge); empty for others.
     */
    private ArrayList<BankOnlineEntity> bankList;

    /**
     * Sets no field, so every getter of an instance built here returns null unless its fields are
     * assigned from outside the class.
     */
    public OnOffChargeEntity() {
    }

    public String getCompanyAccountId() {
        return companyAccountId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getOnOrOff() {
        return onOrOff;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelDescribe() {
        return channelDescribe;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public String getRemark() {
        return remark;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public String getAccountIcon() {
        return accountIcon;
    }

    public String getAccountImgUrl() {
        return accountImgUrl;
    }

    public String getStepDescribe() {
        return stepDescribe;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes show in this object and are
     * written by the next writeToParcel; it may be null.
     */
    public ArrayList<BankOnlineEntity> getBankList() {
        return bankList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.companyAccountId);
        dest.writeString(this.channelId);
        dest.writeString(this.onOrOff);
        dest.writeString(this.accountType);
        dest.writeString(this.channelName);
        dest.writeString(this.channelDescribe);
        dest.writeString(this.channelIcon);
        dest.writeString(this.remark);
        dest.writeString(this.bankName);
        dest.writeString(this.accountName);
        dest.writeString(this.bankNo);
        dest.writeString(this.openBankName);
        dest.writeString(this.accountIcon);
        dest.writeString(this.accountImgUrl);
        dest.writeString(this.stepDescribe);
        // writeTypedList writes the element count and then each BankOnlineEntity through its own
        // writeToParcel; a null list is written as a count of -1 rather than failing.
        dest.writeTypedList(this.bankList);
    }

    /**
     * A Parcel carries no field names, only values in sequence, so a field read out of turn would
     * silently take its neighbour's value and shift every later field.
     */
    protected OnOffChargeEntity(Parcel in) {
        this.companyAccountId = in.readString();
        this.channelId = in.readString();
        this.onOrOff = in.readString();
        this.accountType = in.readString();
        this.channelName = in.readString();
        this.channelDescribe = in.readString();
        this.channelIcon = in.readString();
        this.remark = in.readString();
        this.bankName = in.readString();
        this.accountName = in.readString();
        this.bankNo = in.readString();
        this.openBankName = in.readString();
        this.accountIcon = in.readString();
        this.accountImgUrl = in.readString();
        this.stepDescribe = in.readString();
        // Rebuilds the list with BankOnlineEntity.CREATOR; when a null list was written the count
        // is -1 and the result is null again, so null survives the round trip.
        this.bankList = in.createTypedArrayList(BankOnlineEntity.CREATOR);
    }

    /**
     * Android looks this field up by the exact name CREATOR when unparcelling, so it must stay
     * public, static and so named; newArray serves callers that need a typed array.
     */
    public static final Parcelable.Creator<OnOffChargeEntity> CREATOR = new Parcelable.Creator<OnOffChargeEntity>() {
        @Override
        public OnOffChargeEntity createFromParcel(Parcel source) {
            return new OnOffChargeEntity(source);
        }

        @Override
        public OnOffChargeEntity[] newArray(int size) {
            return new OnOffChargeEntity[size];
        }
    };
}
