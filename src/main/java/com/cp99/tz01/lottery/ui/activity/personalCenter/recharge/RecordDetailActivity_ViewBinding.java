/*
 * Connects a RecordDetailActivity to its layout. The constructor finds five required TextViews by
 * ID, assigns them to the activity's fields and attaches a debouncing click listener to the back
 * view that forwards to the activity's onClick. unbind reverses this: it clears the fields and
 * detaches the listener. It can run only once.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.recharge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  private RecordDetailActivity target;

  private View backView;

  public RecordDetailActivity_ViewBinding(final RecordDetailActivity target, View source) {
    this.target = target;

    target.tradeNoText = Utils.findRequiredViewAsType(source, R.id.text_record_item_trade_no, "field 'tradeNoText'", TextView.class);
    target.tradeTimeText = Utils.findRequiredViewAsType(source, R.id.text_record_item_trade_time, "field 'tradeTimeText'", TextView.class);
    target.tradeWayText = Utils.findRequiredViewAsType(source, R.id.text_record_item_trade_way, "field 'tradeWayText'", TextView.class);
    target.tradeStatusText = Utils.findRequiredViewAsType(source, R.id.text_record_item_trade_status, "field 'tradeStatusText'", TextView.class);
    target.tradeMoneyText = Utils.findRequiredViewAsType(source, R.id.text_record_item_trade_money, "field 'tradeMoneyText'", TextView.class);
    backView = Utils.findRequiredView(source, R.id.back_record_item, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The target is nulled before anything else, so a second call fails with IllegalStateException
   * instead of clearing twice. The back view's listener is removed so the view no longer points to
   * the activity.
   */
  @Override
  public void unbind() {
    RecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tradeNoText = null;
    target.tradeTimeText = null;
    target.tradeWayText = null;
    target.tradeStatusText = null;
    target.tradeMoneyText = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
