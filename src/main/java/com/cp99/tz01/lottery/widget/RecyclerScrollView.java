/*
 * A NestedScrollView that does not take over a touch once it has become a sideways drag, so
 * horizontally scrolling children keep it; all other gestures are handled by the base class.
 */
package com.cp99.tz01.lottery.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 首页的滚动容器：竖直滑动由它滚动，横向滑动留给里面的横幅和列表。
 */
public class RecyclerScrollView extends NestedScrollView {

    private final int touchSlop;
    private float startX;
    private float startY;

    public RecyclerScrollView(Context context) {
        this(context, null);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the origin that every later move is compared with.
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Declined only once the sideways distance passes the touch slop and exceeds the
                // vertical one: dx 20, dy 5 with slop 8 stays with the child, while dx 6 is below
                // the slop and goes to the base class.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
