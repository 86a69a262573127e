/*
 * Looks up the five views of a BettingSlipsPcddViewHolder by id in source and writes them into its
 * public fields; unbind releases them. The target reference is the only state: it is set by
 * construction and is null after unbind.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BettingSlipsPcddViewHolder_ViewBinding implements Unbinder {
  private BettingSlipsPcddViewHolder target;

  public BettingSlipsPcddViewHolder_ViewBinding(BettingSlipsPcddViewHolder target, View source) {
    this.target = target;

    // Butter Knife puts the quoted field name into its exception message when an id is absent or a
    // view has the wrong class, so the failing field can be traced to the layout.
    target.typeText = Utils.findRequiredViewAsType(source, R.id.text_betting_slips_pcdd_item_type, "field 'typeText'", TextView.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.text_betting_slips_pcdd_item_number, "field 'numberText'", TextView.class);
    target.oddsText = Utils.findRequiredViewAsType(source, R.id.text_betting_slips_pcdd_item_odds, "field 'oddsText'", TextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.text_betting_slips_pcdd_item_amount, "field 'amountText'", TextView.class);
    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.layout_betting_slips_pcdd_item_close, "field 'closeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BettingSlipsPcddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeText = null;
    target.numberText = null;
    target.oddsText = null;
    target.amountText = null;
    target.closeLayout = null;
  }
}
