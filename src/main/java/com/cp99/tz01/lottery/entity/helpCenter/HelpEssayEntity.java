package com.cp99.tz01.lottery.entity.helpCenter;

/**
 * A help article found by guide name.
 */
public class HelpEssayEntity {
    /**
     * Both fields stay null unless filled from outside this class.
     */
    private String essayId;
    private String title;

    public String getEssayId() {
        return essayId;
    }

    public String getTitle() {
        return title;
    }
}
