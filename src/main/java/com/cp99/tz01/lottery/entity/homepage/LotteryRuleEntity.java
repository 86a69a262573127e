package com.cp99.tz01.lottery.entity.homepage;

/**
 * The rules of one lottery type: its name and the rules as HTML.
 */
public class LotteryRuleEntity {
    private String lotteryTypeName;
    /**
     * Null when unset; nothing in this class assigns it.
     */
    private String content;

    public String getLotteryTypeName() {
        return lotteryTypeName;
    }

    public String getContent() {
        return content;
    }
}
