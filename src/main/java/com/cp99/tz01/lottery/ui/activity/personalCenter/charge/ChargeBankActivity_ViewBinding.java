/*
 * Connects ChargeBankActivity to its layout: the constructor looks up eight views by id in source
 * and stores them in the activity's fields, then attaches a click listener to seven more views
 * that forwards each click, with the clicked view, to onViewClicked. The binder keeps its own
 * references to those seven views so unbind can detach their listeners; unbind then clears the
 * activity's view fields and the target, and may run only once.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.NestingGridView;

public class ChargeBankActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  private ChargeBankActivity target;

  /**
   * This and the six fields below hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View backView;

  private View dateLayoutView;

  private View submitView;

  private View copyBankNoView;

  private View copyPayeeView;

  private View copyAccountNoView;

  private View copyOpenBankView;

  public ChargeBankActivity_ViewBinding(final ChargeBankActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so a layout mismatch shows up at bind time rather than on first use.
    target.bankNameText = Utils.findRequiredViewAsType(source, R.id.text_charge_bank_bankno, "field 'bankNameText'", TextView.class);
    target.payeeText = Utils.findRequiredViewAsType(source, R.id.text_charge_bank_payee, "field 'payeeText'", TextView.class);
    target.bankNoText = Utils.findRequiredViewAsType(source, R.id.text_charge_bank_account_no, "field 'bankNoText'", TextView.class);
    target.openBankText = Utils.findRequiredViewAsType(source, R.id.text_charge_bank_open_bank, "field 'openBankText'", TextView.class);
    target.gridItem = Utils.findRequiredViewAsType(source, R.id.grid_charge_bank_type, "field 'gridItem'", NestingGridView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.text_charge_bank_date, "field 'dateText'", TextView.class);
    // Looked up as a TextView, matching the declared type of moneyEdit.
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.edit_charge_bank_money, "field 'moneyEdit'", TextView.class);
    target.bankUserNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_charge_bank_username, "field 'bankUserNameEdit'", EditText.class);
    // The description string is used only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.back_charge_bank, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled after
    // the previous one, so a fast double tap on submit yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_charge_bank_date, "method 'onViewClicked'");
    dateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge_bank_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_charge_bank_copy_bankno, "method 'onViewClicked'");
    copyBankNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_charge_bank_copy_payee, "method 'onViewClicked'");
    copyPayeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_charge_bank_copy_account_no, "method 'onViewClicked'");
    copyAccountNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_charge_bank_copy_open_bank, "method 'onViewClicked'");
    copyOpenBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeBankActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields from the activity sees null.
    target.bankNameText = null;
    target.payeeText = null;
    target.bankNoText = null;
    target.openBankText = null;
    target.gridItem = null;
    target.dateText = null;
    target.moneyEdit = null;
    target.bankUserNameEdit = null;

    // Listeners are detached before the references are dropped, so the views stop pointing back at
    // the activity through the forwarding listeners.
    backView.setOnClickListener(null);
    backView = null;
    dateLayoutView.setOnClickListener(null);
    dateLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    copyBankNoView.setOnClickListener(null);
    copyBankNoView = null;
    copyPayeeView.setOnClickListener(null);
    copyPayeeView = null;
    copyAccountNoView.setOnClickListener(null);
    copyAccountNoView = null;
    copyOpenBankView.setOnClickListener(null);
    copyOpenBankView = null;
  }
}
