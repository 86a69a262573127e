/*
 * Wires the buy-lottery fragment's views and click handler from the inflated layout, and undoes
 * the wiring on unbind. Each lookup throws if its view is missing, so the layout must contain all
 * five ids.
 */
package com.cp99.tz01.lottery.ui.fragment.buyLottery;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.FixedSlidingTabLayout;
import com.cp99.tz01.lottery.widget.FriendlySwipeRefreshLayout;

public class BuyLotteryFragment_ViewBinding implements Unbinder {
  private BuyLotteryFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View allLotteryView;

  public BuyLotteryFragment_ViewBinding(final BuyLotteryFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_buy_lottery, "field 'mViewPager'", ViewPager.class);
    target.fixHeadLayout = Utils.findRequiredViewAsType(source, R.id.layout_fix_head, "field 'fixHeadLayout'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_buy_lottery, "field 'mTabLayout'", FixedSlidingTabLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_buy_lottery, "field 'mSwipeRefreshLayout'", FriendlySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.text_buy_lottery_all, "method 'onClick'");
    allLotteryView = view;
    // Debouncing drops a click that follows another too quickly, so a fast double tap triggers
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyLotteryFragment target = this.target;
    // A second unbind fails here rather than passing silently, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.fixHeadLayout = null;
    target.mTabLayout = null;
    target.mSwipeRefreshLayout = null;

    allLotteryView.setOnClickListener(null);
    allLotteryView = null;
  }
}
