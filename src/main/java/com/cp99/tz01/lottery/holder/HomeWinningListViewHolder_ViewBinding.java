/*
 * Performs the lookups for HomeWinningListViewHolder. The constructor, reached through
 * ButterKnife.bind, sets the holder's three text fields from the row view, and unbind sets them
 * back to null.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class HomeWinningListViewHolder_ViewBinding implements Unbinder {
  private HomeWinningListViewHolder target;

  public HomeWinningListViewHolder_ViewBinding(HomeWinningListViewHolder target, View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_winning_list_item_username, "field 'nameText'", TextView.class);
    target.prizeTotalText = Utils.findRequiredViewAsType(source, R.id.text_winning_list_item_prizeTotal, "field 'prizeTotalText'", TextView.class);
    target.lotteryNameText = Utils.findRequiredViewAsType(source, R.id.text_winning_list_item_lotteryname, "field 'lotteryNameText'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeWinningListViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views reachable after unbinding.
    target.nameText = null;
    target.prizeTotalText = null;
    target.lotteryNameText = null;
  }
}
