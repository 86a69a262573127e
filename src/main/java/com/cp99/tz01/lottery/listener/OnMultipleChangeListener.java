package com.cp99.tz01.lottery.listener;

/**
 * The multiple (times the stake) of the row at position has been changed to value.
 */
public interface OnMultipleChangeListener {
    /**
     * value is the new multiple itself, not a change from the old one.
     */
    void onMultipleChanged(int position, int value);
}
