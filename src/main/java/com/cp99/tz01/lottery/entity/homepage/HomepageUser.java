/*
 * Carries the user record that login returns: session token, ids and codes, names, level and bonus
 * group names, avatar address, balance and fund-password flag. The class has only getters and
 * assigns no field itself, so every value comes from outside it. Any field left unassigned stays
 * null, or 0.0 for balance.
 */
package com.cp99.tz01.lottery.entity.homepage;

/**
 * The user as login answers it; payPwdFlag "1" means a fund password is set, userType "09"
 * marks an agent.
 */
public class HomepageUser {
    private String token;
    private String userId;
    private String userCode;
    private String userType;
    private String realName;
    private String levelName;
    /**
     * A binary double, so an amount such as 0.1 is held only approximately.
     */
    private double balance;
    private String expandCode;
    private String minBonusGroupName;
    private String bonusGroupName;
    private String imgUrl;
    private String payPwdFlag;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserType() {
        return userType;
    }

    public String getRealName() {
        return realName;
    }

    public String getLevelName() {
        return levelName;
    }

    public double getBalance() {
        return balance;
    }

    public String getExpandCode() {
        return expandCode;
    }

    public String getMinBonusGroupName() {
        return minBonusGroupName;
    }

    public String getBonusGroupName() {
        return bonusGroupName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPayPwdFlag() {
        return payPwdFlag;
    }
}
