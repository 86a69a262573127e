/*
 * Looks up the LinearLayout and name TextView of a BettingPcddGridViewHolder in source and stores
 * them in its fields; unbind reverses this.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BettingPcddGridViewHolder_ViewBinding implements Unbinder {
  private BettingPcddGridViewHolder target;

  public BettingPcddGridViewHolder_ViewBinding(BettingPcddGridViewHolder target, View source) {
    this.target = target;

    // The lookup also checks the type: if the view with this id is not a LinearLayout, Butter
    // Knife throws an IllegalStateException that names itemLayout.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_betting_pcdd_grid_item, "field 'itemLayout'", LinearLayout.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_betting_pcdd_grid_item_name, "field 'nameText'", TextView.class);
  }

  @Override
  public void unbind() {
    BettingPcddGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.nameText = null;
  }
}
