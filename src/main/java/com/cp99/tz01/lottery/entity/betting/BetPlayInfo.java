/*
 * Bundles a BetLotteryInfo, a list of BetPlay entries and one defaulPlay. defaulPlay is held as a
 * separate reference and is not checked to be an element of lotteryPlayList.
 */
package com.cp99.tz01.lottery.entity.betting;

import java.util.List;

public class BetPlayInfo {
    private BetLotteryInfo lottery;
    private List<BetPlay> lotteryPlayList;
    private BetPlay defaulPlay;

    public BetLotteryInfo getLottery() {
        return lottery;
    }

    public void setLottery(BetLotteryInfo lottery) {
        this.lottery = lottery;
    }

    public List<BetPlay> getLotteryPlayList() {
        return lotteryPlayList;
    }

    public void setLotteryPlayList(List<BetPlay> lotteryPlayList) {
        this.lotteryPlayList = lotteryPlayList;
    }

    public BetPlay getDefaulPlay() {
        return defaulPlay;
    }

    public void setDefaulPlay(BetPlay defaulPlay) {
        this.defaulPlay = defaulPlay;
    }
}
