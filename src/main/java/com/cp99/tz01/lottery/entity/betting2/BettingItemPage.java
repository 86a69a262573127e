/*
 * Pairs one page of BettingItem rows with an int total. The total is stored on its own, so nothing
 * ties it to the list's size.
 */
package com.cp99.tz01.lottery.entity.betting2;

import java.util.List;

/**
 * 下注分页
 */
public class BettingItemPage
{
    private List<BettingItem> bettingInfoList;
    private int total;

    public List<BettingItem> getBettingInfoList() {
        return bettingInfoList;
    }

    public void setBettingInfoList(List<BettingItem> bettingInfoList) {
        this.bettingInfoList = bettingInfoList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
