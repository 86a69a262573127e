/*
 * Carries the title and content of a new feedback as a two-key JSON body that Gson builds from the
 * private fields.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * A new feedback.
 */
public class FeedbackRequest {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
