/*
 * Holds one hot lottery shown on the home page: id, name, icon address, code, status and prize
 * interval, all as strings. It is Parcelable so it can pass between Android components.
 * writeToParcel writes the six strings, and the protected constructor, reached through CREATOR,
 * reads them back in the same sequence.
 */
package com.cp99.tz01.lottery.entity.homepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A hot lottery on the home page; status "0" means under maintenance.
 */
public class HomeHotEntity implements Parcelable {
    private String lotteryId;
    private String lotteryName;
    private String lotteryIcon;
    private String code;
    private String status;
    private String prizeInterval;

    public HomeHotEntity() {
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getLotteryIcon() {
        return lotteryIcon;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getPrizeInterval() {
        return prizeInterval;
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
        dest.writeString(this.prizeInterval);
    }

    /**
     * Reads the six strings in write order; because the Parcel stores no names, one misplaced read
     * would shift code, status and the rest into wrong fields.
     */
    protected HomeHotEntity(Parcel in) {
        this.lotteryId = in.readString();
        this.lotteryName = in.readString();
        this.lotteryIcon = in.readString();
        this.code = in.readString();
        this.status = in.readString();
        this.prizeInterval = in.readString();
    }

    /**
     * Android finds this by the name CREATOR when rebuilding the object, so renaming it or making
     * it non-static breaks unparcelling.
     */
    public static final Parcelable.Creator<HomeHotEntity> CREATOR = new Parcelable.Creator<HomeHotEntity>() {
        @Override
        public HomeHotEntity createFromParcel(Parcel source) {
            return new HomeHotEntity(source);
        }

        @Override
        public HomeHotEntity[] newArray(int size) {
            return new HomeHotEntity[size];
        }
    };
}
