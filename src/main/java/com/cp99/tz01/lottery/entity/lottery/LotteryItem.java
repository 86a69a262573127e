package com.cp99.tz01.lottery.entity.lottery;

/**
 * A lottery in a picker: id, name and code (the lottery kind, e.g. ssc or 6hc).
 */
public class LotteryItem {
    /**
     * There are no setters or constructor, so these fields stay null unless something sets them by
     * reflection, as a JSON parser does.
     */
    private String lotteryId;
    private String lotteryName;
    private String code;

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getCode() {
        return code;
    }
}
