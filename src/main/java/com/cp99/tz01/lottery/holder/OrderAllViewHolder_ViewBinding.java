/*
 * Fills the seven view fields of an OrderAllViewHolder by id from the row view and clears them in
 * unbind. The constructor stores the holder first and then runs each lookup in turn. If one lookup
 * throws, the fields assigned before it stay set on the holder.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class OrderAllViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind, and the null check in unbind relies on it.
   */
  private OrderAllViewHolder target;

  public OrderAllViewHolder_ViewBinding(OrderAllViewHolder target, View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_order_item, "field 'itemLayout'", LinearLayout.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_order_item_name, "field 'nameText'", TextView.class);
    target.periodText = Utils.findRequiredViewAsType(source, R.id.text_order_item_period, "field 'periodText'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.text_order_item_money, "field 'moneyText'", TextView.class);
    target.ruleText = Utils.findRequiredViewAsType(source, R.id.text_order_item_rule, "field 'ruleText'", TextView.class);
    target.rewardImage = Utils.findRequiredViewAsType(source, R.id.image_order_item_reward, "field 'rewardImage'", ImageView.class);
    target.rewardText = Utils.findRequiredViewAsType(source, R.id.text_order_item_reward, "field 'rewardText'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAllViewHolder target = this.target;
    // Throwing on a repeated call keeps a double unbind from passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the holder keeps no reference to the
    // row.
    target.itemLayout = null;
    target.nameText = null;
    target.periodText = null;
    target.moneyText = null;
    target.ruleText = null;
    target.rewardImage = null;
    target.rewardText = null;
  }
}
