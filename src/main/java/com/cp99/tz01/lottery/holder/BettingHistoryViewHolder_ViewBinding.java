/*
 * Binds the single btnText field of a BettingHistoryViewHolder to its TextView in source and
 * releases it in unbind.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BettingHistoryViewHolder_ViewBinding implements Unbinder {
  private BettingHistoryViewHolder target;

  public BettingHistoryViewHolder_ViewBinding(BettingHistoryViewHolder target, View source) {
    this.target = target;

    target.btnText = Utils.findRequiredViewAsType(source, R.id.text_betting_history_item, "field 'btnText'", TextView.class);
  }

  @Override
  public void unbind() {
    BettingHistoryViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding instance can be
    // cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnText = null;
  }
}
