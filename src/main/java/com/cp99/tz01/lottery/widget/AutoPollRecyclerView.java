/*
 * A RecyclerView that scrolls itself. start posts pollTask, which scrolls STEP pixels and re-posts
 * itself every FRAME_DELAY ms while running is true; stop clears the flag and the pending post.
 * Detaching removes the post but keeps the flag, so a list that was running resumes when it is
 * attached again.
 */
package com.cp99.tz01.lottery.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 自动滚动的列表：start() 后每帧向前滚动几个像素，stop() 停下。
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * 16 ms means about 60 posts a second, so a STEP of 2 gives roughly 120 pixels a second.
     */
    private static final long FRAME_DELAY = 16;
    private static final int STEP = 2;

    private boolean running;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // Both axes get the step; RecyclerView only scrolls along the axes its layout
                // manager allows.
                scrollBy(STEP, STEP);
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        // Removing first keeps repeated start calls from stacking tasks, which would multiply the
        // speed.
        removeCallbacks(pollTask);
        running = true;
        postDelayed(pollTask, FRAME_DELAY);
    }

    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A list that was stopped before detaching stays stopped.
        if (running) {
            removeCallbacks(pollTask);
            postDelayed(pollTask, FRAME_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(pollTask);
        super.onDetachedFromWindow();
    }
}
