/*
 * Binds the question RecyclerView to HelpQuestionFragment.mRecyclerView. It also puts a click
 * listener on the "more" text that forwards to the fragment's onClick, and unbind undoes both.
 */
package com.cp99.tz01.lottery.ui.fragment.helpCenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class HelpQuestionFragment_ViewBinding implements Unbinder {
	private HelpQuestionFragment target;

	/**
	 * Kept so unbind can detach the listener it attached.
	 */
	private View viewQuestionMore;

	public HelpQuestionFragment_ViewBinding(final HelpQuestionFragment target, View source) {
		this.target = target;

		View view;
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_help_question, "field 'mRecyclerView'", RecyclerView.class);
		// Throws if the layout lacks the "more" text id; the message names the onClick method that
		// depends on it.
		view = Utils.findRequiredView(source, R.id.text_help_question_more, "method 'onClick'");
		viewQuestionMore = view;
		// DebouncingOnClickListener ignores clicks that follow in quick succession, so a rapid
		// double tap opens the screen once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		HelpQuestionFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;

		// Detaching the listener drops its reference to the fragment, so the view no longer keeps
		// the fragment reachable.
		viewQuestionMore.setOnClickListener(null);
		viewQuestionMore = null;
	}
}
