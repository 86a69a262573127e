/*
 * Wires FreeTrialActivity's fields and click handlers to views in a layout and undoes that wiring
 * on unbind. The constructor looks up each required view by id and routes clicks from four views
 * to the activity's onClick through debouncing listeners. Unbind nulls the fields and detaches
 * those listeners, and may run only once per binding.
 */
package com.cp99.tz01.lottery.ui.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class FreeTrialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that bindings were cleared.
   */
  private FreeTrialActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View backView;
  private View agreementTipView;
  private View agreementView;
  private View commitView;

  public FreeTrialActivity_ViewBinding(FreeTrialActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_free_trial_name, "field 'nameText'", TextView.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.edit_free_trial_password, "field 'passwordEdit'", EditText.class);
    // The commit button is both a field and a click source, so it is fetched once and then cast
    // for the field.
    View view = Utils.findRequiredView(source, R.id.btn_free_trial_commit, "field 'comitBtn' and method 'onClick'");
    target.comitBtn = Utils.castView(view, R.id.btn_free_trial_commit, "field 'comitBtn'", Button.class);
    commitView = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.agreementCheck = Utils.findRequiredViewAsType(source, R.id.checkbox_register_agreement, "field 'agreementCheck'", CheckBox.class);
    target.remarkText = Utils.findRequiredViewAsType(source, R.id.text_free_trial_remark, "field 'remarkText'", TextView.class);

    view = Utils.findRequiredView(source, R.id.back_free_trial, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register_agreement_tip, "method 'onClick'");
    agreementTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register_agreement, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FreeTrialActivity target = this.target;
    // A second unbind call throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.passwordEdit = null;
    target.comitBtn = null;
    target.agreementCheck = null;
    target.remarkText = null;

    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
    agreementTipView.setOnClickListener(null);
    agreementTipView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
