/*
 * Describes one play option that can nest further plays through lotteryPlayList, and it also
 * carries a parentPlayId string. It holds display text (name, description, example, prize text,
 * layout), odds and rebate as strings, ball-count and button settings, and two double limits.
 * Every member is a plain getter or setter. No link is enforced between lastLeaf and an empty
 * child list, or between maxOdds and minOdds.
 */
package com.cp99.tz01.lottery.entity.betting;

import java.util.List;

public class BetPlay {
    private String lotteryPlayId;
    private String parentPlayId;
    private String playName;
    /**
     * lastLeaf and noRepeat are strings, not booleans, and the class puts no limit on their
     * values.
     */
    private String lastLeaf;
    private String playDesc;
    private String lotteryBettingId;
    private int lotteryNum;//投注球的个数
    private String lotteryNo;//投注号码 按钮数
    private String noRepeat;
    private String bettingExample;
    private String prizeDesc;
    private String layout;
    /**
     * Odds and rebate are strings, so any numeric comparison or arithmetic needs the caller to
     * parse them. That parsing can fail on blank or non-numeric text.
     */
    private String maxOdds;
    private String minOdds;
    private String rebate;
    /**
     * Child plays are of the same type, so the structure can nest to any depth. The list is null
     * until it is set.
     */
    private List<BetPlay> lotteryPlayList;
    /**
     * defaul is a string rather than a boolean, so callers decide which values mark a default.
     */
    private String defaul;
    /**
     * Both limits are doubles that default to 0.0 when never set.
     */
    private double singleLimit;
    private double itemLimit;

    public String getLotteryPlayId() {
        return lotteryPlayId;
    }

    public void setLotteryPlayId(String lotteryPlayId) {
        this.lotteryPlayId = lotteryPlayId;
    }

    public String getParentPlayId() {
        return parentPlayId;
    }

    public void setParentPlayId(String parentPlayId) {
        this.parentPlayId = parentPlayId;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public String getLastLeaf() {
        return lastLeaf;
    }

    public void setLastLeaf(String lastLeaf) {
        this.lastLeaf = lastLeaf;
    }

    public String getPlayDesc() {
        return playDesc;
    }

    public void setPlayDesc(String playDesc) {
        this.playDesc = playDesc;
    }

    public String getLotteryBettingId() {
        return lotteryBettingId;
    }

    public void setLotteryBettingId(String lotteryBettingId) {
        this.lotteryBettingId = lotteryBettingId;
    }

    public int getLotteryNum() {
        return lotteryNum;
    }

    public void setLotteryNum(int lotteryNum) {
        this.lotteryNum = lotteryNum;
    }

    public String getLotteryNo() {
        return lotteryNo;
    }

    public void setLotteryNo(String lotteryNo) {
        this.lotteryNo = lotteryNo;
    }

    public String getNoRepeat() {
        return noRepeat;
    }

    public void setNoRepeat(String noRepeat) {
        this.noRepeat = noRepeat;
    }

    public String getBettingExample() {
        return bettingExample;
    }

    public void setBettingExample(String bettingExample) {
        this.bettingExample = bettingExample;
    }

    public String getPrizeDesc() {
        return prizeDesc;
    }

    public void setPrizeDesc(String prizeDesc) {
        this.prizeDesc = prizeDesc;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getMaxOdds() {
        return maxOdds;
    }

    public void setMaxOdds(String maxOdds) {
        this.maxOdds = maxOdds;
    }

    public String getMinOdds() {
        return minOdds;
    }

    public void setMinOdds(String minOdds) {
        this.minOdds = minOdds;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public List<BetPlay> getLotteryPlayList() {
        return lotteryPlayList;
    }

    public void setLotteryPlayList(List<BetPlay> lotteryPlayList) {
        this.lotteryPlayList = lotteryPlayList;
    }

    public String getDefaul() {
        return defaul;
    }

    public void setDefaul(String defaul) {
        this.defaul = defaul;
    }

    public double getSingleLimit() {
        return singleLimit;
    }

    public void setSingleLimit(double singleLimit) {
        this.singleLimit = singleLimit;
    }

    public double getItemLimit() {
        return itemLimit;
    }

    public void setItemLimit(double itemLimit) {
        this.itemLimit = itemLimit;
    }
}
