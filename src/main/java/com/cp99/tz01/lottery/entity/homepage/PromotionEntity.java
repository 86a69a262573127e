package com.cp99.tz01.lottery.entity.homepage;

/**
 * A promotion in the list. isShow 1 shows it; contentType -1 opens targetUrl, 1 and 2 open
 * the detail of resourceId.
 */
public class PromotionEntity {
    private String resourceId;
    private String name;
    private String netUrl;
    private String targetUrl;
    /**
     * 0 when unset, a value the class comment lists for no action.
     */
    private int contentType;
    /**
     * An int, 0 when unset, so a missing flag differs from 1.
     */
    private int isShow;

    public String getResourceId() {
        return resourceId;
    }

    public String getName() {
        return name;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public int getContentType() {
        return contentType;
    }

    public int getIsShow() {
        return isShow;
    }
}
