/*
 * Binds a BetPosBarGridViewHolder's check box and name text from one grid cell by ID, and nulls
 * both fields on an unbind that is allowed once.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BetPosBarGridViewHolder_ViewBinding implements Unbinder {
  private BetPosBarGridViewHolder target;

  public BetPosBarGridViewHolder_ViewBinding(BetPosBarGridViewHolder target, View source) {
    this.target = target;

    // Must be a CheckBox; a missing view or one of another type throws.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_bet_pos_bar_grid_item, "field 'checkBox'", CheckBox.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_bet_pos_bar_grid_item, "field 'nameText'", TextView.class);
  }

  @Override
  public void unbind() {
    BetPosBarGridViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.nameText = null;
  }
}
