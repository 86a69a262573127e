package com.cp99.tz01.lottery.listener;

/**
 * A tap on the row or cell at position.
 */
public interface OnItemClickListener {
    /**
     * Only the index is passed, so implementations look up the tapped item in their own list.
     */
    void onItemClick(int position);
}
