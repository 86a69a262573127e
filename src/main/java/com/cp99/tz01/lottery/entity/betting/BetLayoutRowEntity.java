/*
 * Describes one row of a play layout: its name, its "|"-separated ball texts and four flags. It
 * copies itself through a Parcel, writing the two strings and then each flag as a single byte.
 */
package com.cp99.tz01.lottery.entity.betting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of balls of a play layout. balls holds the ball texts separated by "|".
 */
public class BetLayoutRowEntity implements Parcelable {
    private String name;
    private String balls;
    private boolean chooseAll;
    private boolean repeatable;
    private boolean muti;
    private boolean charAtOne;

    /**
     * Kept next to the Parcel constructor so the class still has a no-argument constructor.
     */
    public BetLayoutRowEntity() {
    }

    public String getName() {
        return name;
    }

    public String getBalls() {
        return balls;
    }

    public boolean isChooseAll() {
        return chooseAll;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    public boolean isMuti() {
        return muti;
    }

    public boolean isCharAtOne() {
        return charAtOne;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.name);
        dest.writeString(this.balls);
        // Each boolean becomes byte 1 for true and 0 for false, in the order chooseAll,
        // repeatable, muti, charAtOne; the constructor must read them in the same order.
        dest.writeByte(this.chooseAll ? (byte) 1 : (byte) 0);
        dest.writeByte(this.repeatable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.muti ? (byte) 1 : (byte) 0);
        dest.writeByte(this.charAtOne ? (byte) 1 : (byte) 0);
    }

    protected BetLayoutRowEntity(Parcel in) {
        this.name = in.readString();
        this.balls = in.readString();
        // Any non-zero byte reads as true, so a written 1 gives true and 0 gives false.
        this.chooseAll = in.readByte() != 0;
        this.repeatable = in.readByte() != 0;
        this.muti = in.readByte() != 0;
        this.charAtOne = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BetLayoutRowEntity> CREATOR = new Parcelable.Creator<BetLayoutRowEntity>() {
        @Override
        public BetLayoutRowEntity createFromParcel(Parcel source) {
            return new BetLayoutRowEntity(source);
        }

        @Override
        public BetLayoutRowEntity[] newArray(int size) {
            return new BetLayoutRowEntity[size];
        }
    };
}
