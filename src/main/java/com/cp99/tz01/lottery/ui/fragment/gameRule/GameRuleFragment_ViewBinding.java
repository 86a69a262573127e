/*
 * Finds the rule WebView in the inflated layout, assigns it to GameRuleFragment.wView, and sets
 * the field back to null on unbind.
 */
package com.cp99.tz01.lottery.ui.fragment.gameRule;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class GameRuleFragment_ViewBinding implements Unbinder {
	private GameRuleFragment target;

	public GameRuleFragment_ViewBinding(GameRuleFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the layout lacks this id or if the view is not a
		// WebView.
		target.wView = Utils.findRequiredViewAsType(source, R.id.webview_game_rule_item, "field 'wView'", WebView.class);
	}

	@Override
	public void unbind() {
		GameRuleFragment target = this.target;
		// unbind works once; a second call finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.wView = null;
	}
}
