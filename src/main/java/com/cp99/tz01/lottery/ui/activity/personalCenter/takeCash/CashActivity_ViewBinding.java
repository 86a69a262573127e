/*
 * Connects a CashActivity instance to its layout. Each required view is looked up in the source
 * view, cast to the field's type and stored on the activity. Five of these views get a debouncing
 * click listener that forwards to CashActivity.onClick. A missing view or a wrong type fails
 * during construction with a message naming the field or method. unbind reverses this by nulling
 * the activity's fields and detaching every listener, and it may run only once.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.gridPassword.GridPasswordView;

public class CashActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private CashActivity target;

  /**
   * The clickable views are kept here, including two with no field on the activity, so unbind can
   * remove their listeners.
   */
  private View viewCardAdd;

  private View viewFundPassword;

  private View viewCommit;

  private View viewBack;

  private View viewLimitDescription;

  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.layout_cash_card_add, "field 'addBankLayout' and method 'onClick'");
    target.addBankLayout = Utils.castView(view, R.id.layout_cash_card_add, "field 'addBankLayout'", LinearLayout.class);
    viewCardAdd = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.quantityText = Utils.findRequiredViewAsType(source, R.id.text_cash_bank_quantity, "field 'quantityText'", TextView.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.layout_cash_bank, "field 'bankLayout'", LinearLayout.class);
    target.bankIconImage = Utils.findRequiredViewAsType(source, R.id.image_cash_bank_icon, "field 'bankIconImage'", ImageView.class);
    target.bankNameText = Utils.findRequiredViewAsType(source, R.id.text_cash_bank_name, "field 'bankNameText'", TextView.class);
    target.bankNoText = Utils.findRequiredViewAsType(source, R.id.text_cash_bank_no, "field 'bankNoText'", TextView.class);
    target.amountEdit = Utils.findRequiredViewAsType(source, R.id.edi_cash_bank_amount, "field 'amountEdit'", EditText.class);
    target.cashLimitText = Utils.findRequiredViewAsType(source, R.id.text_cash_limit, "field 'cashLimitText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gpv_cash_fund_password, "field 'fundPwdEdit' and method 'onClick'");
    target.fundPwdEdit = Utils.castView(view, R.id.gpv_cash_fund_password, "field 'fundPwdEdit'", GridPasswordView.class);
    viewFundPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash_commit, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.btn_cash_commit, "field 'submitBtn'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back control and the limit description link are bound only for clicks; CashActivity has
    // no fields for them.
    view = Utils.findRequiredView(source, R.id.back_cash, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cash_limit_description, "method 'onClick'");
    viewLimitDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addBankLayout = null;
    target.quantityText = null;
    target.bankLayout = null;
    target.bankIconImage = null;
    target.bankNameText = null;
    target.bankNoText = null;
    target.amountEdit = null;
    target.cashLimitText = null;
    target.fundPwdEdit = null;
    target.submitBtn = null;

    // The listeners are removed because each one captures the activity, so the views no longer
    // reach it after unbinding.
    viewCardAdd.setOnClickListener(null);
    viewCardAdd = null;
    viewFundPassword.setOnClickListener(null);
    viewFundPassword = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLimitDescription.setOnClickListener(null);
    viewLimitDescription = null;
  }
}
