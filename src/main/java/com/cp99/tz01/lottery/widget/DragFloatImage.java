package com.cp99.tz01.lottery.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可拖动的悬浮图标：随手指移动，松手后贴到较近的左边或右边；轻点仍是一次点击。
 */
public class DragFloatImage extends AppCompatImageView {

    private FloatDragHelper dragHelper;

    public DragFloatImage(Context context) {
        super(context);
        dragHelper = new FloatDragHelper(this);
    }

    public DragFloatImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = new FloatDragHelper(this);
    }

    public DragFloatImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = new FloatDragHelper(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean dragging = dragHelper.onTouch(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    setPressed(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 贴回较近的一边（页面滚动后调用）。
     */
    public void adjustPosition() {
        dragHelper.snapToEdge();
    }
}
