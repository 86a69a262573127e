/*
 * Binds FundPwdModifyActivity. The old, new and repeat grids and the confirm button are each
 * found, stored in the activity's field and given a click listener. The back control gets only a
 * listener. All five listeners forward to the activity's onClick, which switches on view id.
 * Lookups fail at bind time if an id is missing or a view has the wrong type. unbind clears the
 * four fields and all five listeners, and it throws if called again.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.fundPassword;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.gridPassword.GridPasswordView;

public class FundPwdModifyActivity_ViewBinding implements Unbinder {
  private FundPwdModifyActivity target;

  /**
   * Private references to the five clickable views, kept only so unbind can detach their
   * listeners.
   */
  private View viewOld;
  private View viewNew;
  private View viewAgain;
  private View viewConfirm;
  private View viewBack;

  public FundPwdModifyActivity_ViewBinding(final FundPwdModifyActivity target, View source) {
    this.target = target;

    View view;
    // The grid is found as a plain View so one lookup serves both the typed field and the
    // listener. castView throws if it is not a GridPasswordView.
    view = Utils.findRequiredView(source, R.id.gpv_fund_pwd_modify_old, "field 'oldView' and method 'onClick'");
    target.oldView = Utils.castView(view, R.id.gpv_fund_pwd_modify_old, "field 'oldView'", GridPasswordView.class);
    viewOld = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gpv_fund_pwd_modify_new, "field 'newView' and method 'onClick'");
    target.newView = Utils.castView(view, R.id.gpv_fund_pwd_modify_new, "field 'newView'", GridPasswordView.class);
    viewNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gpv_fund_pwd_modify_again, "field 'againView' and method 'onClick'");
    target.againView = Utils.castView(view, R.id.gpv_fund_pwd_modify_again, "field 'againView'", GridPasswordView.class);
    viewAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fund_pwd_modify_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.btn_fund_pwd_modify_confirm, "field 'confirmBtn'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back has no activity field; viewBack is the binder's only reference to it.
    view = Utils.findRequiredView(source, R.id.back_fund_pwd_modify, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FundPwdModifyActivity target = this.target;
    // After the first unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldView = null;
    target.newView = null;
    target.againView = null;
    target.confirmBtn = null;

    // Clearing each listener releases its captured target, so these views stop keeping the
    // activity reachable.
    viewOld.setOnClickListener(null);
    viewOld = null;
    viewNew.setOnClickListener(null);
    viewNew = null;
    viewAgain.setOnClickListener(null);
    viewAgain = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
