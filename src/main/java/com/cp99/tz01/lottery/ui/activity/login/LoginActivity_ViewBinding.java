/*
 * Connects the login layout's views to LoginActivity. It looks up the two edit fields, the
 * password switch and the login button and stores them in the activity's package-private fields.
 * Clicks on seven views are routed to LoginActivity.onClick, and each clickable view is kept here
 * so its listener can be removed later. unbind clears the activity's fields and every listener,
 * and it may run only once.
 */
package com.cp99.tz01.lottery.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind treats null here as a sign it already ran.
   */
  private LoginActivity target;

  /**
   * Each of these seven fields holds a clickable view only so that unbind can reach it again and
   * remove its listener.
   */
  private View viewBack;

  private View viewPasswordSwitch;

  private View viewConfirm;

  private View viewRegister;

  private View viewFreeTrial;

  private View viewForgetPwd;

  private View viewWechat;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the layout lacks the id or the view has a different type.
    // This shows a layout mismatch at bind time instead of as a later null access.
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.edit_login_username, "field 'usernameEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.edit_login_password, "field 'passwordEdit'", EditText.class);
    // The description names both the field and the click method, so a failure message shows every
    // binding that needed this view.
    view = Utils.findRequiredView(source, R.id.image_login_password_switch, "field 'passwordSwitchImage' and method 'onClick'");
    target.passwordSwitchImage = Utils.castView(view, R.id.image_login_password_switch, "field 'passwordSwitchImage'", ImageView.class);
    viewPasswordSwitch = view;
    // DebouncingOnClickListener ignores a quick repeat tap until the earlier click has been
    // handled; each bound view's clicks all end in the same onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.btn_login, "field 'confirmBtn'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the ones after it are only click targets, so they are found without a type
    // cast and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.back_login, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login_register, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login_free_trail, "method 'onClick'");
    viewFreeTrial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login_forget_pwd, "method 'onClick'");
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login_wechat, "method 'onClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws here instead of passing silently over views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a repeated call fails the check above.
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.usernameEdit = null;
    target.passwordEdit = null;
    target.passwordSwitchImage = null;
    target.confirmBtn = null;

    // Each listener captures target, so it is removed to stop the views keeping the activity
    // reachable.
    viewPasswordSwitch.setOnClickListener(null);
    viewPasswordSwitch = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewFreeTrial.setOnClickListener(null);
    viewFreeTrial = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
  }
}
