/*
 * Looks up the four views of a LotteryHistoryHolder by id in the row view, stores them on the
 * holder, and clears them in unbind. Construction followed by one unbind call forms the whole
 * lifecycle.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.NestingGridView;

public class LotteryHistoryHolder_ViewBinding implements Unbinder {
  private LotteryHistoryHolder target;

  public LotteryHistoryHolder_ViewBinding(LotteryHistoryHolder target, View source) {
    this.target = target;

    target.periodText = Utils.findRequiredViewAsType(source, R.id.text_lottery_history_period, "field 'periodText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.text_lottery_history_time, "field 'dateText'", TextView.class);
    target.openLotteryText = Utils.findRequiredViewAsType(source, R.id.text_lottery_history_opening, "field 'openLotteryText'", TextView.class);
    // The grid is fetched as a NestingGridView, so a view of any other class at this id fails the
    // type check and throws.
    target.gridItem = Utils.findRequiredViewAsType(source, R.id.grid_lottery_history, "field 'gridItem'", NestingGridView.class);
  }

  @Override
  public void unbind() {
    LotteryHistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are, so a second call throws.
    this.target = null;

    target.periodText = null;
    target.dateText = null;
    target.openLotteryText = null;
    target.gridItem = null;
  }
}
