/*
 * Wires PersonalInfoActivity to its inflated layout with ButterKnife. The constructor looks up the
 * two annotated fields and the five clickable views, and routes every click to the activity's
 * single onClick, which switches on the view id. Each clickable view is kept in a field so unbind
 * can detach its listener and drop both the activity's references and its own. The constructor
 * must run after the layout is inflated, and unbind may be called only once.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.personalInfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View backView;
  private View bankCardView;
  private View realNameView;
  private View loginPasswordView;
  private View fundPasswordView;

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.fundPwdStatusText = Utils.findRequiredViewAsType(source, R.id.text_setting_fund_password_status, "field 'fundPwdStatusText'", TextView.class);
    // The real-name row is both a bound field and a click target, so it is looked up once and then
    // cast; a missing view or a wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.layout_setting_fund_realname, "field 'realNameLayout' and method 'onClick'");
    target.realNameLayout = Utils.castView(view, R.id.layout_setting_fund_realname, "field 'realNameLayout'", RelativeLayout.class);
    realNameView = view;
    // Clicks go through ButterKnife's debouncing listener, so a second tap that arrives before the
    // first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_personal_info, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_bank_card, "method 'onClick'");
    bankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_login_password, "method 'onClick'");
    loginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_fund_password, "method 'onClick'");
    fundPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Clearing the target first makes a second unbind fail at once instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fundPwdStatusText = null;
    target.realNameLayout = null;

    realNameView.setOnClickListener(null);
    realNameView = null;
    backView.setOnClickListener(null);
    backView = null;
    bankCardView.setOnClickListener(null);
    bankCardView = null;
    loginPasswordView.setOnClickListener(null);
    loginPasswordView = null;
    fundPasswordView.setOnClickListener(null);
    fundPasswordView = null;
  }
}
