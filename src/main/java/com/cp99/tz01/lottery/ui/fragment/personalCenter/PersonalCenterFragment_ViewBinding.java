/*
 * Wires the personal-center fragment to its layout. The constructor looks up each required view in
 * the source hierarchy and assigns it to the fragment's fields. For the seven clickable views it
 * also installs a debouncing listener that forwards to the fragment's single onClick. Those seven
 * views are also kept in this object's own fields so that unbind can detach their listeners after
 * clearing the fragment's fields. Unbind works once after construction, and a second call throws.
 */
package com.cp99.tz01.lottery.ui.fragment.personalCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.NestingLineGridView;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private PersonalCenterFragment target;

  /**
   * Each clickable view is remembered here because charge, cash, login and register have no
   * fragment field, so unbind could not reach their listeners otherwise.
   */
  private View viewAvatar;

  private View viewBalance;

  private View viewSign;

  private View viewCharge;

  private View viewCash;

  private View viewLogin;

  private View viewRegister;

  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    View view;
    target.personalInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_personal_info, "field 'personalInfoLayout'", LinearLayout.class);
    // findRequiredView throws if the id is missing from the layout; the avatar is looked up once
    // and then cast, because the same view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.image_personal_login_avatar, "field 'avatarImage' and method 'onClick'");
    target.avatarImage = Utils.castView(view, R.id.image_personal_login_avatar, "field 'avatarImage'", ImageView.class);
    viewAvatar = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, and every listener
    // here routes to the same onClick, so the fragment must tell the views apart by the one passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.usernameText = Utils.findRequiredViewAsType(source, R.id.text_personal_username, "field 'usernameText'", TextView.class);
    target.userTypeText = Utils.findRequiredViewAsType(source, R.id.text_personal_usertype, "field 'userTypeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_personal_balance, "field 'balanceText' and method 'onClick'");
    target.balanceText = Utils.castView(view, R.id.text_personal_balance, "field 'balanceText'", TextView.class);
    viewBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.signLayout = Utils.findRequiredViewAsType(source, R.id.layout_personal_sign, "field 'signLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_personal_sign, "field 'signText' and method 'onClick'");
    target.signText = Utils.castView(view, R.id.text_personal_sign, "field 'signText'", TextView.class);
    viewSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.continueSignText = Utils.findRequiredViewAsType(source, R.id.text_personal_continue_sign, "field 'continueSignText'", TextView.class);
    target.noLoginLayout = Utils.findRequiredViewAsType(source, R.id.layout_personal_center_nologin, "field 'noLoginLayout'", LinearLayout.class);
    target.imageUserLevelIcon = Utils.findRequiredViewAsType(source, R.id.image_user_level_icon, "field 'imageUserLevelIcon'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.personal_center_grid_layout, "field 'mGridView'", NestingLineGridView.class);
    // Charge, cash, login and register are click-only: a listener is attached but no fragment
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.layout_personal_charge, "method 'onClick'");
    viewCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_personal_cash, "method 'onClick'");
    viewCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_personal_center_login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_personal_center_register, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before clearing means a second unbind finds null
    // and throws instead of clearing twice.
    PersonalCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the layout, so the fragment no
    // longer holds the old view hierarchy.
    target.personalInfoLayout = null;
    target.avatarImage = null;
    target.usernameText = null;
    target.userTypeText = null;
    target.balanceText = null;
    target.signLayout = null;
    target.signText = null;
    target.continueSignText = null;
    target.noLoginLayout = null;
    target.imageUserLevelIcon = null;
    target.mGridView = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the fragment and would keep it reachable from the views.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewCharge.setOnClickListener(null);
    viewCharge = null;
    viewCash.setOnClickListener(null);
    viewCash = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
