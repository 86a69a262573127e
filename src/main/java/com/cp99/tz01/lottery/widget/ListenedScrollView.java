/*
 * A ScrollView that passes every change of its scroll position to one optional listener, with the
 * new and previous offsets in pixels; the listener can be set or replaced at any time.
 */
package com.cp99.tz01.lottery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView。
 */
public class ListenedScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public ListenedScrollView(Context context) {
        super(context);
    }

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The base class runs first, so the view has already moved when the listener sees x and y;
        // with no listener set, nothing is reported.
        super.onScrollChanged(x, y, oldX, oldY);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    public interface OnScrollListener {
        void onScrollChanged(ListenedScrollView scrollView, int x, int y, int oldX, int oldY);
    }
}
