package com.cp99.tz01.lottery.entity;

/**
 * One styled piece of text for SpannableUtils. The ids are resource ids; 0 means the style
 * is not applied.
 */
public class SpanEntity {
    private String str;
    private int textColorId;
    private int bgId;
    private int textSizeId;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public int getTextColorId() {
        return textColorId;
    }

    /**
     * This is a colour resource id, not a colour value; an ARGB int here would be read as an id.
     */
    public void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
    }

    public int getBgId() {
        return bgId;
    }

    public int getTextSizeId() {
        return textSizeId;
    }

    public void setTextSizeId(int textSizeId) {
        this.textSizeId = textSizeId;
    }
}
