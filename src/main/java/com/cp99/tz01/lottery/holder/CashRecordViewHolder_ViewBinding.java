/*
 * Assigns the item layout and the fee, time and status TextViews of a CashRecordViewHolder from
 * source, and clears all four in unbind.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class CashRecordViewHolder_ViewBinding implements Unbinder {
  private CashRecordViewHolder target;

  public CashRecordViewHolder_ViewBinding(CashRecordViewHolder target, View source) {
    this.target = target;

    // itemLayout must be a RelativeLayout; a view of another class or a missing id gives an
    // IllegalStateException naming the field.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_cash_record_item, "field 'itemLayout'", RelativeLayout.class);
    target.feeText = Utils.findRequiredViewAsType(source, R.id.text_cash_record_item_fee, "field 'feeText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.text_cash_record_item_time, "field 'timeText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.text_cash_record_item_status, "field 'statusText'", TextView.class);
  }

  @Override
  public void unbind() {
    CashRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target now null, any further unbind call throws, so each binding clears its holder
    // exactly once.
    this.target = null;

    target.itemLayout = null;
    target.feeText = null;
    target.timeText = null;
    target.statusText = null;
  }
}
