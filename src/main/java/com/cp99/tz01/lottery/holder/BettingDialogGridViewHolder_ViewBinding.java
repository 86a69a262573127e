/*
 * Fills a BettingDialogGridViewHolder's ball and number text views from one dialog grid cell, and
 * nulls them on an unbind that is allowed once.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BettingDialogGridViewHolder_ViewBinding implements Unbinder {
  private BettingDialogGridViewHolder target;

  public BettingDialogGridViewHolder_ViewBinding(BettingDialogGridViewHolder target, View source) {
    this.target = target;

    // Both IDs must be present and be TextViews, or construction throws.
    target.ballText = Utils.findRequiredViewAsType(source, R.id.text_dialog_betting_grid_ball, "field 'ballText'", TextView.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.text_dialog_betting_grid_item, "field 'numberText'", TextView.class);
  }

  @Override
  public void unbind() {
    BettingDialogGridViewHolder target = this.target;
    // A second unbind throws, since target is nulled next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ballText = null;
    target.numberText = null;
  }
}
