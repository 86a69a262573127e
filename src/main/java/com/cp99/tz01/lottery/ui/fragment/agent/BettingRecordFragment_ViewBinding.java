/*
 * Binds the three views the betting-record fragment uses to its fields by id, and clears them
 * again on unbind.
 */
package com.cp99.tz01.lottery.ui.fragment.agent;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BettingRecordFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private BettingRecordFragment target;

    public BettingRecordFragment_ViewBinding(BettingRecordFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or one of another type fails, with the quoted
        // field name in the message.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_order_empty, "field 'emptyLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BettingRecordFragment target = this.target;
        // A second unbind throws, since the first one has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.emptyLayout = null;
    }
}
