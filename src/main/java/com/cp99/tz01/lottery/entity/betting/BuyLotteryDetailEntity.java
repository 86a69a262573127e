/*
 * Holds one lottery of the buy list: its id, name, icon, code, status, draw interval text and two
 * millisecond times. It copies itself through a Parcel, writing six strings and then the two
 * longs, and the protected constructor reads them back in that order through CREATOR.
 */
package com.cp99.tz01.lottery.entity.betting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A lottery in the buy list. status "0" means under maintenance; nextPrizeTime and sysDate
 * are in milliseconds.
 */
public class BuyLotteryDetailEntity implements Parcelable {
    private String lotteryId;
    private String lotteryName;
    private String lotteryIcon;
    private String code;
    private String status;
    private String prizeIntervalDesc;
    /**
     * Stored as long because millisecond times do not fit in an int, whose largest value,
     * 2,147,483,647 ms, is under 25 days.
     */
    private long nextPrizeTime;
    private long sysDate;

    /**
     * Lets the class be created without a Parcel, which declaring the Parcel constructor would
     * otherwise prevent.
     */
    public BuyLotteryDetailEntity() {
    }

    public String getLotteryId() {
        return lotteryId;
    }

    /**
     * Only lotteryId, lotteryName and lotteryIcon have setters; the other fields have getters
     * alone.
     */
    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getLotteryIcon() {
        return lotteryIcon;
    }

    public void setLotteryIcon(String lotteryIcon) {
        this.lotteryIcon = lotteryIcon;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getPrizeIntervalDesc() {
        return prizeIntervalDesc;
    }

    public long getNextPrizeTime() {
        return nextPrizeTime;
    }

    public long getSysDate() {
        return sysDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.lotteryId);
        dest.writeString(this.lotteryName);
        dest.writeString(this.lotteryIcon);
        dest.writeString(this.code);
        dest.writeString(this.status);
        dest.writeString(this.prizeIntervalDesc);
        // Must be read with readLong in the same place; readInt would read only part of the eight
        // bytes.
        dest.writeLong(this.nextPrizeTime);
        dest.writeLong(this.sysDate);
    }

    protected BuyLotteryDetailEntity(Parcel in) {
        this.lotteryId = in.readString();
        this.lotteryName = in.readString();
        this.lotteryIcon = in.readString();
        this.code = in.readString();
        this.status = in.readString();
        this.prizeIntervalDesc = in.readString();
        this.nextPrizeTime = in.readLong();
        this.sysDate = in.readLong();
    }

    /**
     * Parcel helpers such as the createTypedArrayList call in LotteryTypeEntity use this field to
     * rebuild each entry.
     */
    public static final Parcelable.Creator<BuyLotteryDetailEntity> CREATOR = new Parcelable.Creator<BuyLotteryDetailEntity>() {
        @Override
        public BuyLotteryDetailEntity createFromParcel(Parcel source) {
            return new BuyLotteryDetailEntity(source);
        }

        @Override
        public BuyLotteryDetailEntity[] newArray(int size) {
            return new BuyLotteryDetailEntity[size];
        }
    };
}
