package com.cp99.tz01.lottery.entity.betting;

import java.util.List;

/**
 * The position bar of a play: its buttons.
 */
public class BetPositionBarEntity {
    /**
     * Uses the same button type as the toolbar, BetLayoutBtnEntity.
     */
    private List<BetLayoutBtnEntity> btns;

    public List<BetLayoutBtnEntity> getBtns() {
        return btns;
    }
}
