/*
 * Looks up the four views of a ChargeUnionOffline2ViewHolder in a source view and stores them in
 * its public fields. The ids match those bound for ChargeUnionOfflineViewHolder, so both holders
 * read the same set of row views.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ChargeUnionOffline2ViewHolder_ViewBinding implements Unbinder {
  private ChargeUnionOffline2ViewHolder target;

  public ChargeUnionOffline2ViewHolder_ViewBinding(ChargeUnionOffline2ViewHolder target,
      View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_charge_union_offline, "field 'itemLayout'", LinearLayout.class);
    target.bankText = Utils.findRequiredViewAsType(source, R.id.text_charge_union_offline_bank, "field 'bankText'", TextView.class);
    target.payeeText = Utils.findRequiredViewAsType(source, R.id.text_charge_union_offline_payee, "field 'payeeText'", TextView.class);
    target.remittanceText = Utils.findRequiredViewAsType(source, R.id.text_charge_union_offline_remittance, "field 'remittanceText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargeUnionOffline2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a later unbind throws. Each view field is then dropped, so the
    // holder stops referencing the old row.
    this.target = null;

    target.itemLayout = null;
    target.bankText = null;
    target.payeeText = null;
    target.remittanceText = null;
  }
}
