/*
 * Body of a paged member query, set through setters and serialized by Gson under the annotated
 * keys.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Paged query of the members under the agent (or under userId).
 */
public class AgentUserQueryRequest {
    /**
     * The page fields are ints, so a page field that is never set goes out as 0 instead of being
     * left out; only the String fields can be left out, and a default Gson does so when they are
     * null.
     */
    @SerializedName("current")
    private int current;
    @SerializedName("size")
    private int size;
    @SerializedName("userType")
    private String userType;
    @SerializedName("userCode")
    private String userCode;
    @SerializedName("userId")
    private String userId;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
