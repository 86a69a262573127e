/*
 * Wraps a single list of AgentBalanceDetail entries behind a getter and setter. The list stays
 * null until the setter is called.
 */
package com.cp99.tz01.lottery.entity.agent;

import java.util.List;

public class AgentBalanceDetailResult {
    private List<AgentBalanceDetail> balanceDetailList;

    public List<AgentBalanceDetail> getBalanceDetailList() {
        return balanceDetailList;
    }

    public void setBalanceDetailList(List<AgentBalanceDetail> balanceDetailList) {
        this.balanceDetailList = balanceDetailList;
    }
}
