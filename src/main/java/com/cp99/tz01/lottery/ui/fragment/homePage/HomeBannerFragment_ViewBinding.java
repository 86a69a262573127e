/*
 * Finds the banner container, the auto-scroll pager and the circle indicator in the inflated
 * layout and assigns them to HomeBannerFragment's fields. unbind sets all three fields back to
 * null.
 */
package com.cp99.tz01.lottery.ui.fragment.homePage;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.cp99.tz01.lottery.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeBannerFragment_ViewBinding implements Unbinder {
	private HomeBannerFragment target;

	public HomeBannerFragment_ViewBinding(HomeBannerFragment target, View source) {
		this.target = target;

		// Each lookup throws if its id is missing or the view has another type, so the layout must
		// contain all three views.
		target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.layout_home_banner, "field 'bannerLayout'", RelativeLayout.class);
		target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_homepage_main, "field 'bannerViewPager'", AutoScrollViewPager.class);
		target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_homepage_main, "field 'indicator'", CirclePageIndicator.class);
	}

	@Override
	public void unbind() {
		HomeBannerFragment target = this.target;
		// unbind works once; a repeated call throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.bannerLayout = null;
		target.bannerViewPager = null;
		target.indicator = null;
	}
}
