/*
 * Holds seven double totals for an agent summary: profit and loss, buy, prize, rebate, recharge,
 * take fee and fanliTotal. The class only stores them and does no arithmetic. No rule here ties
 * profitLossTotal to the other fields.
 */
package com.cp99.tz01.lottery.entity.agent;

public class AgentTotalSummary {
    /**
     * Each field defaults to 0.0 until it is set. A zero therefore cannot be told apart from a
     * value that was never filled in.
     */
    private double profitLossTotal;
    private double buyTotal;
    private double prizeTotal;
    private double rebateTotal;
    private double rechargeTotal;
    private double takeFeeTotal;
    private double fanliTotal;

    public double getProfitLossTotal() {
        return profitLossTotal;
    }

    public void setProfitLossTotal(double profitLossTotal) {
        this.profitLossTotal = profitLossTotal;
    }

    public double getBuyTotal() {
        return buyTotal;
    }

    public void setBuyTotal(double buyTotal) {
        this.buyTotal = buyTotal;
    }

    public double getPrizeTotal() {
        return prizeTotal;
    }

    public void setPrizeTotal(double prizeTotal) {
        this.prizeTotal = prizeTotal;
    }

    public double getRebateTotal() {
        return rebateTotal;
    }

    public void setRebateTotal(double rebateTotal) {
        this.rebateTotal = rebateTotal;
    }

    public double getRechargeTotal() {
        return rechargeTotal;
    }

    public void setRechargeTotal(double rechargeTotal) {
        this.rechargeTotal = rechargeTotal;
    }

    public double getTakeFeeTotal() {
        return takeFeeTotal;
    }

    public void setTakeFeeTotal(double takeFeeTotal) {
        this.takeFeeTotal = takeFeeTotal;
    }

    public double getFanliTotal() {
        return fanliTotal;
    }

    public void setFanliTotal(double fanliTotal) {
        this.fanliTotal = fanliTotal;
    }
}
