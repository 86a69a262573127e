/*
 * Connects ChargeOfflineActivity2's views to its fields by id and routes clicks on the open, back,
 * copy and success views to its single onClick. Every lookup is required, so construction fails if
 * source lacks any of these ids. unbind clears the fields, detaches each listener and can run only
 * once; a second call throws because target is already null.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.ResizableImageView;

public class ChargeOfflineActivity2_ViewBinding implements Unbinder {
  private ChargeOfflineActivity2 target;
  /**
   * Click views are kept so unbind can remove their listeners. Back, copy and success have no
   * field on the activity.
   */
  private View viewOpen;
  private View viewBack;
  private View viewCopy;
  private View viewSuccess;

  public ChargeOfflineActivity2_ViewBinding(ChargeOfflineActivity2 target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_charge_offline_title, "field 'titleText'", TextView.class);
    target.textMoneyAmount = Utils.findRequiredViewAsType(source, R.id.text_charge_offline_money_amount, "field 'textMoneyAmount'", TextView.class);
    target.orderNumberText = Utils.findRequiredViewAsType(source, R.id.text_charge_offline_order, "field 'orderNumberText'", TextView.class);
    target.imageQrcode = Utils.findRequiredViewAsType(source, R.id.image_charge_offline_qrcode, "field 'imageQrcode'", ImageView.class);
    // The open view is both a field and a click target, so it is found once, cast to TextView and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.text_charge_offline_open, "field 'openText' and method 'onClick'");
    target.openText = Utils.castView(view, R.id.text_charge_offline_open, "field 'openText'", TextView.class);
    viewOpen = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself after
    // handling one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stepImage = Utils.findRequiredViewAsType(source, R.id.image_charge_offline_step, "field 'stepImage'", ResizableImageView.class);
    view = Utils.findRequiredView(source, R.id.back_charge_offline, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_charge_offline_copy, "method 'onClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_charge_offline_success, "method 'onClick'");
    viewSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeOfflineActivity2 target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.textMoneyAmount = null;
    target.orderNumberText = null;
    target.imageQrcode = null;
    target.openText = null;
    target.stepImage = null;

    // Removing listeners drops their references to the activity along with the cleared view
    // fields.
    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewSuccess.setOnClickListener(null);
    viewSuccess = null;
  }
}
