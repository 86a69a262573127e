/*
 * Scrolls a single line of text to the left in a loop by moving the view's scroll offset a few
 * pixels on each posted frame. The scrolling flag and offset are shared by startScroll,
 * stopScroll, the frame task and the window attach callbacks. Detaching pauses the frames, and
 * attaching again resumes them while the flag is still set.
 */
package com.cp99.tz01.lottery.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 跑马灯：单行文字从右向左循环滚动。startScroll() 开始，stopScroll() 停下并回到开头。
 */
public class MarqueeView extends AppCompatTextView {

    /**
     * About 60 frames per second; at STEP pixels per frame the text moves roughly 2 / 0.016 = 125
     * pixels per second.
     */
    private static final long FRAME_DELAY = 16;
    private static final int STEP = 2;

    private boolean scrolling;
    private int offset;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            int textWidth = (int) getPaint().measureText(getText().toString());
            offset += STEP;
            // Once the text has left on the left, it comes back in from the right edge.
            if (offset > textWidth) {
                // Example: text 300 px wide in a view with 200 px of content width; once offset
                // passes 300 it becomes -200, which puts the start of the text at the right edge.
                offset = -(getWidth() - getPaddingLeft() - getPaddingRight());
            }
            scrollTo(offset, 0);
            postDelayed(this, FRAME_DELAY);
        }
    };

    public MarqueeView(Context context) {
        super(context);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(null);
        setHorizontallyScrolling(true);
    }

    public void startScroll() {
        removeCallbacks(scrollTask);
        offset = 0;
        scrollTo(0, 0);
        // Empty text never starts the loop, and the flag stays false so reattaching does not start
        // it either.
        scrolling = !TextUtils.isEmpty(getText());
        if (scrolling) {
            postDelayed(scrollTask, FRAME_DELAY);
        }
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(scrollTask);
        offset = 0;
        scrollTo(0, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            removeCallbacks(scrollTask);
            postDelayed(scrollTask, FRAME_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
