package com.cp99.tz01.lottery.entity.feedback;

/**
 * A feedback of the user and its reply. stauts (so named by the server) is "00", "01" or
 * "02"; createTime is in milliseconds.
 */
public class Feedback {
    private String title;
    private String content;
    private String reply;
    /**
     * Compared as text: "00" and "0" are different values.
     */
    private String stauts;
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

    public String getReply() {
        return reply;
    }

    public String getStauts() {
        return stauts;
    }

    public long getCreateTime() {
        return createTime;
    }
}
