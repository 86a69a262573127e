/*
 * Looks up the swipe-refresh layout, the list, the drawer and the drawer's content view for
 * CashRecordActivity, and fails at construction if any is missing or of the wrong type. Clicks on
 * the back and filter controls go through debouncing listeners to onClick. unbind nulls those
 * fields, detaches both listeners and throws if called a second time.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class CashRecordActivity_ViewBinding implements Unbinder {
  private CashRecordActivity target;

  /**
   * Click-only views have no field on the activity and are kept here so unbind can detach their
   * listeners.
   */
  private View viewBack;

  private View viewScreen;

  public CashRecordActivity_ViewBinding(final CashRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_cash_record, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_cash_record, "field 'mRecyclerView'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_cash_record, "field 'mDrawerLayout'", DrawerLayout.class);
    // Taken as a plain View, since the activity only passes it to the DrawerLayout open, close and
    // isDrawerOpen calls.
    target.mScreenDrawer = Utils.findRequiredView(source, R.id.screen_list_drawer, "field 'mScreenDrawer'");
    view = Utils.findRequiredView(source, R.id.back_cash_record, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cash_record_screen, "method 'onClick'");
    viewScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mDrawerLayout = null;
    target.mScreenDrawer = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewScreen.setOnClickListener(null);
    viewScreen = null;
  }
}
