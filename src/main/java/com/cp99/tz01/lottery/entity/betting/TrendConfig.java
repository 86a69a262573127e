package com.cp99.tz01.lottery.entity.betting;

/**
 * Drawing options of a trend chart. Nothing reads a field yet; unknown JSON fields are skipped.
 */
public class TrendConfig {
}
