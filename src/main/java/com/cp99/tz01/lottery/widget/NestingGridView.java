/*
 * A GridView that never limits its own height, so it lays out every row and leaves scrolling to
 * the container around it.
 */
package com.cp99.tz01.lottery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在可滚动布局或列表里的网格：不自己滚动，高度撑满全部行。
 */
public class NestingGridView extends GridView {

    public NestingGridView(Context context) {
        super(context);
    }

    public NestingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestingGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its size in the low 30 bits, so MAX_VALUE >> 2 is the largest size
        // it can carry; AT_MOST with it lets the grid take its full height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
