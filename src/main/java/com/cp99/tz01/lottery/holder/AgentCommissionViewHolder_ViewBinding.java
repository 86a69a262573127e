/*
 * Looks up the six commission-row text views by ID and stores them in the holder's public fields.
 * On unbind it drops the holder and nulls each field, so the row views are no longer referenced
 * through it.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class AgentCommissionViewHolder_ViewBinding implements Unbinder {
  private AgentCommissionViewHolder target;

  public AgentCommissionViewHolder_ViewBinding(AgentCommissionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing or its view is not a TextView, so a layout lacking
    // any one of the six fails here.
    target.typeText = Utils.findRequiredViewAsType(source, R.id.text_commission_item_type, "field 'typeText'", TextView.class);
    target.periodText = Utils.findRequiredViewAsType(source, R.id.text_commission_item_period, "field 'periodText'", TextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.text_commission_item_amount, "field 'amountText'", TextView.class);
    target.commissionText = Utils.findRequiredViewAsType(source, R.id.text_commission_item_commission, "field 'commissionText'", TextView.class);
    target.userNumberText = Utils.findRequiredViewAsType(source, R.id.text_commission_item_user_number, "field 'userNumberText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.text_commission_item_status, "field 'statusText'", TextView.class);
  }

  @Override
  public void unbind() {
    AgentCommissionViewHolder target = this.target;
    // Guards against a repeated call: target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeText = null;
    target.periodText = null;
    target.amountText = null;
    target.commissionText = null;
    target.userNumberText = null;
    target.statusText = null;
  }
}
