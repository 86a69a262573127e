package com.cp99.tz01.lottery.entity.betting;

/**
 * A statistics row under a trend chart. Nothing reads a field yet; unknown JSON fields are
 * skipped.
 */
public class TrendCalculateItem {
}
