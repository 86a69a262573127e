package com.cp99.tz01.lottery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 可拖动的悬浮菜单：随手指移动，松手后贴到较近的左边或右边；子视图的点击照常。
 */
public class DragFloatLinearLayout extends LinearLayout {

    private FloatDragHelper dragHelper;

    public DragFloatLinearLayout(Context context) {
        super(context);
        dragHelper = new FloatDragHelper(this);
    }

    public DragFloatLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = new FloatDragHelper(this);
    }

    public DragFloatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = new FloatDragHelper(this);
    }

    /**
     * Children get the touch until it moves past the touch slop; from then on the layout takes
     * it and drags.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.onTouch(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean dragging = dragHelper.onTouch(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !dragging) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
