package com.cp99.tz01.lottery.entity.betting;

/**
 * One cell of a trend chart.
 */
public class TrendCell {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
