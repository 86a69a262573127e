/*
 * Binds RechargeRecordActivity's refresh layout, list, empty view, drawer and drawer panel from
 * the inflated layout. Taps on the back, filter and recharge-now views are routed to the
 * activity's onClick, which switches on the view id. The three clickable views are kept here so
 * unbind can detach their listeners. unbind also nulls the five activity fields, so the activity
 * must not use them afterwards.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.recharge;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
  private RechargeRecordActivity target;

  private View backView;
  private View rechargeNowView;
  private View screenView;

  public RechargeRecordActivity_ViewBinding(final RechargeRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_recharge_record, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_recharge_record, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_recharge_record_empty, "field 'emptyLayout'", RelativeLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_recharge_record, "field 'mDrawerLayout'", DrawerLayout.class);
    // The drawer panel is bound as a plain View with no type check, since it is only passed to
    // openDrawer, closeDrawer and isDrawerOpen.
    target.mScreenDrawer = Utils.findRequiredView(source, R.id.screen_list_drawer, "field 'mScreenDrawer'");
    view = Utils.findRequiredView(source, R.id.back_recharge_record, "method 'onClick'");
    backView = view;
    // Each listener is ButterKnife's debouncing type, which ignores a repeat tap that lands before
    // the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_recharge_record_screen, "method 'onClick'");
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_record_recharge_immediately, "method 'onClick'");
    rechargeNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeRecordActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyLayout = null;
    target.mDrawerLayout = null;
    target.mScreenDrawer = null;

    backView.setOnClickListener(null);
    backView = null;
    screenView.setOnClickListener(null);
    screenView = null;
    rechargeNowView.setOnClickListener(null);
    rechargeNowView = null;
  }
}
