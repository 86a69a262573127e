/*
 * Fills a BettingGridViewHolder's number and rate views from one grid cell, and nulls them on an
 * unbind that may be called once.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.SqureTextView;

public class BettingGridViewHolder_ViewBinding implements Unbinder {
  private BettingGridViewHolder target;

  public BettingGridViewHolder_ViewBinding(BettingGridViewHolder target, View source) {
    this.target = target;

    // numberText must be a SqureTextView; a plain TextView at this ID throws.
    target.numberText = Utils.findRequiredViewAsType(source, R.id.text_betting_grid_item_number, "field 'numberText'", SqureTextView.class);
    target.rateText = Utils.findRequiredViewAsType(source, R.id.text_betting_grid_item_rate, "field 'rateText'", TextView.class);
  }

  @Override
  public void unbind() {
    BettingGridViewHolder target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberText = null;
    target.rateText = null;
  }
}
