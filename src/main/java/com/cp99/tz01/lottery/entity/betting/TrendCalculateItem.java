package com.cp99.tz01.lottery.entity.betting;

import java.util.List;

/**
 * A statistics row under a trend chart (e.g. 出现次数, 平均遗漏, 最大遗漏, 最大连出): its name and
 * one value per chart column, the values belonging to the last columns of the chart.
 */
public class TrendCalculateItem {
    private String name;
    /**
     * With 12 chart columns and 10 values, the first value goes under column 3.
     */
    private List<String> content;

    public String getName() {
        return name;
    }

    public List<String> getContent() {
        return content;
    }
}
