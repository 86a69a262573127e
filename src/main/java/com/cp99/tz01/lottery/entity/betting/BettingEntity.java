/*
 * Holds the screen state of one row of balls: its name, its balls, its toolbar buttons, a column
 * count and three display flags. All of these are set and read through plain accessors, with no
 * parsing or checks.
 */
package com.cp99.tz01.lottery.entity.betting;

import java.util.List;

/**
 * One row of balls on the betting screen (screen state, not read from JSON).
 */
public class BettingEntity {
    private String rowName;
    /**
     * Each BettingBallEntity keeps its own checked state, so this list carries the row's
     * selection.
     */
    private List<BettingBallEntity> ballEntityList;
    /**
     * BetLayoutBtnEntity's selected flag is changed in place, so buttons shared with another list
     * change there too.
     */
    private List<BetLayoutBtnEntity> btnEntityList;
    private int numColumns;
    private boolean isShowRate;
    private boolean isShowTop;
    private boolean isRateInside;

    public String getRowName() {
        return rowName;
    }

    public void setRowName(String rowName) {
        this.rowName = rowName;
    }

    public List<BettingBallEntity> getBallEntityList() {
        return ballEntityList;
    }

    public void setBallEntityList(List<BettingBallEntity> ballEntityList) {
        this.ballEntityList = ballEntityList;
    }

    public List<BetLayoutBtnEntity> getBtnEntityList() {
        return btnEntityList;
    }

    public void setBtnEntityList(List<BetLayoutBtnEntity> btnEntityList) {
        this.btnEntityList = btnEntityList;
    }

    public int getNumColumns() {
        return numColumns;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    public boolean isShowRate() {
        return isShowRate;
    }

    /**
     * The setters carry an "Is" prefix while the getters do not, so callers pair setIsShowRate
     * with isShowRate.
     */
    public void setIsShowRate(boolean isShowRate) {
        this.isShowRate = isShowRate;
    }

    public boolean isShowTop() {
        return isShowTop;
    }

    public void setIsShowTop(boolean isShowTop) {
        this.isShowTop = isShowTop;
    }

    public boolean isRateInside() {
        return isRateInside;
    }

    public void setIsRateInside(boolean isRateInside) {
        this.isRateInside = isRateInside;
    }
}
