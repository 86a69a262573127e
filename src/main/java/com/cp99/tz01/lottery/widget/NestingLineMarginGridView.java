/*
 * The same divider grid, with each line shortened by 12 dp at both ends.
 */
package com.cp99.tz01.lottery.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 NestingLineGridView，分隔线两端离格子边缘留出一段空白。
 */
public class NestingLineMarginGridView extends NestingLineGridView {

    private static final float LINE_MARGIN_DP = 12f;

    public NestingLineMarginGridView(Context context) {
        super(context);
    }

    public NestingLineMarginGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestingLineMarginGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLineMargin() {
        // Converted to pixels on each draw: at density 2 the gap is 24 px, at 1.5 it is 18 px.
        return Math.round(LINE_MARGIN_DP * getResources().getDisplayMetrics().density);
    }
}
