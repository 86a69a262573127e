package com.cp99.tz01.lottery.entity;

/**
 * Token for connecting to the IM server.
 */
public class RongyunToken {
    /**
     * No setter is defined; the token is read through getToken only.
     */
    private String token;

    public String getToken() {
        return token;
    }
}
