/*
 * Binds a RewardDetailActivity to its layout. It finds the ViewPager and SlidingTabLayout by ID
 * and type, assigns them to the activity's fields, and wires the back view to the activity's
 * onClick through a debouncing listener. unbind clears these references and the listener, and
 * throws if it is called a second time.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.rewardDetail;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RewardDetailActivity_ViewBinding implements Unbinder {

  private RewardDetailActivity target;

  private View backView;

  public RewardDetailActivity_ViewBinding(final RewardDetailActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_reward_detail, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_reward_detail, "field 'mTabLayout'", SlidingTabLayout.class);
    backView = Utils.findRequiredView(source, R.id.back_reward_detail, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The stored target is read and nulled first. That null is what makes a repeated call fail, and
   * the listener removal releases the back view's hold on the activity.
   */
  @Override
  public void unbind() {
    RewardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
