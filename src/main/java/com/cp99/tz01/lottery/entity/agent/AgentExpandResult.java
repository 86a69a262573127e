/*
 * Pairs a list of ExtensionEntity entries with an int total. Both setters store values as given,
 * so total is not derived from the list size and can differ from it.
 */
package com.cp99.tz01.lottery.entity.agent;

import java.util.List;

public class AgentExpandResult {
    private int total;
    private List<ExtensionEntity> expandList;

    public List<ExtensionEntity> getExpandList() {
        return expandList;
    }

    public void setExpandList(List<ExtensionEntity> expandList) {
        this.expandList = expandList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
