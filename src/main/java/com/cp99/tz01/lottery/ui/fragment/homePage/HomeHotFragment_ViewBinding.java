/*
 * Finds the hot-lottery grid in the inflated layout, assigns it to HomeHotFragment.mGridView, and
 * clears it on unbind.
 */
package com.cp99.tz01.lottery.ui.fragment.homePage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.NestingLineGridView;

public class HomeHotFragment_ViewBinding implements Unbinder {
	private HomeHotFragment target;

	public HomeHotFragment_ViewBinding(HomeHotFragment target, View source) {
		this.target = target;

		// Throws if the id is missing or the view is not a NestingLineGridView.
		target.mGridView = Utils.findRequiredViewAsType(source, R.id.home_hot_grid_layout, "field 'mGridView'", NestingLineGridView.class);
	}

	@Override
	public void unbind() {
		HomeHotFragment target = this.target;
		// A second unbind call throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mGridView = null;
	}
}
