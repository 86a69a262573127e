/*
 * Carries one promotion link of the agent with its code, type, status and bonus group number, and
 * can be parcelled. writeToParcel writes the six strings and then the int, and the protected
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.cp99.tz01.lottery.entity.agent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A promotion (extension) link of the agent. type "00" is for agents and "10" for players;
 * status "1" means enabled and "0" disabled; bonusGroupName is the bonus group number.
 */
public class ExtensionEntity implements Parcelable {
    private String expandId;
    private String expandCode;
    private String type;
    private String typeDesc;
    private String status;
    private String statusDesc;
    private int bonusGroupName;

    /**
     * Needed beside the Parcel constructor, which would otherwise leave the class without a
     * no-argument constructor.
     */
    public ExtensionEntity() {
    }

    public String getExpandId() {
        return expandId;
    }

    public String getExpandCode() {
        return expandCode;
    }

    public String getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public int getBonusGroupName() {
        return bonusGroupName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.expandId);
        dest.writeString(this.expandCode);
        dest.writeString(this.type);
        dest.writeString(this.typeDesc);
        dest.writeString(this.status);
        dest.writeString(this.statusDesc);
        // The read side expects an int in last place; writing it elsewhere or as another type
        // makes readInt return wrong data.
        dest.writeInt(this.bonusGroupName);
    }

    protected ExtensionEntity(Parcel in) {
        // readString gives back null for a field that was written as null, so unset strings
        // survive the round trip.
        this.expandId = in.readString();
        this.expandCode = in.readString();
        this.type = in.readString();
        this.typeDesc = in.readString();
        this.status = in.readString();
        this.statusDesc = in.readString();
        this.bonusGroupName = in.readInt();
    }

    public static final Parcelable.Creator<ExtensionEntity> CREATOR = new Parcelable.Creator<ExtensionEntity>() {
        @Override
        public ExtensionEntity createFromParcel(Parcel source) {
            return new ExtensionEntity(source);
        }

        @Override
        public ExtensionEntity[] newArray(int size) {
            return new ExtensionEntity[size];
        }
    };
}
