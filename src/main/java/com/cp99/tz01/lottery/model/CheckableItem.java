/*
 * Holds one checked flag, which is false until setChecked changes it.
 */
package com.cp99.tz01.lottery.model;

public class CheckableItem {

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
