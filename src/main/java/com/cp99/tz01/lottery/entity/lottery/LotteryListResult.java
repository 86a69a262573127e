/*
 * Wraps one list of LotteryInfo entries. The type is written fully qualified even though it is in
 * the same package, so the qualification changes nothing.
 */
package com.cp99.tz01.lottery.entity.lottery;

import java.util.List;

public class LotteryListResult {
    private List<com.cp99.tz01.lottery.entity.lottery.LotteryInfo> lotteryList;

    public List<com.cp99.tz01.lottery.entity.lottery.LotteryInfo> getLotteryList() {
        return lotteryList;
    }

    public void setLotteryList(List<com.cp99.tz01.lottery.entity.lottery.LotteryInfo> lotteryList) {
        this.lotteryList = lotteryList;
    }
}
