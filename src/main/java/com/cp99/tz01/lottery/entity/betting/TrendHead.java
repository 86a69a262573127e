package com.cp99.tz01.lottery.entity.betting;

import java.util.List;

/**
 * The header of a trend chart: the plain columns and the chart columns.
 */
public class TrendHead {
    private List<String> normal;
    /**
     * Both lists are stored as given, not copied, and have setters.
     */
    private List<String> content;

    public List<String> getNormal() {
        return normal;
    }

    public void setNormal(List<String> normal) {
        this.normal = normal;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
