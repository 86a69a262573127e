/*
 * Binds OrderAllFragment to its layout. Four views are looked up by id and cast into the
 * fragment's fields, and clicks on the bet-now button go to the fragment's onClick through a
 * debouncing listener. unbind clears those fields and the listener, and it throws if called a
 * second time.
 */
package com.cp99.tz01.lottery.ui.fragment.lotteryOrder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class OrderAllFragment_ViewBinding implements Unbinder {
  private OrderAllFragment target;

  /**
   * Kept only so unbind can detach its click listener; the fragment has no field for this button.
   */
  private View bettingImmediatelyView;

  public OrderAllFragment_ViewBinding(final OrderAllFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_order_empty, "field 'emptyLayout'", RelativeLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.text_order_no_record, "field 'emptyText'", TextView.class);
    // The button is required because onClick is bound to it, so a missing id throws here even
    // though no field stores it.
    view = Utils.findRequiredView(source, R.id.btn_order_betting_immediately, "method 'onClick'");
    bettingImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderAllFragment target = this.target;
    // The first call sets target to null, so any later call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyLayout = null;
    target.emptyText = null;

    bettingImmediatelyView.setOnClickListener(null);
    bettingImmediatelyView = null;
  }
}
