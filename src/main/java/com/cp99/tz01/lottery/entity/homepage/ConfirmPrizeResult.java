package com.cp99.tz01.lottery.entity.homepage;

/**
 * The balance after an activity prize was taken.
 */
public class ConfirmPrizeResult {
    /**
     * 0.0 when unset, indistinguishable from a real zero balance.
     */
    private double balance;

    public double getBalance() {
        return balance;
    }
}
