/*
 * Connects MyBankCardActivity's fields and click handler to views in its inflated layout. The
 * constructor looks up each required view by id, assigns addBankLayout and mRecyclerView, and
 * gives the add-card layout and the back button debounced listeners that both call target.onClick.
 * unbind reverses all of this and may run only once.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.myBankCard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  private View addBankLayoutClickView;

  private View backClickView;

  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    View view;
    // The add-card layout is both a bound field and a click target, so it is looked up once and
    // then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.layout_my_bank_card_add, "field 'addBankLayout' and method 'onClick'");
    target.addBankLayout = Utils.castView(view, R.id.layout_my_bank_card_add, "field 'addBankLayout'", LinearLayout.class);
    addBankLayoutClickView = view;
    // The debouncing listener ignores a rapid repeat tap, so a quick double tap does not open the
    // bind screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_my_bank_card, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_my_bank_card, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBankCardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addBankLayout = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    addBankLayoutClickView.setOnClickListener(null);
    addBankLayoutClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
