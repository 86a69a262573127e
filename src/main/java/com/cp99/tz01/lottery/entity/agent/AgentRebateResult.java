/*
 * Groups a list of AgentRebateItem rows with a count and grand totals for buy money and rebate
 * sums.
 */
package com.cp99.tz01.lottery.entity.agent;

import java.util.List;

public class AgentRebateResult {
    /**
     * Each total is stored as set and is never recomputed from rebateList. Code that changes the
     * list has to update these totals itself.
     */
    private int total;
    private double buyMoneyTotal;
    private double rebateSumTotal;
    private List<AgentRebateItem> rebateList;

    public List<AgentRebateItem> getRebateList() {
        return rebateList;
    }

    public void setRebateList(List<AgentRebateItem> rebateList) {
        this.rebateList = rebateList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public double getBuyMoneyTotal() {
        return buyMoneyTotal;
    }

    public void setBuyMoneyTotal(double buyMoneyTotal) {
        this.buyMoneyTotal = buyMoneyTotal;
    }

    public double getRebateSumTotal() {
        return rebateSumTotal;
    }

    public void setRebateSumTotal(double rebateSumTotal) {
        this.rebateSumTotal = rebateSumTotal;
    }
}
