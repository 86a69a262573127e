/*
 * Finds the guide grid in the inflated layout, assigns it to HelpGuideFragment.mGridView, and
 * clears it again on unbind.
 */
package com.cp99.tz01.lottery.ui.fragment.helpCenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.NestingLineMarginGridView;

public class HelpGuideFragment_ViewBinding implements Unbinder {
	private HelpGuideFragment target;

	public HelpGuideFragment_ViewBinding(HelpGuideFragment target, View source) {
		this.target = target;

		// Throws if the id is missing or the view is not a NestingLineMarginGridView.
		target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_help_guide, "field 'mGridView'", NestingLineMarginGridView.class);
	}

	@Override
	public void unbind() {
		HelpGuideFragment target = this.target;
		// A second unbind call throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mGridView = null;
	}
}
