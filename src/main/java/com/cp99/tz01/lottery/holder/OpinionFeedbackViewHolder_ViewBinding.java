/*
 * Assigns the four views of an OpinionFeedbackViewHolder from the row view and releases them in
 * unbind. The holder reference lives in target from construction until the first unbind, after
 * which any further unbind throws.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class OpinionFeedbackViewHolder_ViewBinding implements Unbinder {
  private OpinionFeedbackViewHolder target;

  public OpinionFeedbackViewHolder_ViewBinding(OpinionFeedbackViewHolder target, View source) {
    this.target = target;

    // The container is looked up as a LinearLayout, so a view of another class at this id fails
    // the type check and throws.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_opinion_feedback_item, "field 'itemLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_feedback_item_title, "field 'titleText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.text_feedback_item_status, "field 'statusText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.text_feedback_item_time, "field 'timeText'", TextView.class);
  }

  @Override
  public void unbind() {
    OpinionFeedbackViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are cleared so the holder no longer refers to the row's views.
    target.itemLayout = null;
    target.titleText = null;
    target.statusText = null;
    target.timeText = null;
  }
}
