/*
 * Binds the password change screen's three text fields and confirm button into a
 * LoginPwdModifyActivity. Taps on the confirm button and the back control go to its onClick, and
 * unbind reverses all of this. Each lookup throws if its view is missing or has another type, and
 * unbind throws when called a second time.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.loginPassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class LoginPwdModifyActivity_ViewBinding implements Unbinder {
  private LoginPwdModifyActivity target;

  private View viewConfirm;

  private View viewBack;

  public LoginPwdModifyActivity_ViewBinding(final LoginPwdModifyActivity target, View source) {
    this.target = target;

    View view;
    target.oddEdit = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd_modify_odd, "field 'oddEdit'", EditText.class);
    target.newEdit = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd_modify_new, "field 'newEdit'", EditText.class);
    target.againEdit = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd_modify_again, "field 'againEdit'", EditText.class);
    // The confirm button is looked up once as a plain View: the click listener is attached to it,
    // and it is cast to Button for the field, so both uses share the one lookup.
    view = Utils.findRequiredView(source, R.id.btn_login_pwd_modify_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.btn_login_pwd_modify_confirm, "field 'confirmBtn'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_login_pwd_modify, "method 'onClick'");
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
    LoginPwdModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oddEdit = null;
    target.newEdit = null;
    target.againEdit = null;
    target.confirmBtn = null;

    // Detaching both listeners drops the activity reference that each one captured.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
