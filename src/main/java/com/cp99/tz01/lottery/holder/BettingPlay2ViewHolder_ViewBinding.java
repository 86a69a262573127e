/*
 * Assigns nameText and gridItem of a BettingPlay2ViewHolder from the ids named in that holder's
 * @BindView annotations, and nulls them on unbind.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.NestingGridView;

public class BettingPlay2ViewHolder_ViewBinding implements Unbinder {
  private BettingPlay2ViewHolder target;

  public BettingPlay2ViewHolder_ViewBinding(BettingPlay2ViewHolder target, View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_betting_play_item_name, "field 'nameText'", TextView.class);
    // gridItem must be a NestingGridView. A view of any other class under this id fails the type
    // check, and Butter Knife throws an IllegalStateException naming gridItem.
    target.gridItem = Utils.findRequiredViewAsType(source, R.id.grid_betting_play_item, "field 'gridItem'", NestingGridView.class);
  }

  @Override
  public void unbind() {
    BettingPlay2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.gridItem = null;
  }
}
