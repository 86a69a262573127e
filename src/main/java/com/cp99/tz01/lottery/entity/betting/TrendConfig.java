package com.cp99.tz01.lottery.entity.betting;

/**
 * Drawing options of a trend chart: showLine joins the drawn numbers of successive rows with a
 * line (charts with one drawn number per row).
 */
public class TrendConfig {
    /**
     * Defaults to false, so no line unless it is set.
     */
    private boolean showLine;

    public boolean isShowLine() {
        return showLine;
    }
}
