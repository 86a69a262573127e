/*
 * Holds one play's name and its two text limits, and makes them Parcelable so lists of them can
 * travel inside LotteryTypeEntity; writeToParcel and the protected constructor move the three
 * strings in the order playName, itemLimit, singleLimit.
 */
package com.cp99.tz01.lottery.entity.homepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The limits of one play. The limits are text, as they are shown as they come.
 */
public class BetSetItemEntity implements Parcelable {
    private String playName;
    private String itemLimit;
    private String singleLimit;

    public BetSetItemEntity() {
    }

    public String getPlayName() {
        return playName;
    }

    public String getItemLimit() {
        return itemLimit;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.playName);
        dest.writeString(this.itemLimit);
        dest.writeString(this.singleLimit);
    }

    /**
     * Reads must mirror the write order; a Parcel has no field names, so a swap here would quietly
     * exchange the two limits.
     */
    protected BetSetItemEntity(Parcel in) {
        this.playName = in.readString();
        this.itemLimit = in.readString();
        this.singleLimit = in.readString();
    }

    /**
     * LotteryTypeEntity passes this CREATOR to createTypedArrayList, which calls createFromParcel
     * once per element.
     */
    public static final Parcelable.Creator<BetSetItemEntity> CREATOR = new Parcelable.Creator<BetSetItemEntity>() {
        @Override
        public BetSetItemEntity createFromParcel(Parcel source) {
            return new BetSetItemEntity(source);
        }

        @Override
        public BetSetItemEntity[] newArray(int size) {
            return new BetSetItemEntity[size];
        }
    };
}
