/*
 * Binds the type and number TextViews and the close RelativeLayout of a BettingSlipsViewHolder
 * from source, and nulls all three on unbind.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BettingSlipsViewHolder_ViewBinding implements Unbinder {
  private BettingSlipsViewHolder target;

  public BettingSlipsViewHolder_ViewBinding(BettingSlipsViewHolder target, View source) {
    this.target = target;

    // If any of the three ids is missing or holds a view of a different class, Butter Knife throws
    // an IllegalStateException before the remaining fields are set.
    target.typeText = Utils.findRequiredViewAsType(source, R.id.text_betting_slips_item_type, "field 'typeText'", TextView.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.text_betting_slips_item_number, "field 'numberText'", TextView.class);
    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.layout_betting_slips_item_close, "field 'closeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BettingSlipsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeText = null;
    target.numberText = null;
    target.closeLayout = null;
  }
}
