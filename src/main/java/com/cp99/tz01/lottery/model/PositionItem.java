/*
 * Wraps one int position given to the constructor; with no setter, it cannot change afterwards.
 */
package com.cp99.tz01.lottery.model;

public class PositionItem {

    private int position;

    public PositionItem(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
