/*
 * Carries the user record that registration returns, with the same fields as HomepageUser minus
 * avatar address and fund-password flag. It has only getters and assigns no field itself, so
 * values come from outside it; a field left unassigned reads as null, or 0.0 for balance.
 */
package com.cp99.tz01.lottery.entity.homepage;

/**
 * The new user as register answers it (the login answer without imgUrl and payPwdFlag).
 */
public class RegisterResult {
    private String token;
    private String userId;
    private String userCode;
    private String userType;
    private String realName;
    private String levelName;
    /**
     * A binary double, so amounts are held only approximately.
     */
    private double balance;
    private String expandCode;
    private String minBonusGroupName;
    private String bonusGroupName;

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
}
