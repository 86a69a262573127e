package com.cp99.tz01.lottery.entity.agent;

/**
 * One line of a sub-user's account statement. A negative amount is money going out.
 */
public class AgentBalanceDetail {
    /**
     * Holds only getters, so the values come from outside this class.
     */
    private String userCode;
    private double amount;
    /**
     * tradeTime stays text, unlike the millisecond longs kept by other entities in these packages.
     */
    private String tradeTime;
    private String tradeTypeDesc;

    public String getUserCode() {
        return userCode;
    }

    public double getAmount() {
        return amount;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getTradeTypeDesc() {
        return tradeTypeDesc;
    }
}
