package com.cp99.tz01.lottery.entity.agent;

/**
 * A member under the agent. bonusGroupName is the bonus group number (e.g. 1950), from which
 * the rebate is worked out; loginTime is in milliseconds; onlineStatus "00" means offline.
 */
public class AgentEntity {
    private String userId;
    private String userCode;
    private String userTypeText;
    /**
     * Held as an int, so a group number such as 1950 compares as a number, not as text.
     */
    private int bonusGroupName;
    private double balance;
    private double totalFee;
    private double takeFee;
    private int subuserCount;
    /**
     * onlineStatus is text: compare it with equals("00"), since == checks identity.
     */
    private String onlineStatus;
    private int offLineDay;
    /**
     * A long, because millisecond times pass int range after about 24.8 days (2^31 ms).
     */
    private long loginTime;

    public String getUserId() {
        return userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserTypeText() {
        return userTypeText;
    }

    public int getBonusGroupName() {
        return bonusGroupName;
    }

    public double getBalance() {
        return balance;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public double getTakeFee() {
        return takeFee;
    }

    public int getSubuserCount() {
        return subuserCount;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public int getOffLineDay() {
        return offLineDay;
    }

    public long getLoginTime() {
        return loginTime;
    }
}
