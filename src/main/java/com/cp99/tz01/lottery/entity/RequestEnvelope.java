package com.cp99.tz01.lottery.entity;

/**
 * The JSON wrapper a request body travels in, and that an encrypted answer comes back in;
 * body holds the AES-encrypted JSON.
 */
public class RequestEnvelope {
    private String body;

    public String getBody() {
        return body;
    }

    /**
     * This takes text that is already encrypted; this class does no encryption itself.
     */
    public void setBody(String body) {
        this.body = body;
    }
}
