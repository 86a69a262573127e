/*
 * Holds a list of RechargeRecordEntity items together with a total count.
 */
package com.cp99.tz01.lottery.entity.homepage;

import java.util.List;

public class RechargeListEntity {

    private List<RechargeRecordEntity> rechargeList;

    /**
     * An independent int that defaults to 0; nothing here ties it to rechargeList's size.
     */
    private int total;

    public List<RechargeRecordEntity> getRechargeList() {
        return rechargeList;
    }

    public void setRechargeList(List<RechargeRecordEntity> rechargeList) {
        this.rechargeList = rechargeList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
