/*
 * Binds a BettingGridInsideViewHolder's four views from one betting grid cell by ID, checking each
 * against its declared type. All four are cleared on an unbind that may run only once.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.SquareLinearLayout;

public class BettingGridInsideViewHolder_ViewBinding implements Unbinder {
  private BettingGridInsideViewHolder target;

  public BettingGridInsideViewHolder_ViewBinding(BettingGridInsideViewHolder target,
      View source) {
    this.target = target;

    // gridItem must be a SquareLinearLayout and parentLayout a RelativeLayout; any other class at
    // either ID throws here.
    target.gridItem = Utils.findRequiredViewAsType(source, R.id.layout_betting_grid_item, "field 'gridItem'", SquareLinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.layout_betting_grid_parent, "field 'parentLayout'", RelativeLayout.class);
    // Here numberText only has to be a TextView.
    target.numberText = Utils.findRequiredViewAsType(source, R.id.text_betting_grid_item_number, "field 'numberText'", TextView.class);
    target.rateText = Utils.findRequiredViewAsType(source, R.id.text_betting_grid_item_rate, "field 'rateText'", TextView.class);
  }

  @Override
  public void unbind() {
    BettingGridInsideViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridItem = null;
    target.parentLayout = null;
    target.numberText = null;
    target.rateText = null;
  }
}
