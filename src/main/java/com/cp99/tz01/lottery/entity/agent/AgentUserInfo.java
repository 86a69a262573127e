/*
 * Keeps a user code and a user id. Both are given at construction and can be replaced later
 * through setters.
 */
package com.cp99.tz01.lottery.entity.agent;

public class AgentUserInfo {
    private String mUerCode;
    private String mUserId;

    /**
     * There is no no-argument constructor, so callers must pass both values. Neither value is
     * checked, so null is accepted.
     */
    public AgentUserInfo(String uerCode, String userId) {
        mUerCode = uerCode;
        mUserId = userId;
    }

    public String getUerCode() {
        return mUerCode;
    }

    public void setUerCode(String uerCode) {
        mUerCode = uerCode;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
