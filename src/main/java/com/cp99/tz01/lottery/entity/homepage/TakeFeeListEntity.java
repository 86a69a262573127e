/*
 * Holds a list of CashRecordEntity items plus a total count; each item is Parcelable and can be
 * passed on by itself.
 */
package com.cp99.tz01.lottery.entity.homepage;

import java.util.List;

public class TakeFeeListEntity {

    private List<CashRecordEntity> takeFeeList;

    /**
     * Defaults to 0 and is not checked against takeFeeList's size.
     */
    private int total;

    public List<CashRecordEntity> getTakeFeeList() {
        return takeFeeList;
    }

    public void setTakeFeeList(List<CashRecordEntity> takeFeeList) {
        this.takeFeeList = takeFeeList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
