/*
 * Holds a bonus group number and its rebate, and lets Android pass them between components by
 * writing both to a Parcel and reading them back through CREATOR in the same order.
 */
package com.cp99.tz01.lottery.entity.agent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bonus group the agent may give away: its number (e.g. 1950) and its rebate.
 */
public class BonusGroupEntity implements Parcelable {
    private int bonusGroupName;
    private double rebate;

    /**
     * Kept because declaring the Parcel constructor removes Java's implicit no-argument one.
     */
    public BonusGroupEntity() {
    }

    public int getBonusGroupName() {
        return bonusGroupName;
    }

    public double getRebate() {
        return rebate;
    }

    @Override
    public int describeContents() {
        // Zero because neither field is a file descriptor, so no special contents flag is needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeInt(this.bonusGroupName);
        dest.writeDouble(this.rebate);
    }

    protected BonusGroupEntity(Parcel in) {
        this.bonusGroupName = in.readInt();
        this.rebate = in.readDouble();
    }

    public static final Parcelable.Creator<BonusGroupEntity> CREATOR = new Parcelable.Creator<BonusGroupEntity>() {
        @Override
        public BonusGroupEntity createFromParcel(Parcel source) {
            return new BonusGroupEntity(source);
        }

        @Override
        public BonusGroupEntity[] newArray(int size) {
            return new BonusGroupEntity[size];
        }
    };
}
