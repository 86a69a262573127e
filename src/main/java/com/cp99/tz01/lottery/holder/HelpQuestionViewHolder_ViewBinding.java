/*
 * Assigns HelpQuestionViewHolder.nameText from a source view by id and nulls it in unbind, so the
 * holder no longer holds that view.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class HelpQuestionViewHolder_ViewBinding implements Unbinder {
  private HelpQuestionViewHolder target;

  public HelpQuestionViewHolder_ViewBinding(HelpQuestionViewHolder target, View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_help_question_item_name, "field 'nameText'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpQuestionViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
  }
}
