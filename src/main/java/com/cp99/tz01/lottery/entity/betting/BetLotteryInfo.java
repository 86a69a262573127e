package com.cp99.tz01.lottery.entity.betting;

/**
 * The lottery a play detail belongs to.
 */
public class BetLotteryInfo {
    /**
     * Two identifiers, both text; the class has no setters.
     */
    private String lotteryId;
    private String code;

    public String getLotteryId() {
        return lotteryId;
    }

    public String getCode() {
        return code;
    }
}
