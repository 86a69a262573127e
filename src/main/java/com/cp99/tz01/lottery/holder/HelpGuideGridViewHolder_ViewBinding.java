/*
 * Looks up the image and name text of a HelpGuideGridViewHolder in a source view and stores them
 * in avartarImage and contentText; unbind clears both.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class HelpGuideGridViewHolder_ViewBinding implements Unbinder {
  private HelpGuideGridViewHolder target;

  public HelpGuideGridViewHolder_ViewBinding(HelpGuideGridViewHolder target, View source) {
    this.target = target;

    target.avartarImage = Utils.findRequiredViewAsType(source, R.id.image_help_guide_item, "field 'avartarImage'", ImageView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.text_help_guide_item_name, "field 'contentText'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpGuideGridViewHolder target = this.target;
    // target is set to null below, so this check turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avartarImage = null;
    target.contentText = null;
  }
}
