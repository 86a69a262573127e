/*
 * Fills a ChargeGridViewHolder's item layout and montyText fields from a source view by id, and
 * unbind sets them back to null once.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ChargeGridViewHolder_ViewBinding implements Unbinder {
  private ChargeGridViewHolder target;

  public ChargeGridViewHolder_ViewBinding(ChargeGridViewHolder target, View source) {
    this.target = target;

    // The view at this id must be a RelativeLayout, or the lookup throws.
    target.chargeItem = Utils.findRequiredViewAsType(source, R.id.layout_charge_grid_item, "field 'chargeItem'", RelativeLayout.class);
    target.montyText = Utils.findRequiredViewAsType(source, R.id.text_charge_grid_item_money, "field 'montyText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargeGridViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargeItem = null;
    target.montyText = null;
  }
}
