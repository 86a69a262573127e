package com.cp99.tz01.lottery.entity.homepage;

/**
 * The detail of a promotion; content is HTML.
 */
public class DiscountActivity {
    private String name;
    /**
     * Both fields stay null unless filled from outside this class.
     */
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
