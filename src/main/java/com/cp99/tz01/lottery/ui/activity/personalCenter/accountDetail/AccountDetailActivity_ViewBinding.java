/*
 * Wires the account detail screen's views and its two click targets into the activity, and undoes
 * that in unbind. The constructor assigns the four view fields. It then routes the back and filter
 * views to onClick through debouncing listeners, which drop a click that follows too soon after
 * another. unbind clears the fields and the listeners, and calling it a second time throws.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.accountDetail;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  /**
   * Kept only so unbind can detach the listener set on it.
   */
  private View backView;

  private View screenView;

  public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and these fields must stay in step.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_account_detail, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_account_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_account_detail, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mScreenDrawer = Utils.findRequiredView(source, R.id.screen_list_drawer, "field 'mScreenDrawer'");
    view = Utils.findRequiredView(source, R.id.back_account_detail, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_account_detail_screen, "method 'onClick'");
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a second unbind fails at the check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mDrawerLayout = null;
    target.mScreenDrawer = null;

    backView.setOnClickListener(null);
    backView = null;
    screenView.setOnClickListener(null);
    screenView = null;
  }
}
