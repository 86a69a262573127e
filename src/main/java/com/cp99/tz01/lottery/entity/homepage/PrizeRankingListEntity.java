/*
 * Wraps an ArrayList of PrizeRankingEntity; because the type is ArrayList, the setter rejects
 * other List implementations at compile time.
 */
package com.cp99.tz01.lottery.entity.homepage;

import java.util.ArrayList;

public class PrizeRankingListEntity {

    private ArrayList<PrizeRankingEntity> prizeRankingList;

    public ArrayList<PrizeRankingEntity> getPrizeRankingList() {
        return prizeRankingList;
    }

    public void setPrizeRankingList(ArrayList<PrizeRankingEntity> prizeRankingList) {
        this.prizeRankingList = prizeRankingList;
    }
}
