package com.cp99.tz01.lottery.entity.homepage;

/**
 * A dictionary item, used as a filter choice: itemKey is the label, itemValue the value sent.
 * checked is local screen state.
 */
public class FilterItem {
    private String itemKey;
    private String itemValue;
    /**
     * The only field with a setter; it starts false, so every item begins unchecked.
     */
    private boolean checked;

    public String getItemKey() {
        return itemKey;
    }

    public String getItemValue() {
        return itemValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
