/*
 * Wires a cash-record detail activity's six text fields and its back button to views found in a
 * source layout, and undoes that wiring on unbind. The constructor fills the target's fields and
 * attaches a debounced click listener that forwards to the target's onClick. unbind clears the
 * same fields and detaches the listener, and it can run only once.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class CashRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private CashRecordDetailActivity target;

  /**
   * Kept so unbind can remove the click listener attached in the constructor.
   */
  private View backView;

  public CashRecordDetailActivity_ViewBinding(final CashRecordDetailActivity target, View source) {
    this.target = target;

    target.cashNoText = Utils.findRequiredViewAsType(source, R.id.text_cash_detail_no, "field 'cashNoText'", TextView.class);
    target.cashTimeText = Utils.findRequiredViewAsType(source, R.id.text_cash_detail_time, "field 'cashTimeText'", TextView.class);
    target.cashBankText = Utils.findRequiredViewAsType(source, R.id.text_cash_detail_bank, "field 'cashBankText'", TextView.class);
    target.bankNoText = Utils.findRequiredViewAsType(source, R.id.text_cash_detail_bank_no, "field 'bankNoText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.text_cash_detail_status, "field 'statusText'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.text_cash_detail_money, "field 'moneyText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_cash_detail, "method 'onClick'");
    backView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cashNoText = null;
    target.cashTimeText = null;
    target.cashBankText = null;
    target.bankNoText = null;
    target.statusText = null;
    target.moneyText = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
