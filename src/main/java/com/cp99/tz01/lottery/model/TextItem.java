/*
 * Holds one mutable text value, which is null until setText is called.
 */
package com.cp99.tz01.lottery.model;

public class TextItem {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
