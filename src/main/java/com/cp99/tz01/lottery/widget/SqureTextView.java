/*
 * A TextView forced into a square whose side is its measured width, as in a number ball.
 */
package com.cp99.tz01.lottery.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 正方形的 TextView：高度等于宽度（号码球等）。
 */
public class SqureTextView extends AppCompatTextView {

    public SqureTextView(Context context) {
        super(context);
    }

    public SqureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SqureTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured twice: the natural width comes first, then both axes are fixed to it exactly,
        // so the height never follows the text.
        int size = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(size, size);
    }
}
