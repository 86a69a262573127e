/*
 * Connects OpinionFeedbackActivity to its inflated layout. The constructor looks up each required
 * view by id, stores the five view fields on the activity, and sends clicks from five views to its
 * onClick through a debouncing listener. It keeps its own references to those clicked views so
 * that unbind can detach their listeners, and unbind then sets the activity's fields and its own
 * to null. unbind may run only once, and a second call throws IllegalStateException.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.opinion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class OpinionFeedbackActivity_ViewBinding implements Unbinder {
  private OpinionFeedbackActivity target;

  private View beginDateView;

  private View endDateView;

  private View typeView;

  private View backView;

  private View addView;

  public OpinionFeedbackActivity_ViewBinding(final OpinionFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when this id is not
    // found in source.
    view = Utils.findRequiredView(source, R.id.text_opinion_feedback_beginDate, "field 'beginDateText' and method 'onClick'");
    // The same view is both cast into a field and given a click listener; the cast checks that it
    // is a TextView.
    target.beginDateText = Utils.castView(view, R.id.text_opinion_feedback_beginDate, "field 'beginDateText'", TextView.class);
    beginDateView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not open two pickers or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_opinion_feedback_endDate, "field 'endDateText' and method 'onClick'");
    target.endDateText = Utils.castView(view, R.id.text_opinion_feedback_endDate, "field 'endDateText'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_opinion_feedback_type, "field 'typeText' and method 'onClick'");
    target.typeText = Utils.castView(view, R.id.text_opinion_feedback_type, "field 'typeText'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout and the list have no click handler, so only their fields are set.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_opinion_feedback, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_opinion_feedback, "field 'mRecyclerView'", RecyclerView.class);
    // The back and add views are not fields on the activity; they are kept here only so their
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.back_opinion_feedback, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_opinion_feedback_add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpinionFeedbackActivity target = this.target;
    // target also works as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beginDateText = null;
    target.endDateText = null;
    target.typeText = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // handlers.
    beginDateView.setOnClickListener(null);
    beginDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
