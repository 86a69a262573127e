/*
 * Holds one draw period: its record id, period number and four millisecond times, with a setter
 * for each field. It copies itself through a Parcel by writing the two strings and then the four
 * longs in a fixed order, which the protected constructor reads back through CREATOR.
 */
package com.cp99.tz01.lottery.entity.betting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A draw period of a lottery; the times are in milliseconds, sysDate being the server time.
 */
public class LotteryRecordEntity implements Parcelable {
    private String lotteryRecordId;
    private String periodNo;
    /**
     * prizeTime, beginTime, endTime and sysDate are longs because millisecond times pass the int
     * limit of 2,147,483,647, about 24.8 days.
     */
    private long prizeTime;
    private long beginTime;
    private long endTime;
    private long sysDate;

    /**
     * Needed for building a record with setters alone.
     */
    public LotteryRecordEntity() {
    }

    public String getLotteryRecordId() {
        return lotteryRecordId;
    }

    public void setLotteryRecordId(String lotteryRecordId) {
        this.lotteryRecordId = lotteryRecordId;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public long getPrizeTime() {
        return prizeTime;
    }

    public void setPrizeTime(long prizeTime) {
        this.prizeTime = prizeTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getSysDate() {
        return sysDate;
    }

    public void setSysDate(long sysDate) {
        this.sysDate = sysDate;
    }

    @Override
    public int describeContents() {
        // Zero since no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.lotteryRecordId);
        dest.writeString(this.periodNo);
        // The four longs must stay in the order prizeTime, beginTime, endTime, sysDate on both
        // sides. Swapping two here without doing the same in the constructor would silently swap
        // their values, as all four have the same type.
        dest.writeLong(this.prizeTime);
        dest.writeLong(this.beginTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.sysDate);
    }

    protected LotteryRecordEntity(Parcel in) {
        this.lotteryRecordId = in.readString();
        this.periodNo = in.readString();
        this.prizeTime = in.readLong();
        this.beginTime = in.readLong();
        this.endTime = in.readLong();
        this.sysDate = in.readLong();
    }

    public static final Parcelable.Creator<LotteryRecordEntity> CREATOR = new Parcelable.Creator<LotteryRecordEntity>() {
        @Override
        public LotteryRecordEntity createFromParcel(Parcel source) {
            return new LotteryRecordEntity(source);
        }

        @Override
        public LotteryRecordEntity[] newArray(int size) {
            return new LotteryRecordEntity[size];
        }
    };
}
