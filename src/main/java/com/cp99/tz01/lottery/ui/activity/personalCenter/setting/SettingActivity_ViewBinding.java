/*
 * Binds a SettingActivity to its layout. The constructor finds each view by ID, checks its type
 * and assigns it to the activity's fields. The feedback row and logout button are looked up once
 * and used both as fields and as click targets. Those two plus the back, check-version and
 * about-us views get debouncing listeners that forward to the activity's onClick. unbind clears
 * every field and detaches the five listeners, and it throws if called again.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {

  private SettingActivity target;

  /**
   * The clickable views are kept here, even those with no activity field, so unbind can remove
   * their listeners.
   */
  private View backView;

  private View feedbackView;

  private View logoutView;

  private View aboutUsView;

  private View checkVersionView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.versionNameText = Utils.findRequiredViewAsType(source, R.id.text_setting_version_name, "field 'versionNameText'", TextView.class);
    target.newVersionImage = Utils.findRequiredViewAsType(source, R.id.image_setting_new_version, "field 'newVersionImage'", ImageView.class);
    // A single lookup serves both the feedbackLayout field and its click listener. castView then
    // checks that the view really is a RelativeLayout.
    feedbackView = Utils.findRequiredView(source, R.id.layout_setting_opinion_feedback, "field 'feedbackLayout' and method 'onClick'");
    target.feedbackLayout = Utils.castView(feedbackView, R.id.layout_setting_opinion_feedback, "field 'feedbackLayout'", RelativeLayout.class);
    feedbackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.redBagLayout = Utils.findRequiredViewAsType(source, R.id.layout_red_bag, "field 'redBagLayout'", RelativeLayout.class);
    target.redBagSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_red_bag, "field 'redBagSwitchButton'", SwitchButton.class);
    target.seniorBettingLayout = Utils.findRequiredViewAsType(source, R.id.layout_senior_betting, "field 'seniorBettingLayout'", RelativeLayout.class);
    target.seniorBettingSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_senior_betting, "field 'seniorBettingSwitchButton'", SwitchButton.class);
    target.winningNotifySwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_winning_notify, "field 'winningNotifySwitchButton'", SwitchButton.class);
    logoutView = Utils.findRequiredView(source, R.id.btn_logout, "field 'logoutBtn' and method 'onClick'");
    target.logoutBtn = Utils.castView(logoutView, R.id.btn_logout, "field 'logoutBtn'", Button.class);
    logoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back, check-version and about-us views only need click handling, so they have no field
    // in the activity.
    backView = Utils.findRequiredView(source, R.id.back_setting, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    checkVersionView = Utils.findRequiredView(source, R.id.layout_setting_check_version, "method 'onClick'");
    checkVersionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    aboutUsView = Utils.findRequiredView(source, R.id.layout_setting_about_us, "method 'onClick'");
    aboutUsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * target is nulled first, so a second call throws. All nine activity fields are cleared, and
   * each of the five listeners is removed before its view reference is dropped.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionNameText = null;
    target.newVersionImage = null;
    target.feedbackLayout = null;
    target.redBagLayout = null;
    target.redBagSwitchButton = null;
    target.seniorBettingLayout = null;
    target.seniorBettingSwitchButton = null;
    target.winningNotifySwitchButton = null;
    target.logoutBtn = null;

    feedbackView.setOnClickListener(null);
    feedbackView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
