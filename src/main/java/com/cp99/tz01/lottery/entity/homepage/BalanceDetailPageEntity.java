/*
 * Holds one page of balance detail entries together with a total count that the caller reads
 * alongside the list.
 */
package com.cp99.tz01.lottery.entity.homepage;

import java.util.List;

public class BalanceDetailPageEntity {

    private List<BalanceDetailEntity> balanceDetailList;
    /**
     * Set on its own and never checked against balanceDetailList's size; it is 0 until setTotal is
     * called.
     */
    private int total;

    public List<BalanceDetailEntity> getBalanceDetailList() {
        return balanceDetailList;
    }

    public void setBalanceDetailList(List<BalanceDetailEntity> balanceDetailList) {
        this.balanceDetailList = balanceDetailList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
