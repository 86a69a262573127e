package com.cp99.tz01.lottery.entity.homepage;

/**
 * One line of the account statement; amount is a number in text form, negative for money
 * going out.
 */
public class BalanceDetailEntity {
    private String tradeTypeDesc;
    private String tradeTime;
    /**
     * Text, so parse it before summing; a leading minus sign, as in "-12.50", marks an outflow.
     */
    private String amount;

    public String getTradeTypeDesc() {
        return tradeTypeDesc;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getAmount() {
        return amount;
    }
}
