/*
 * Wraps a list of LotteryTypeEntity values and holds no other state; the list is null until set.
 */
package com.cp99.tz01.lottery.entity.homepage;

import java.util.List;

public class LotteryTypeListEntity {

    private List<LotteryTypeEntity> lotteryTypeList;

    public List<LotteryTypeEntity> getLotteryTypeList() {
        return lotteryTypeList;
    }

    public void setLotteryTypeList(List<LotteryTypeEntity> lotteryTypeList) {
        this.lotteryTypeList = lotteryTypeList;
    }
}
