package com.cp99.tz01.lottery.entity.betting;

/**
 * One cell of a trend chart: its text, and whether it is a drawn number (hit), which the chart
 * shows as a ball; other cells hold the miss count or a plain value.
 */
public class TrendCell {
    private String value;
    /**
     * hit has no setter; only value can be changed here.
     */
    private boolean hit;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isHit() {
        return hit;
    }
}
