/*
 * Sets GuideDetailViewHolder.nameText from the content text id in a source view and clears it in
 * unbind, which throws if called a second time.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class GuideDetailViewHolder_ViewBinding implements Unbinder {
  private GuideDetailViewHolder target;

  public GuideDetailViewHolder_ViewBinding(GuideDetailViewHolder target, View source) {
    this.target = target;

    // The view must be a TextView; another type or a missing id throws.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_guide_detail_item_content, "field 'nameText'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
  }
}
