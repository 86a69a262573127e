/*
 * Assigns ChargeUnionOfflineViewHolder's four view fields from a source view by id; unbind then
 * drops them and the target reference, and works only once.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ChargeUnionOfflineViewHolder_ViewBinding implements Unbinder {
  private ChargeUnionOfflineViewHolder target;

  public ChargeUnionOfflineViewHolder_ViewBinding(ChargeUnionOfflineViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both that the view is present and its widget type. A missing id, or for
    // example a TextView where a LinearLayout is expected, throws with the field name given here.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_charge_union_offline, "field 'itemLayout'", LinearLayout.class);
    target.bankText = Utils.findRequiredViewAsType(source, R.id.text_charge_union_offline_bank, "field 'bankText'", TextView.class);
    target.payeeText = Utils.findRequiredViewAsType(source, R.id.text_charge_union_offline_payee, "field 'payeeText'", TextView.class);
    target.remittanceText = Utils.findRequiredViewAsType(source, R.id.text_charge_union_offline_remittance, "field 'remittanceText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargeUnionOfflineViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.bankText = null;
    target.payeeText = null;
    target.remittanceText = null;
  }
}
