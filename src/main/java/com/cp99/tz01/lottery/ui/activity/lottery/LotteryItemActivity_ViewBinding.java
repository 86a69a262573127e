/*
 * Connects LotteryItemActivity's view fields and its onClick handler to the views under a root
 * view. Each view is looked up by id and cast, and an error naming the field is raised if the view
 * is missing or of another type. Five clickable views get a listener that forwards to
 * target.onClick, and those views are kept so that unbind can detach the listeners. unbind
 * reverses the binding by nulling the activity's fields, and it may run only once.
 */
package com.cp99.tz01.lottery.ui.activity.lottery;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class LotteryItemActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; null marks the bindings as cleared.
   */
  private LotteryItemActivity target;

  /**
   * The click targets are kept only so unbind can remove their listeners.
   */
  private View nameView;

  private View officialView;

  private View trendView;

  private View goBetView;

  private View backView;

  /**
   * source is the root view that every id is searched under.
   */
  public LotteryItemActivity_ViewBinding(final LotteryItemActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same lookup serves both the field and its listener.
    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_lottery_item_title, "field 'titleText'", TextView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.image_lottery_item_icon, "field 'iconImage'", ImageView.class);
    // A view that is both a field and a click target is found once, then cast, so a wrong type is
    // reported against the field.
    view = Utils.findRequiredView(source, R.id.text_lottery_item_name, "field 'nameText' and method 'onClick'");
    target.nameText = Utils.castView(view, R.id.text_lottery_item_name, "field 'nameText'", TextView.class);
    nameView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_lottery_item_official, "field 'officialText' and method 'onClick'");
    target.officialText = Utils.castView(view, R.id.text_lottery_item_official, "field 'officialText'", TextView.class);
    officialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.timeText = Utils.findRequiredViewAsType(source, R.id.text_lottery_item_time, "field 'timeText'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_lottery_item, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_lottery_item, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_lottery_go_bet, "field 'goBetLayout' and method 'onClick'");
    target.goBetLayout = Utils.castView(view, R.id.layout_lottery_go_bet, "field 'goBetLayout'", RelativeLayout.class);
    goBetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back and trend views are click targets only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.back_lottery_item, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_lottery_item_trend, "method 'onClick'");
    trendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LotteryItemActivity target = this.target;
    // Calling unbind a second time fails here instead of touching fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.iconImage = null;
    target.nameText = null;
    target.officialText = null;
    target.timeText = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.goBetLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable through
    // target.onClick.
    nameView.setOnClickListener(null);
    nameView = null;
    officialView.setOnClickListener(null);
    officialView = null;
    goBetView.setOnClickListener(null);
    goBetView = null;
    backView.setOnClickListener(null);
    backView = null;
    trendView.setOnClickListener(null);
    trendView = null;
  }
}
