package com.cp99.tz01.lottery.entity.lottery;

/**
 * The lottery shown above its draw history. status "0" means under maintenance; selfFlag "0"
 * means an official site (officialUrl) exists.
 */
public class LotteryDetail {
    private String lotteryId;
    private String lotteryName;
    private String lotteryIcon;
    private String periodNo;
    /**
     * status and selfFlag are codes compared as text: "0" and "00" are different values.
     */
    private String status;
    private String selfFlag;
    /**
     * Null when unset; check it before opening, whatever selfFlag says.
     */
    private String officialUrl;
    private String code;

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getLotteryIcon() {
        return lotteryIcon;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public String getStatus() {
        return status;
    }

    public String getSelfFlag() {
        return selfFlag;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public String getCode() {
        return code;
    }
}
