/*
 * Binds the single SqureTextView of a LotteryItemViewHolder from its item view, and undoes the
 * binding in unbind.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.SqureTextView;

public class LotteryItemViewHolder_ViewBinding implements Unbinder {
  private LotteryItemViewHolder target;

  public LotteryItemViewHolder_ViewBinding(LotteryItemViewHolder target, View source) {
    this.target = target;

    // Fails if the id is absent or the view is not a SqureTextView.
    target.childText = Utils.findRequiredViewAsType(source, R.id.text_lottery_item_child, "field 'childText'", SqureTextView.class);
  }

  @Override
  public void unbind() {
    LotteryItemViewHolder target = this.target;
    // Guards against a double unbind: after the first call target is null, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childText = null;
  }
}
