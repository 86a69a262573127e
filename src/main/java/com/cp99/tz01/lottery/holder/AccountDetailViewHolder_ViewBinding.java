/*
 * Wires an AccountDetailViewHolder's fields to views found by ID in the row, and clears them again
 * on unbind. The constructor must run before the fields are read, and unbind may run only once.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class AccountDetailViewHolder_ViewBinding implements Unbinder {
  private AccountDetailViewHolder target;

  public AccountDetailViewHolder_ViewBinding(AccountDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent from source or names a view that is not a TextView;
    // the quoted field name goes into that error.
    target.typeText = Utils.findRequiredViewAsType(source, R.id.text_account_detail_type, "field 'typeText'", TextView.class);
    target.datetimeText = Utils.findRequiredViewAsType(source, R.id.text_account_detail_datetime, "field 'datetimeText'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.text_account_detail_money, "field 'moneyText'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountDetailViewHolder target = this.target;
    // A second unbind fails here, because target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeText = null;
    target.datetimeText = null;
    target.moneyText = null;
  }
}
