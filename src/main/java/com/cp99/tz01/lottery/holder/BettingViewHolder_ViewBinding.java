/*
 * Fills the five view fields of a BettingViewHolder by id from source and nulls them again on
 * unbind, which may run once per instance.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.NestingGridView;

public class BettingViewHolder_ViewBinding implements Unbinder {
  private BettingViewHolder target;

  public BettingViewHolder_ViewBinding(BettingViewHolder target, View source) {
    this.target = target;

    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.layout_betting_item_left, "field 'leftLayout'", LinearLayout.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_betting_item_name, "field 'nameText'", TextView.class);
    target.oddsText = Utils.findRequiredViewAsType(source, R.id.text_betting_item_odds, "field 'oddsText'", TextView.class);
    // Both grids must be NestingGridView instances. A view of another class under either id makes
    // the lookup throw an IllegalStateException with that field's name.
    target.btnGridView = Utils.findRequiredViewAsType(source, R.id.grid_betting_btn, "field 'btnGridView'", NestingGridView.class);
    target.gridItem = Utils.findRequiredViewAsType(source, R.id.grid_betting_item, "field 'gridItem'", NestingGridView.class);
  }

  @Override
  public void unbind() {
    BettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a second call hits the null check and throws
    // instead of running again.
    this.target = null;

    target.leftLayout = null;
    target.nameText = null;
    target.oddsText = null;
    target.btnGridView = null;
    target.gridItem = null;
  }
}
