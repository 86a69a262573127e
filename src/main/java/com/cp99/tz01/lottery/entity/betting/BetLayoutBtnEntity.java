package com.cp99.tz01.lottery.entity.betting;

/**
 * A button of the toolbar or of the position bar of a play. operator is the value it stands
 * for; selected is local screen state.
 */
public class BetLayoutBtnEntity {
    private String operator;
    /**
     * Only selected has a setter; operator is never changed here.
     */
    private boolean selected;

    public String getOperator() {
        return operator;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
