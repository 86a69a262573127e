/*
 * Holds one help guide's name and icon address and makes it Parcelable so it can pass between
 * Android components; writeToParcel and the protected constructor move the two strings in the same
 * order, name first.
 */
package com.cp99.tz01.lottery.entity.helpCenter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A help guide: its name and icon URL.
 */
public class HelpGuideEntity implements Parcelable {
    private String name;
    private String netUrl;

    public HelpGuideEntity() {
    }

    public String getName() {
        return name;
    }

    public String getNetUrl() {
        return netUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.name);
        dest.writeString(this.netUrl);
    }

    /**
     * Reads name then netUrl; swapping these reads would silently exchange the two values.
     */
    protected HelpGuideEntity(Parcel in) {
        this.name = in.readString();
        this.netUrl = in.readString();
    }

    public static final Parcelable.Creator<HelpGuideEntity> CREATOR = new Parcelable.Creator<HelpGuideEntity>() {
        @Override
        public HelpGuideEntity createFromParcel(Parcel source) {
            return new HelpGuideEntity(source);
        }

        @Override
        public HelpGuideEntity[] newArray(int size) {
            return new HelpGuideEntity[size];
        }
    };
}
