/*
 * Wraps one list of LotteryTypeEntity entries, which is stored and returned by reference with no
 * copying or null handling.
 */
package com.cp99.tz01.lottery.entity.betting;

import java.util.List;

public class BetLotteryTypeResult {
    private List<LotteryTypeEntity> lotteryTypeList;

    public List<LotteryTypeEntity> getLotteryTypeList() {
        return lotteryTypeList;
    }

    public void setLotteryTypeList(List<LotteryTypeEntity> lotteryTypeList) {
        this.lotteryTypeList = lotteryTypeList;
    }
}
