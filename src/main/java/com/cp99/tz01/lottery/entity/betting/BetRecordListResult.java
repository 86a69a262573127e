/*
 * Wraps one list of BetRecord entries. The list is null until setRecordList is called.
 */
package com.cp99.tz01.lottery.entity.betting;

import java.util.List;

public class BetRecordListResult {
    private List<BetRecord> recordList;

    public List<BetRecord> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<BetRecord> recordList) {
        this.recordList = recordList;
    }
}
