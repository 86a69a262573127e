/*
 * Describes one menu entry with three ints: a menu id plus text and image resource ids. All three
 * are 0 until set, and no accessor checks the values.
 */
package com.cp99.tz01.lottery.entity.feedback;

public class MenuItem {
    private int menuId;
    private int textResId;
    private int imgResId;

    public int getMenuId() {
        return menuId;
    }
    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }
    public int getTextResId() {
        return textResId;
    }
    public void setTextResId(int textResId) {
        this.textResId = textResId;
    }
    public int getImgResId() {
        return imgResId;
    }
    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }
}
