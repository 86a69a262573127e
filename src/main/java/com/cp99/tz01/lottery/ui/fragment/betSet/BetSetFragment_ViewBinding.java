/*
 * Sets BetSetFragment's RecyclerView field from the source view. unbind clears the field so the
 * fragment no longer holds the view; a second unbind throws.
 */
package com.cp99.tz01.lottery.ui.fragment.betSet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BetSetFragment_ViewBinding implements Unbinder {
  private BetSetFragment target;

  public BetSetFragment_ViewBinding(BetSetFragment target, View source) {
    this.target = target;

    // Throws, naming mRecyclerView, if the layout has no such id or the view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_bet_set, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BetSetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
