package com.cp99.tz01.lottery.entity.homepage;

/**
 * An avatar the user may choose.
 */
public class HeadImage {
    /**
     * Null unless set from outside; nothing in this class assigns it.
     */
    private String netUrl;

    public String getNetUrl() {
        return netUrl;
    }
}
