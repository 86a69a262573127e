package com.cp99.tz01.lottery.entity.homepage;

/**
 * A message to the user; content is HTML, createTime in milliseconds.
 */
public class MessageItem {
    private String title;
    private String content;
    /**
     * 0 when unset, which reads as the epoch rather than as missing.
     */
    private long createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
