/*
 * Sets, and later clears, the single button-text field of a BettingBtnGridViewHolder; unbind may
 * run only once.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BettingBtnGridViewHolder_ViewBinding implements Unbinder {
  private BettingBtnGridViewHolder target;

  public BettingBtnGridViewHolder_ViewBinding(BettingBtnGridViewHolder target, View source) {
    this.target = target;

    // Throws if this ID is missing or its view is not a TextView.
    target.btnText = Utils.findRequiredViewAsType(source, R.id.text_betting_btngrid_item, "field 'btnText'", TextView.class);
  }

  @Override
  public void unbind() {
    BettingBtnGridViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnText = null;
  }
}
