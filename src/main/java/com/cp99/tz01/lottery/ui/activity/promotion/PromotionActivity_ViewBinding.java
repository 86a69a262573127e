/*
 * Binds the promotion activity's refresh layout and recycler view to views found in a source
 * layout, and routes the back button through a debounced listener to the activity's onClick.
 * unbind nulls those fields and removes the listener; calling it a second time throws.
 */
package com.cp99.tz01.lottery.ui.activity.promotion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class PromotionActivity_ViewBinding implements Unbinder {
  private PromotionActivity target;

  /**
   * Kept so unbind can detach the listener set in the constructor.
   */
  private View backView;

  public PromotionActivity_ViewBinding(final PromotionActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_promotion, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_promotion, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_promotion, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionActivity target = this.target;
    // target doubles as the bound flag: null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
