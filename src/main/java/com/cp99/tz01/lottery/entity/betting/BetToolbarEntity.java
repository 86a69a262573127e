package com.cp99.tz01.lottery.entity.betting;

import java.util.List;

/**
 * The toolbar of a row of balls (all, big, small, odd, even, clear ...): its buttons.
 */
public class BetToolbarEntity {
    /**
     * Uses the same button type as the position bar, BetLayoutBtnEntity.
     */
    private List<BetLayoutBtnEntity> btns;

    public List<BetLayoutBtnEntity> getBtns() {
        return btns;
    }
}
