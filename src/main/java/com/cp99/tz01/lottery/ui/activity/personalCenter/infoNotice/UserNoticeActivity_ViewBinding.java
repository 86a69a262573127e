/*
 * Binds the notice screen's swipe layout, title, list and empty-state layout into a
 * UserNoticeActivity, and sends taps on the back control to its onClick. unbind reverses all of
 * this. Each lookup throws if its view is missing or has the wrong type, and unbind throws if it
 * is called a second time.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.infoNotice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class UserNoticeActivity_ViewBinding implements Unbinder {
  private UserNoticeActivity target;

  private View viewBackNotice;

  public UserNoticeActivity_ViewBinding(final UserNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_notice, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_notice_title, "field 'titleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_notice, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutNoDataRecords = Utils.findRequiredViewAsType(source, R.id.layout_no_data_records, "field 'layoutNoDataRecords'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_notice, "method 'onClick'");
    viewBackNotice = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous click has been
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.titleText = null;
    target.mRecyclerView = null;
    target.layoutNoDataRecords = null;

    // The listener captures the activity, so it is detached before the view reference is dropped.
    viewBackNotice.setOnClickListener(null);
    viewBackNotice = null;
  }
}
