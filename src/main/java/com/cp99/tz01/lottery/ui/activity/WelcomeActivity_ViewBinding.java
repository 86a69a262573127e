/*
 * Binds WelcomeActivity's ViewPager field by id when constructed and clears it on unbind. A second
 * unbind throws IllegalStateException, because target is already null.
 */
package com.cp99.tz01.lottery.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_welcome, "field 'bannerViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerViewPager = null;
  }
}
