/*
 * Looks up a BetSetViewHolder's three text views by ID at construction, and nulls them on an
 * unbind that may be called once.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BetSetViewHolder_ViewBinding implements Unbinder {
  private BetSetViewHolder target;

  public BetSetViewHolder_ViewBinding(BetSetViewHolder target, View source) {
    this.target = target;

    // Each of the three lookups throws if its ID is absent or its view is not a TextView, and
    // names the field in the error message.
    target.programText = Utils.findRequiredViewAsType(source, R.id.text_setting_item_program, "field 'programText'", TextView.class);
    target.numberLimitText = Utils.findRequiredViewAsType(source, R.id.text_setting_item_numberlimit, "field 'numberLimitText'", TextView.class);
    target.moneyLimitText = Utils.findRequiredViewAsType(source, R.id.text_setting_item_moneylimit, "field 'moneyLimitText'", TextView.class);
  }

  @Override
  public void unbind() {
    BetSetViewHolder target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's fields are cleared only after this binding has dropped its own reference to the
    // holder.
    target.programText = null;
    target.numberLimitText = null;
    target.moneyLimitText = null;
  }
}
