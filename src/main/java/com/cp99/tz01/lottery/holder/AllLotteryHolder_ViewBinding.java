/*
 * Looks up an AllLotteryHolder's name text and nested grid by ID, checking the type of each, and
 * nulls both on its single allowed unbind.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.NestingGridView;

public class AllLotteryHolder_ViewBinding implements Unbinder {
  private AllLotteryHolder target;

  public AllLotteryHolder_ViewBinding(AllLotteryHolder target, View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_all_lottery_item_name, "field 'nameText'", TextView.class);
    // The view must be a NestingGridView or a subclass of it; a view of any other class at this ID
    // throws.
    target.gridItem = Utils.findRequiredViewAsType(source, R.id.grid_all_lottery_item, "field 'gridItem'", NestingGridView.class);
  }

  @Override
  public void unbind() {
    AllLotteryHolder target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.gridItem = null;
  }
}
