/*
 * Connects ChargeOfflineActivity's text, layout, image and button views to its fields by id and
 * sends clicks on the has-pay button, the back view and the commit button to its single onClick.
 * Every lookup is required, so construction fails if source lacks any of these ids. unbind nulls
 * the fields and listeners and can run only once; calling it again throws IllegalStateException.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ChargeOfflineActivity_ViewBinding implements Unbinder {
  private ChargeOfflineActivity target;
  private View viewHasPay;
  private View viewBack;
  /**
   * These views are kept only so unbind can detach their listeners. Back and commit are not fields
   * on the activity.
   */
  private View viewCommit;

  public ChargeOfflineActivity_ViewBinding(ChargeOfflineActivity target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_charge_online_title, "field 'textTitle'", TextView.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.text_charge_online_qrcode_info, "field 'infoText'", TextView.class);
    target.textOrderNumber = Utils.findRequiredViewAsType(source, R.id.text_charge_online_order_number, "field 'textOrderNumber'", TextView.class);
    target.moneyLayout = Utils.findRequiredViewAsType(source, R.id.layout_charge_online_money_amount, "field 'moneyLayout'", LinearLayout.class);
    target.textMoneyAmount = Utils.findRequiredViewAsType(source, R.id.text_charge_online_money_amount, "field 'textMoneyAmount'", TextView.class);
    target.imageQrcode = Utils.findRequiredViewAsType(source, R.id.image_charge_online_qrcode, "field 'imageQrcode'", ImageView.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.text_charge_online_tips, "field 'tipsText'", TextView.class);
    // The has-pay button is looked up once and used both as the hasPayButton field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.btn_charge_online_has_pay, "field 'hasPayButton' and method 'onClick'");
    target.hasPayButton = Utils.castView(view, R.id.btn_charge_online_has_pay, "field 'hasPayButton'", Button.class);
    viewHasPay = view;
    // Each debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_charge_online, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge_online_commit, "method 'onClick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeOfflineActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here before touching the
    // cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.infoText = null;
    target.textOrderNumber = null;
    target.moneyLayout = null;
    target.textMoneyAmount = null;
    target.imageQrcode = null;
    target.tipsText = null;
    target.hasPayButton = null;

    // Detaching listeners releases their references to the activity, just as the field assignments
    // above release the views.
    viewHasPay.setOnClickListener(null);
    viewHasPay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
