/*
 * Fills the six view fields of a LotteryViewHolder from one row view and empties them again in
 * unbind. The holder is kept in target between those two steps. Once unbind has run, this object
 * is spent and cannot bind again.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.NestingGridView;

public class LotteryViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private LotteryViewHolder target;

  public LotteryViewHolder_ViewBinding(LotteryViewHolder target, View source) {
    this.target = target;

    // Each call searches source by id and casts the view to the given class. The quoted field name
    // appears in the exception if the view is missing or of another class.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_lottery_item, "field 'itemLayout'", RelativeLayout.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.image_lottery_item_icon, "field 'iconImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_lottery_item_name, "field 'nameText'", TextView.class);
    target.periodText = Utils.findRequiredViewAsType(source, R.id.text_lottery_item_period, "field 'periodText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.text_lottery_item_date, "field 'dateText'", TextView.class);
    target.gridItem = Utils.findRequiredViewAsType(source, R.id.grid_lottery_item, "field 'gridItem'", NestingGridView.class);
  }

  @Override
  public void unbind() {
    LotteryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.iconImage = null;
    target.nameText = null;
    target.periodText = null;
    target.dateText = null;
    target.gridItem = null;
  }
}
