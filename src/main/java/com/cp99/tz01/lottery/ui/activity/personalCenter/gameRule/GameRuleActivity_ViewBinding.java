/*
 * Connects GameRuleActivity to its layout. The constructor fills the tab layout and view pager
 * fields and sends back-button clicks to target.onClick; unbind undoes all of this and may run
 * only once.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.gameRule;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.flyco.tablayout.SlidingTabLayout;

public class GameRuleActivity_ViewBinding implements Unbinder {
  private GameRuleActivity target;

  private View viewBack;

  public GameRuleActivity_ViewBinding(final GameRuleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field or method name in its message, if the id is
    // missing or the view has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_game_rule, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_game_rule, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_game_rule, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that comes while an earlier one is still pending, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameRuleActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
