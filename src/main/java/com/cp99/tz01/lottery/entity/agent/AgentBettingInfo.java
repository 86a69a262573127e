/*
 * Holds one list of BettingItem objects from the betting2 package. A plain getter and setter
 * expose it, and the setter stores the reference it is given without copying or checks.
 */
package com.cp99.tz01.lottery.entity.agent;

import com.cp99.tz01.lottery.entity.betting2.BettingItem;

import java.util.List;

public class AgentBettingInfo {
    private List<BettingItem> bettingInfoList;

    public List<BettingItem> getBettingInfoList() {
        return bettingInfoList;
    }

    public void setBettingInfoList(List<BettingItem> bettingInfoList) {
        this.bettingInfoList = bettingInfoList;
    }
}
