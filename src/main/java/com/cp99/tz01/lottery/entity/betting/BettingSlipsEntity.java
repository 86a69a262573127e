/*
 * Holds one bet of the bet slip with its lottery, play, numbers, odds, rebate, amounts, count and
 * multiple, each set through its own setter. It copies itself through a Parcel so a slip can be
 * passed between Android components. writeToParcel writes seven strings, the odds list, three
 * doubles and two ints, and the protected constructor, reached through CREATOR, reads them back in
 * the same order.
 */
package com.cp99.tz01.lottery.entity.betting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One bet in the bet slip: play, numbers, unit cost, count, multiple and the odds chosen.
 */
public class BettingSlipsEntity implements Parcelable {
    private String lotteryId;
    private String code;
    private String lotteryPlayId;
    private String lotteryBettingId;
    private String lotteryNumber;
    private String playParentName;
    private String playChildName;
    /**
     * Each entry is a BetLayoutRateEntity, which carries its slider progress too, so that local
     * position survives parcelling.
     */
    private List<BetLayoutRateEntity> oddsList;
    private double rebate;
    private double costAmount;
    private double betAmount;
    private int betCount;
    private int multi;

    /**
     * Used when a slip is built with setters; the Parcel constructor alone would leave no
     * constructor without arguments.
     */
    public BettingSlipsEntity() {
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLotteryPlayId() {
        return lotteryPlayId;
    }

    public void setLotteryPlayId(String lotteryPlayId) {
        this.lotteryPlayId = lotteryPlayId;
    }

    public String getLotteryBettingId() {
        return lotteryBettingId;
    }

    public void setLotteryBettingId(String lotteryBettingId) {
        this.lotteryBettingId = lotteryBettingId;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public String getPlayParentName() {
        return playParentName;
    }

    public void setPlayParentName(String playParentName) {
        this.playParentName = playParentName;
    }

    public String getPlayChildName() {
        return playChildName;
    }

    public void setPlayChildName(String playChildName) {
        this.playChildName = playChildName;
    }

    public List<BetLayoutRateEntity> getOddsList() {
        return oddsList;
    }

    public void setOddsList(List<BetLayoutRateEntity> oddsList) {
        // The list is stored as given, not copied, so later changes to the caller's list show up
        // in this slip.
        this.oddsList = oddsList;
    }

    public double getRebate() {
        return rebate;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    public double getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(double costAmount) {
        this.costAmount = costAmount;
    }

    public double getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(double betAmount) {
        this.betAmount = betAmount;
    }

    public int getBetCount() {
        return betCount;
    }

    public void setBetCount(int betCount) {
        this.betCount = betCount;
    }

    public int getMulti() {
        return multi;
    }

    public void setMulti(int multi) {
        this.multi = multi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.lotteryId);
        dest.writeString(this.code);
        dest.writeString(this.lotteryPlayId);
        dest.writeString(this.lotteryBettingId);
        dest.writeString(this.lotteryNumber);
        dest.writeString(this.playParentName);
        dest.writeString(this.playChildName);
        // writeTypedList writes the size and then each element through its own writeToParcel; a
        // null list is written as -1 and read back as null.
        dest.writeTypedList(this.oddsList);
        dest.writeDouble(this.rebate);
        dest.writeDouble(this.costAmount);
        dest.writeDouble(this.betAmount);
        // betCount and multi go as ints after the three doubles; reading them before the doubles
        // would mix up the bytes.
        dest.writeInt(this.betCount);
        dest.writeInt(this.multi);
    }

    protected BettingSlipsEntity(Parcel in) {
        this.lotteryId = in.readString();
        this.code = in.readString();
        this.lotteryPlayId = in.readString();
        this.lotteryBettingId = in.readString();
        this.lotteryNumber = in.readString();
        this.playParentName = in.readString();
        this.playChildName = in.readString();
        // createTypedArrayList needs BetLayoutRateEntity.CREATOR to build each element, and it
        // returns a new ArrayList whatever list type was written.
        this.oddsList = in.createTypedArrayList(BetLayoutRateEntity.CREATOR);
        this.rebate = in.readDouble();
        this.costAmount = in.readDouble();
        this.betAmount = in.readDouble();
        this.betCount = in.readInt();
        this.multi = in.readInt();
    }

    /**
     * Android looks up this public static field by name when it rebuilds the object, so it must
     * keep this name and type.
     */
    public static final Parcelable.Creator<BettingSlipsEntity> CREATOR = new Parcelable.Creator<BettingSlipsEntity>() {
        @Override
        public BettingSlipsEntity createFromParcel(Parcel source) {
            return new BettingSlipsEntity(source);
        }

        @Override
        public BettingSlipsEntity[] newArray(int size) {
            return new BettingSlipsEntity[size];
        }
    };
}
