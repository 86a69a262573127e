/*
 * Connects AddFeedbackActivity's three view fields and its click handler to views in its inflated
 * layout. The constructor looks up each required view by id, and it gives the commit layout and
 * the back button debounced listeners that both call target.onClick. unbind clears the fields and
 * listeners and may run only once.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.opinion;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class AddFeedbackActivity_ViewBinding implements Unbinder {
  private AddFeedbackActivity target;

  private View commitClickView;

  private View backClickView;

  public AddFeedbackActivity_ViewBinding(final AddFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the layout lacks the id, rather than leaving the
    // field null.
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.edit_opinion_feedback_add_title, "field 'titleEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.edit_opinion_feedback_add_content, "field 'contentEdit'", EditText.class);
    // The commit layout is both a bound field and a click target, so it is found once and then
    // cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_opinion_feedback_add_commit, "field 'commitLayout' and method 'onClick'");
    target.commitLayout = Utils.castView(view, R.id.layout_opinion_feedback_add_commit, "field 'commitLayout'", RelativeLayout.class);
    commitClickView = view;
    // The debouncing listener drops a rapid repeat tap, so one quick double tap does not submit
    // the feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_opinion_feedback_add, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFeedbackActivity target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEdit = null;
    target.contentEdit = null;
    target.commitLayout = null;

    // Detaching the listeners releases the anonymous classes that capture the activity, so the
    // views no longer keep it reachable.
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
