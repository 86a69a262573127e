/*
 * Connects the recharge-success screen's amount label and its two buttons to the activity. Both
 * buttons call the same onViewClicked, which tells them apart by id. A missing view makes the
 * constructor throw.
 */
package com.cp99.tz01.lottery.ui.fragment.charge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BankChargeSuccessActivity_ViewBinding implements Unbinder {
  private BankChargeSuccessActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View submitView;

  public BankChargeSuccessActivity_ViewBinding(final BankChargeSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.text_charge_bank_success_money, "field 'moneyEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_bank_charge_success, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge_bank_success_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BankChargeSuccessActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyEdit = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
