package com.cp99.tz01.lottery.entity.betting;

import java.util.List;

/**
 * A trend chart that can be shown, or a group of them (then children holds the charts).
 */
public class TrendItemEntity {
    private String displayId;
    private String displayName;
    /**
     * Groups nest the same type, so walking all the charts must recurse.
     */
    private List<TrendItemEntity> children;

    public String getDisplayId() {
        return displayId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<TrendItemEntity> getChildren() {
        return children;
    }
}
