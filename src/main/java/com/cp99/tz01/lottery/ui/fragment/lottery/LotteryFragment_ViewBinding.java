/*
 * Binds the two LotteryFragment views by id from the inflated layout and later clears them.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.cp99.tz01.lottery.ui.fragment.lottery;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class LotteryFragment_ViewBinding implements Unbinder {
  private LotteryFragment target;

  public LotteryFragment_ViewBinding(LotteryFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_lottery, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_lottery, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    LotteryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
