/*
 * Holds a single BettingInfo reference, read and replaced only through its getter and setter; it
 * starts as null.
 */
package com.cp99.tz01.lottery.entity.betting2;

public class BettingDetail {
    private BettingInfo bettingInfo;

    public BettingInfo getBettingInfo() {
        return bettingInfo;
    }

    public void setBettingInfo(BettingInfo bettingInfo) {
        this.bettingInfo = bettingInfo;
    }

}
