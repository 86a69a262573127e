/*
 * Connects AddUserActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * activity. Four views get debouncing click listeners that forward to target.onClick: the password
 * toggle, the create button, the rebate row and the back button. These views are also kept in
 * fields so unbind can detach their listeners. unbind clears every field the constructor set, and
 * it can run only once.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.manage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class AddUserActivity_ViewBinding implements Unbinder {
  private AddUserActivity target;

  /**
   * Held only so unbind can remove the listener; the activity has no field for the back view.
   */
  private View backView;

  private View addBtnView;

  private View lineRebateView;

  private View passwordSwitchView;

  public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target: it is found once, then cast
    // and given a listener.
    View view;
    // Fails with an error naming the field if the id is missing from the layout or the view has a
    // different type.
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.edit_manage_add_username, "field 'usernameEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.edit_manage_add_password, "field 'passwordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_manage_add_password_switch, "field 'passwordSwitchImage' and method 'onClick'");
    target.passwordSwitchImage = Utils.castView(view, R.id.image_manage_add_password_switch, "field 'passwordSwitchImage'", ImageView.class);
    passwordSwitchView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has moved
    // on, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.memberRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_manage_add_type_member, "field 'memberRadioButton'", RadioButton.class);
    target.agentRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_manage_add_type_agent, "field 'agentRadioButton'", RadioButton.class);
    target.rebateText = Utils.findRequiredViewAsType(source, R.id.text_manage_add_rebate, "field 'rebateText'", TextView.class);
    target.minBonusGroupNameText = Utils.findRequiredViewAsType(source, R.id.text_manage_add_min_bonus_group_name, "field 'minBonusGroupNameText'", TextView.class);
    target.minBonusGroupPercentText = Utils.findRequiredViewAsType(source, R.id.text_manage_add_min_bonus_group_percent, "field 'minBonusGroupPercentText'", TextView.class);
    target.bonusSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar_agent_manage_add, "field 'bonusSeekBar'", SeekBar.class);
    target.maxBonusGroupNameText = Utils.findRequiredViewAsType(source, R.id.text_manage_add_max_bonus_group_name, "field 'maxBonusGroupNameText'", TextView.class);
    target.maxBonusGroupPercentText = Utils.findRequiredViewAsType(source, R.id.text_manage_add_max_bonus_group_percent, "field 'maxBonusGroupPercentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_manage_add_create, "field 'addBtn' and method 'onClick'");
    target.addBtn = Utils.castView(view, R.id.btn_manage_add_create, "field 'addBtn'", Button.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_rebate, "field 'lineRebate' and method 'onClick'");
    target.lineRebate = Utils.castView(view, R.id.line_rebate, "field 'lineRebate'", LinearLayout.class);
    lineRebateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up only to attach the listener, since no activity field receives the back view.
    view = Utils.findRequiredView(source, R.id.back_agent_add_user, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddUserActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEdit = null;
    target.passwordEdit = null;
    target.passwordSwitchImage = null;
    target.memberRadioButton = null;
    target.agentRadioButton = null;
    target.rebateText = null;
    target.minBonusGroupNameText = null;
    target.minBonusGroupPercentText = null;
    target.bonusSeekBar = null;
    target.maxBonusGroupNameText = null;
    target.maxBonusGroupPercentText = null;
    target.addBtn = null;
    target.lineRebate = null;

    // The anonymous listeners capture the activity through target, so removing them lets the views
    // stop referring to it.
    passwordSwitchView.setOnClickListener(null);
    passwordSwitchView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    lineRebateView.setOnClickListener(null);
    lineRebateView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
