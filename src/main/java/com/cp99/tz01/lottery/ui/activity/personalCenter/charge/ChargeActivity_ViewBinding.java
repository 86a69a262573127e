/*
 * Looks up ChargeActivity's views in a source view and stores them in the activity's fields.
 * Clicks on the bank row, back control, explain text and submit button all go to the activity's
 * single onClick, which must tell them apart by view id. The constructor does every lookup up
 * front, so a layout that lacks one of these ids fails at bind time rather than later. unbind
 * undoes this exactly once: it clears the activity's fields and detaches every listener, and a
 * second call throws.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.NestingGridView;

/**
 * Wires ChargeActivity's views and its back, explain, bank and submit clicks.
 */
public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null is how a repeated unbind is detected.
   */
  private ChargeActivity target;

  /**
   * These four keep the clickable views only so unbind can detach their listeners. Back, explain
   * and submit have no field in the activity, so these are the only references to them.
   */
  private View backView;

  private View explainView;

  private View bankView;

  private View submitView;

  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type. The quoted
    // text names the field in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_charge_title, "field 'titleText'", TextView.class);
    target.onlineLayout = Utils.findRequiredViewAsType(source, R.id.layout_charge_online, "field 'onlineLayout'", LinearLayout.class);
    target.channelNameText = Utils.findRequiredViewAsType(source, R.id.text_charge_channel_name, "field 'channelNameText'", TextView.class);
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.edit_charge_money, "field 'moneyEdit'", EditText.class);
    target.amountGrid = Utils.findRequiredViewAsType(source, R.id.grid_charge_amount, "field 'amountGrid'", NestingGridView.class);
    // The bank row is both a bound field and a click source. It is found once as a plain View,
    // cast for the field and kept in bankView for the listener.
    view = Utils.findRequiredView(source, R.id.layout_charge_bank, "field 'bankLayout' and method 'onClick'");
    target.bankLayout = Utils.castView(view, R.id.layout_charge_bank, "field 'bankLayout'", LinearLayout.class);
    bankView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bankNameText = Utils.findRequiredViewAsType(source, R.id.text_charge_bank_name, "field 'bankNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_charge, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_charge_explain, "method 'onClick'");
    explainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeActivity target = this.target;
    // target is nulled before any field is touched, so the guard holds for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.onlineLayout = null;
    target.channelNameText = null;
    target.moneyEdit = null;
    target.amountGrid = null;
    target.bankLayout = null;
    target.bankNameText = null;

    // Each anonymous listener captures target, so clearing them stops these views from keeping the
    // activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    explainView.setOnClickListener(null);
    explainView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
