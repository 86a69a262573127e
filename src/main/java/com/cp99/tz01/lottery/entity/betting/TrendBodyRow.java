package com.cp99.tz01.lottery.entity.betting;

import java.util.List;

/**
 * One row of a trend chart: the plain columns (period first) and the cells of the chart.
 */
public class TrendBodyRow {
    private List<String> normal;
    /**
     * Both lists have setters and are stored as given, not copied.
     */
    private List<TrendCell> content;

    public List<String> getNormal() {
        return normal;
    }

    public void setNormal(List<String> normal) {
        this.normal = normal;
    }

    public List<TrendCell> getContent() {
        return content;
    }

    public void setContent(List<TrendCell> content) {
        this.content = content;
    }
}
