/*
 * Wires TrendActivity's four view fields and its click handler to the inflated layout. The
 * constructor looks up each id under source, failing if one is missing or of the wrong type.
 * Clicks on the back button and the name row go to target.onClick through debouncing listeners
 * that drop rapid repeat taps. unbind reverses this once, clearing the fields and listeners; a
 * second call throws.
 */
package com.cp99.tz01.lottery.ui.activity.trend;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TrendActivity_ViewBinding implements Unbinder {
  private TrendActivity target;

  /**
   * Kept so unbind can detach the listener set on it.
   */
  private View backTrendView;

  private View trendNameLayoutView;

  public TrendActivity_ViewBinding(TrendActivity target, View source) {
    this.target = target;

    View view;
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_trend_name, "field 'nameText'", TextView.class);
    target.lotteryNameText = Utils.findRequiredViewAsType(source, R.id.text_trend_lottery_name, "field 'lotteryNameText'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tab_trend, "field 'tabs'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_trend, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_trend, "method 'onClick'");
    backTrendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_trend_name, "method 'onClick'");
    trendNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TrendActivity target = this.target;
    // target is nulled before the clearing below, so a repeated unbind is caught here rather than
    // acting on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.lotteryNameText = null;
    target.tabs = null;
    target.viewpager = null;

    backTrendView.setOnClickListener(null);
    backTrendView = null;
    trendNameLayoutView.setOnClickListener(null);
    trendNameLayoutView = null;
  }
}
