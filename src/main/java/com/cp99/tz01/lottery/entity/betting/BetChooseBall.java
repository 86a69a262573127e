/*
 * Pairs a chosen-ball string with an int selectedLine. Both are plain properties with no checks on
 * format or range, and selectedLine defaults to 0.
 */
package com.cp99.tz01.lottery.entity.betting;

public class BetChooseBall {
    private String chooseBall;
    private int selectedLine;

    public String getChooseBall() {
        return chooseBall;
    }

    public void setChooseBall(String chooseBall) {
        this.chooseBall = chooseBall;
    }

    public int getSelectedLine() {
        return selectedLine;
    }

    public void setSelectedLine(int selectedLine) {
        this.selectedLine = selectedLine;
    }
}
