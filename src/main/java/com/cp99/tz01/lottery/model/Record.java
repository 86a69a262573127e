/*
 * A mutable holder for a record with a title, a numeric time, an image URL, a description and a
 * lottery number. Every field has a plain getter and setter and stays null or 0 until it is set.
 */
package com.cp99.tz01.lottery.model;

public class Record {
    private String title;
    /**
     * Stored as a raw long; nothing here fixes its unit.
     */
    private long time;
    private String imageUrl;
    private String description;
    private String lotteryNumber;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }
}
