/*
 * Groups a TrendConfig, a TrendHead, a list of TrendBodyRow and a list of TrendCalculateItem, each
 * stored and returned by reference. The class enforces no rule between the body rows and the
 * calculate items, and each member stays null until set.
 */
package com.cp99.tz01.lottery.entity.betting;

import java.util.List;

public class BetSlip {
    private TrendConfig config;
    private TrendHead head;
    private List<TrendBodyRow> bodyList;
    private List<TrendCalculateItem> calculateList;

    public TrendConfig getConfig() {
        return config;
    }

    public void setConfig(TrendConfig config) {
        this.config = config;
    }

    public TrendHead getHead() {
        return head;
    }

    public void setHead(TrendHead head) {
        this.head = head;
    }

    public List<TrendBodyRow> getBodyList() {
        return bodyList;
    }

    public void setBodyList(List<TrendBodyRow> bodyList) {
        this.bodyList = bodyList;
    }

    public List<TrendCalculateItem> getCalculateList() {
        return calculateList;
    }

    public void setCalculateList(List<TrendCalculateItem> calculateList) {
        this.calculateList = calculateList;
    }
}
