package com.cp99.tz01.lottery.entity.homepage;

/**
 * A link, such as the online service address.
 */
public class BannerEntity {
    /**
     * Null unless set from outside; nothing in this class assigns it.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
