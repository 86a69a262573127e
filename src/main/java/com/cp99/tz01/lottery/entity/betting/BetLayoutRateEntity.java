package com.cp99.tz01.lottery.entity.betting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The odds of one ball (or of the whole play): odds go from maxOdds down to minOdds as the
 * rebate is taken. progress is the local position of the rebate slider.
 */
public class BetLayoutRateEntity implements Parcelable {
    private String ball;
    private double maxOdds;
    private double minOdds;
    private double rebate;
    /**
     * progress is parcelled with the odds, so a slider position survives being passed on.
     */
    private int progress;

    public BetLayoutRateEntity() {
    }

    public String getBall() {
        return ball;
    }

    public double getMaxOdds() {
        return maxOdds;
    }

    public double getMinOdds() {
        return minOdds;
    }

    public double getRebate() {
        return rebate;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The only setter: odds and rebate are never changed here.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each double takes eight bytes; a mismatch with the reader shifts every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.ball);
        dest.writeDouble(this.maxOdds);
        dest.writeDouble(this.minOdds);
        dest.writeDouble(this.rebate);
        dest.writeInt(this.progress);
    }

    protected BetLayoutRateEntity(Parcel in) {
        this.ball = in.readString();
        this.maxOdds = in.readDouble();
        this.minOdds = in.readDouble();
        this.rebate = in.readDouble();
        this.progress = in.readInt();
    }

    public static final Parcelable.Creator<BetLayoutRateEntity> CREATOR = new Parcelable.Creator<BetLayoutRateEntity>() {
        @Override
        public BetLayoutRateEntity createFromParcel(Parcel source) {
            return new BetLayoutRateEntity(source);
        }

        @Override
        public BetLayoutRateEntity[] newArray(int size) {
            return new BetLayoutRateEntity[size];
        }
    };
}
