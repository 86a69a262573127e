/*
 * Wraps a list of LotteryRuleEntity values in the field lotteryTypeRuleList, with no logic; the
 * getter returns null until the setter runs.
 */
package com.cp99.tz01.lottery.entity.homepage;

import java.util.List;

public class LotteryTypeRuleListEntity {

    private List<LotteryRuleEntity> lotteryTypeRuleList;

    public List<LotteryRuleEntity> getLotteryTypeRuleList() {
        return lotteryTypeRuleList;
    }

    public void setLotteryTypeRuleList(List<LotteryRuleEntity> lotteryTypeRuleList) {
        this.lotteryTypeRuleList = lotteryTypeRuleList;
    }
}
