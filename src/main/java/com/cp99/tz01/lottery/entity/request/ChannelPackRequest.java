/*
 * Request body carrying the channel and packName strings. Both fields are public, so they can be
 * assigned directly as well as through the setters, and no value is checked.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class ChannelPackRequest {
    @SerializedName("channel")
    public String channel;//	渠道编号
    @SerializedName("packName")
    public String packName;// 包名

    public String getPackName() {
        return packName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
