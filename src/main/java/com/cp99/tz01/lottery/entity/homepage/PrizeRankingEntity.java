/*
 * Holds one winners-list line, with user code, lottery name and prize total as text, and makes it
 * Parcelable; writeToParcel and the protected constructor move the three strings in the order
 * userCode, lotteryName, prizeTotal, linked by CREATOR.
 */
package com.cp99.tz01.lottery.entity.homepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A line of the winners list; prizeTotal is shown as it comes.
 */
public class PrizeRankingEntity implements Parcelable {
    private String userCode;
    private String lotteryName;
    private String prizeTotal;

    public PrizeRankingEntity() {
    }

    public String getUserCode() {
        return userCode;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getPrizeTotal() {
        return prizeTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.userCode);
        dest.writeString(this.lotteryName);
        dest.writeString(this.prizeTotal);
    }

    /**
     * Each read takes the next unnamed string, so the order here must match the writes or values
     * end up in the wrong fields.
     */
    protected PrizeRankingEntity(Parcel in) {
        this.userCode = in.readString();
        this.lotteryName = in.readString();
        this.prizeTotal = in.readString();
    }

    /**
     * Looked up by Android under this exact name when the object is unparcelled.
     */
    public static final Parcelable.Creator<PrizeRankingEntity> CREATOR = new Parcelable.Creator<PrizeRankingEntity>() {
        @Override
        public PrizeRankingEntity createFromParcel(Parcel source) {
            return new PrizeRankingEntity(source);
        }

        @Override
        public PrizeRankingEntity[] newArray(int size) {
            return new PrizeRankingEntity[size];
        }
    };
}
