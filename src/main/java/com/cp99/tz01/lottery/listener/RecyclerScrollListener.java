package com.cp99.tz01.lottery.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Watches a list's scrolling: onLoadMore when the user scrolls it to its end (to load the next
 * page), and optionally each step of scrolling up or down.
 */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public abstract void onLoadMore();

    /**
     * The content moved up by distanceY pixels (the user swipes towards the end of the list).
     */
    public void onScrollUp(int distanceY) {
    }

    /**
     * The content moved down by distanceY pixels (the user swipes back towards the start).
     */
    public void onScrollDown(int distanceY) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A positive dy means the content moved towards the end. dy of zero reports nothing.
        if (dy > 0) {
            onScrollUp(dy);
            // At the bottom this can fire on several scroll steps, so callers of onLoadMore keep
            // their own loading flag.
            if (!recyclerView.canScrollVertically(1)) {
                onLoadMore();
            }
        } else if (dy < 0) {
            // Negated so both callbacks get a positive distance.
            onScrollDown(-dy);
        }
    }
}
