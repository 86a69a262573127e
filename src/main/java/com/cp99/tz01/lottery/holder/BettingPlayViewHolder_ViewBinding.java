/*
 * Binds nameText and gridItem of a BettingPlayViewHolder from source. That holder's constructor
 * does no binding, so in the code shown these fields are set only when this class is constructed.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.NestingGridView;

public class BettingPlayViewHolder_ViewBinding implements Unbinder {
  private BettingPlayViewHolder target;

  public BettingPlayViewHolder_ViewBinding(BettingPlayViewHolder target, View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_betting_play_item_name, "field 'nameText'", TextView.class);
    target.gridItem = Utils.findRequiredViewAsType(source, R.id.grid_betting_play_item, "field 'gridItem'", NestingGridView.class);
  }

  @Override
  public void unbind() {
    BettingPlayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null the binding is spent; the fields are then nulled so the holder keeps no
    // views.
    this.target = null;

    target.nameText = null;
    target.gridItem = null;
  }
}
