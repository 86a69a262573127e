package com.cp99.tz01.lottery.entity.homepage;

/**
 * A notice; content is HTML, effectTime in milliseconds.
 */
public class NoticeEntity {
    private String title;
    private String content;
    /**
     * 0 when unset, which reads as the epoch rather than as missing.
     */
    private long effectTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getEffectTime() {
        return effectTime;
    }
}
