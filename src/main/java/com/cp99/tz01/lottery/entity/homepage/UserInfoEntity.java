/*
 * Holds a user's summary: balance, sign-in flag and day count, level name and icon, real name, and
 * bonus group name and rebate; it has only getters and setters.
 */
package com.cp99.tz01.lottery.entity.homepage;

public class UserInfoEntity {
    /**
     * 账户余额
     */
    private double balance;
    /**
     * 是否签到
     */
    private int signFlag;

    /**
     * 签到天 数
     */
    private int signDay;

    /**
     * 等级名称
     */
    private String levelName;

    /**
     * 真实姓名
     */
    private String realName;

    /**
     * 用户等级图标
     */
    private String userLevelIcon;

    /**
     * 奖金组名字
     */
    private String bonusGroupName;

    /**
     * 奖金组返点
     */
    private float bonusGroupRebate;

    /**
     * A double that reads 0.0 when unset, so sums of balances carry binary floating-point
     * rounding.
     */
    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * Returned as a raw int; this class does not define what each value means.
     */
    public int getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(int signFlag) {
        this.signFlag = signFlag;
    }

    /**
     * Defaults to 0 when the day count was never set.
     */
    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserLevelIcon() {
        return userLevelIcon;
    }

    public void setUserLevelIcon(String userLevelIcon) {
        this.userLevelIcon = userLevelIcon;
    }

    public String getBonusGroupName() {
        return bonusGroupName;
    }

    public void setBonusGroupName(String bonusGroupName) {
        this.bonusGroupName = bonusGroupName;
    }

    /**
     * Stored as a float, unlike the double balance, so it keeps only about seven significant
     * digits.
     */
    public float getBonusGroupRebate() {
        return bonusGroupRebate;
    }

    public void setBonusGroupRebate(float bonusGroupRebate) {
        this.bonusGroupRebate = bonusGroupRebate;
    }
}
