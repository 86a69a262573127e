/*
 * Sets the six view fields of a BettingSlipsLiuheViewHolder from the row view and nulls them in
 * unbind. The lookups run in a different order from the holder's field declarations. This has no
 * effect, since each assignment is independent.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BettingSlipsLiuheViewHolder_ViewBinding implements Unbinder {
  private BettingSlipsLiuheViewHolder target;

  public BettingSlipsLiuheViewHolder_ViewBinding(BettingSlipsLiuheViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException if the id is missing from source or the
    // view has another class. A layout lacking any of these six ids therefore fails at bind time.
    target.numberText = Utils.findRequiredViewAsType(source, R.id.text_betting_slips_liuhe_item_number, "field 'numberText'", TextView.class);
    target.oddsText = Utils.findRequiredViewAsType(source, R.id.text_betting_slips_liuhe_item_odds, "field 'oddsText'", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.text_betting_slips_liuhe_item_type, "field 'typeText'", TextView.class);
    target.unitText = Utils.findRequiredViewAsType(source, R.id.text_betting_slips_liuhe_item_unit, "field 'unitText'", TextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.text_betting_slips_liuhe_item_amount, "field 'amountText'", TextView.class);
    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.layout_betting_slips_liuhe_item_close, "field 'closeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BettingSlipsLiuheViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a second unbind call fails the null check above.
    this.target = null;

    target.numberText = null;
    target.oddsText = null;
    target.typeText = null;
    target.unitText = null;
    target.amountText = null;
    target.closeLayout = null;
  }
}
