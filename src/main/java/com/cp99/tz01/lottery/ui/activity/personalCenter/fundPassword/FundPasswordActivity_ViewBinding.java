/*
 * Binds FundPasswordActivity. Each of the two password grids and the confirm button is found,
 * stored in its activity field and given a click listener. The back control gets only a listener.
 * Every click goes to the activity's onClick. Lookups throw at bind time if an id is missing or a
 * view has the wrong type. unbind clears the three fields and all four listeners, and it throws if
 * called a second time.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.fundPassword;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.gridPassword.GridPasswordView;

public class FundPasswordActivity_ViewBinding implements Unbinder {
  private FundPasswordActivity target;

  /**
   * These are this binder's own references, kept only for unbind. They share names with the
   * activity's fields but are separate variables.
   */
  private View passwordView;
  private View againView;
  private View confirmView;
  private View backView;

  public FundPasswordActivity_ViewBinding(final FundPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, because the same view is both cast for the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.gpv_fund_password, "field 'passwordView' and method 'onClick'");
    target.passwordView = Utils.castView(view, R.id.gpv_fund_password, "field 'passwordView'", GridPasswordView.class);
    passwordView = view;
    // The debouncing listener lets a rapid double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gpv_fund_password_again, "field 'againView' and method 'onClick'");
    target.againView = Utils.castView(view, R.id.gpv_fund_password_again, "field 'againView'", GridPasswordView.class);
    againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fund_password_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.btn_fund_password_confirm, "field 'confirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back has no activity field, so backView is the only place it is held.
    view = Utils.findRequiredView(source, R.id.back_fund_password, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FundPasswordActivity target = this.target;
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordView = null;
    target.againView = null;
    target.confirmBtn = null;

    // Detaching the listeners drops their captured target, so the views no longer keep the
    // activity reachable.
    passwordView.setOnClickListener(null);
    passwordView = null;
    againView.setOnClickListener(null);
    againView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
