/*
 * Groups lotteries under one category with its type, name and code, and parcels the whole group.
 * It writes three strings and then the list, whose entries are written and rebuilt by
 * BuyLotteryDetailEntity's own Parcel code.
 */
package com.cp99.tz01.lottery.entity.betting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A category of lotteries (code "all", "hot", "gpc", "dpc" ...) with its lotteries.
 */
public class LotteryTypeEntity implements Parcelable {
    private String lotteryType;
    private String lotteryTypeName;
    private String code;
    /**
     * Declared as ArrayList, matching the ArrayList that createTypedArrayList returns when the
     * group is read back.
     */
    private ArrayList<BuyLotteryDetailEntity> lotteryList;

    /**
     * Lets the class be created without a Parcel.
     */
    public LotteryTypeEntity() {
    }

    public String getLotteryType() {
        return lotteryType;
    }

    public String getLotteryTypeName() {
        return lotteryTypeName;
    }

    public String getCode() {
        return code;
    }

    public ArrayList<BuyLotteryDetailEntity> getLotteryList() {
        return lotteryList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.lotteryType);
        dest.writeString(this.lotteryTypeName);
        dest.writeString(this.code);
        // The size goes first and then each entry; a null list is written as -1 and comes back
        // null, while an empty one comes back empty.
        dest.writeTypedList(this.lotteryList);
    }

    protected LotteryTypeEntity(Parcel in) {
        this.lotteryType = in.readString();
        this.lotteryTypeName = in.readString();
        this.code = in.readString();
        this.lotteryList = in.createTypedArrayList(BuyLotteryDetailEntity.CREATOR);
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
