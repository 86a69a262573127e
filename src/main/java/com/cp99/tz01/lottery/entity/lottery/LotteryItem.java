package com.cp99.tz01.lottery.entity.lottery;

/**
 * A lottery in a picker: id and name.
 */
public class LotteryItem {
    private String lotteryId;
    private String lotteryName;

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }
}
