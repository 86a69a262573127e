/*
 * Connects the activity's annotated fields to views found by id in the given layout, and attaches
 * click listeners to the confirm button, the back button and the bank-info row, each forwarding to
 * the activity's onClick. The constructor does all lookups at once. Unbind reverses them by
 * nulling every field and detaching the listeners, and can run only once per binding.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.bindBankCard;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private BindBankCardActivity target;

  /**
   * The three click-source views are kept so unbind can detach their listeners.
   */
  private View view2131296328;

  private View view2131296386;

  private View view2131296883;

  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a layout without one of these ids, or with a view of another
    // type, fails here rather than later.
    target.realNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_bind_bank_real_name, "field 'realNameEdit'", EditText.class);
    target.realNameText = Utils.findRequiredViewAsType(source, R.id.text_bind_bank_real_name, "field 'realNameText'", TextView.class);
    target.queryBankNo = Utils.findRequiredViewAsType(source, R.id.layout_bind_bank_query_bankNo, "field 'queryBankNo'", RelativeLayout.class);
    target.bankNumberEdit = Utils.findRequiredViewAsType(source, R.id.edit_bind_bank_number, "field 'bankNumberEdit'", EditText.class);
    target.bankNameLayout = Utils.findRequiredViewAsType(source, R.id.layout_bind_bank_bankName, "field 'bankNameLayout'", LinearLayout.class);
    target.bankNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_bind_bank_bankName, "field 'bankNameEdit'", EditText.class);
    target.bankIconImage = Utils.findRequiredViewAsType(source, R.id.image_bind_bank_card_bankicon, "field 'bankIconImage'", ImageView.class);
    target.openbankNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_bind_bank_name, "field 'openbankNameEdit'", EditText.class);
    target.agreementCheck = Utils.findRequiredViewAsType(source, R.id.checkbox_bind_bank_card, "field 'agreementCheck'", CheckBox.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.text_bind_bank_card_tip, "field 'tipText'", TextView.class);
    // The confirm button is both a field and a click source, so it is looked up once and then
    // cast, and the same view serves both uses.
    view = Utils.findRequiredView(source, R.id.btn_bind_bank_card_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.btn_bind_bank_card_confirm, "field 'confirmBtn'", Button.class);
    view2131296328 = view;
    // Debouncing listeners drop rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button and the info row have no fields; only their listeners are wired.
    view = Utils.findRequiredView(source, R.id.back_bind_bank_card, "method 'onClick'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bind_bank_card_info, "method 'onClick'");
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindBankCardActivity target = this.target;
    // A second unbind throws instead of nulling fields of an activity that is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realNameEdit = null;
    target.realNameText = null;
    target.queryBankNo = null;
    target.bankNumberEdit = null;
    target.bankNameLayout = null;
    target.bankNameEdit = null;
    target.bankIconImage = null;
    target.openbankNameEdit = null;
    target.agreementCheck = null;
    target.tipText = null;
    target.confirmBtn = null;

    // Detaching the listeners removes the views' references to the activity, held through the
    // anonymous listener classes.
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
  }
}
