/*
 * A plain data holder for one drop-down row; the two-argument constructor sets the icon to 0,
 * which means no icon.
 */
package com.cp99.tz01.lottery.widget.dropdown;

/**
 * 下拉菜单的一项：id 由调用方定义，text 为显示文字，iconRes 为可选图标（0 为无）。
 */
public class DropDownItem {
    public int id;
    public String text;
    public int iconRes;

    public DropDownItem(int id, String text) {
        this(0, id, text);
    }

    public DropDownItem(int iconRes, int id, String text) {
        this.iconRes = iconRes;
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }
}
