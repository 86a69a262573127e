/*
 * Holds one imgUrl string, sent by Gson as "imgUrl". getString and setString are its only
 * accessors.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class ImageUrlRequest {

    @SerializedName("imgUrl")
    private String imgUrl;

    public String getString() {
        return imgUrl;
    }

    public void setString(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
