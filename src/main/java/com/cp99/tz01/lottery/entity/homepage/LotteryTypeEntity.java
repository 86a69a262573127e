/*
 * Groups one lottery type's name with the list of its play limits and makes the whole tree
 * Parcelable. writeToParcel writes the name and then the list, each element through
 * BetSetItemEntity's own writeToParcel. The protected constructor reads both back in that order.
 */
package com.cp99.tz01.lottery.entity.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A lottery type with the limits of its plays.
 */
public class LotteryTypeEntity implements Parcelable {
    private String lotteryTypeName;
    private ArrayList<BetSetItemEntity> lotteryPlayList;

    public LotteryTypeEntity() {
    }

    public String getLotteryTypeName() {
        return lotteryTypeName;
    }

    /**
     * Returns the held list itself, so edits by the caller change this object.
     */
    public ArrayList<BetSetItemEntity> getLotteryPlayList() {
        return lotteryPlayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.lotteryTypeName);
        dest.writeTypedList(this.lotteryPlayList);
    }

    protected LotteryTypeEntity(Parcel in) {
        this.lotteryTypeName = in.readString();
        // createTypedArrayList rebuilds each element with BetSetItemEntity.CREATOR and gives back
        // null when a null list was written.
        this.lotteryPlayList = in.createTypedArrayList(BetSetItemEntity.CREATOR);
    }

    public static final Parcelable.Creator<LotteryTypeEntity> CREATOR = new Parcelable.Creator<LotteryTypeEntity>() {
        @Override
        public LotteryTypeEntity createFromParcel(Parcel source) {
            return new LotteryTypeEntity(source);
        }

        @Override
        public LotteryTypeEntity[] newArray(int size) {
            return new LotteryTypeEntity[size];
        }
    };
}
