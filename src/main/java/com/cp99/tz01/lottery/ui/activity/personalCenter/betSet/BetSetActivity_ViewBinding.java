/*
 * Binds the tab pager, the tab strip and the back button of the lottery type screen into the
 * activity. The back button calls onClick through a debouncing listener that drops clicks coming
 * too quickly. unbind clears the fields and the listener, and throws if called twice.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.betSet;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.flyco.tablayout.SlidingTabLayout;

public class BetSetActivity_ViewBinding implements Unbinder {
  private BetSetActivity target;

  private View backView;

  public BetSetActivity_ViewBinding(final BetSetActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is absent from the layout or the view has another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_setting, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_setting, "field 'mTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.back_setting, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BetSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
