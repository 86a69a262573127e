package com.cp99.tz01.lottery.entity.betting;

/**
 * One ball on the betting screen (screen state, not read from JSON). odds is the text shown
 * under the ball, numbers the numbers a zodiac stands for.
 */
public class BettingBallEntity {
    private String text;
    /**
     * Odds are text and kept as given; no number is worked out from them here.
     */
    private String odds;
    private String numbers;
    /**
     * checked and showRate start false, as Java defaults booleans.
     */
    private boolean checked;
    private boolean showRate;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShowRate() {
        return showRate;
    }

    public void setShowRate(boolean showRate) {
        this.showRate = showRate;
    }
}
