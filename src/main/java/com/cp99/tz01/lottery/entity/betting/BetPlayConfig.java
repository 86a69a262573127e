/*
 * Gathers the settings of one play: the balls string, the play name and type, rate and layout-row
 * lists, a toolbar and a position bar, format strings, a rule file name, zodiac and showRates
 * flags, tips, and a cost amount. It only stores values, and no setter checks or derives anything.
 * For example, costAmount is not computed here from balls or rates.
 */
package com.cp99.tz01.lottery.entity.betting;

import java.util.List;

public class BetPlayConfig {
    private String balls;
    private String playName;
    private double costAmount;//花费的金额
    /**
     * rates and layout are separate lists with no enforced relation in size or order. Either may
     * be null until set.
     */
    private List<BetLayoutRateEntity> rates;
    private List<BetLayoutRowEntity> layout;
    /**
     * toolbar and positionbar are object references that stay null unless set, so readers need
     * their own null checks.
     */
    private BetToolbarEntity toolbar;
    private String playType;
    private String rulefile;
    /**
     * format and bettingFormat are two distinct strings, and setting one leaves the other
     * unchanged.
     */
    private String format;
    private String rateType;
    private BetPositionBarEntity positionbar;
    /**
     * Both booleans default to false when they are not set.
     */
    private boolean zodiac;
    private boolean showRates;
    private String tips;
    private String bettingFormat;

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public String getBalls() {
        return balls;
    }

    public void setBalls(String balls) {
        this.balls = balls;
    }

    public BetToolbarEntity getToolbar() {
        return toolbar;
    }

    public void setToolbar(BetToolbarEntity toolbar) {
        this.toolbar = toolbar;
    }

    public List<BetLayoutRowEntity> getLayout() {
        return layout;
    }

    public void setLayout(List<BetLayoutRowEntity> layout) {
        this.layout = layout;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public List<BetLayoutRateEntity> getRates() {
        return rates;
    }

    public void setRates(List<BetLayoutRateEntity> rates) {
        this.rates = rates;
    }

    public double getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(double costAmount) {
        this.costAmount = costAmount;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getRulefile() {
        return rulefile;
    }

    public void setRulefile(String rulefile) {
        this.rulefile = rulefile;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public BetPositionBarEntity getPositionbar() {
        return positionbar;
    }

    public void setPositionbar(BetPositionBarEntity positionbar) {
        this.positionbar = positionbar;
    }

    public boolean isZodiac() {
        return zodiac;
    }

    public void setZodiac(boolean zodiac) {
        this.zodiac = zodiac;
    }

    public boolean isShowRates() {
        return showRates;
    }

    public void setShowRates(boolean showRates) {
        this.showRates = showRates;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getBettingFormat() {
        return bettingFormat;
    }

    public void setBettingFormat(String bettingFormat) {
        this.bettingFormat = bettingFormat;
    }
}
