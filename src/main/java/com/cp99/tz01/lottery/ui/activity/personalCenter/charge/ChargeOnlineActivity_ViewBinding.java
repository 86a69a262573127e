/*
 * Connects ChargeOnlineActivity's view fields to the inflated layout and routes the back and save
 * clicks to its onClick. The constructor looks up each required view by id and assigns it to the
 * activity's package-visible fields. It also attaches debounced click listeners to the two
 * clickable views. unbind undoes all of this and may run only once; a second call throws
 * IllegalStateException.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.ResizableImageView;

public class ChargeOnlineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ChargeOnlineActivity target;

  /**
   * Kept only so unbind can remove the listener attached to the back view.
   */
  private View backView;

  /**
   * Kept only so unbind can remove the listener attached to the save button.
   */
  private View commitView;

  public ChargeOnlineActivity_ViewBinding(final ChargeOnlineActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view has another type.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_charge_online_title, "field 'textTitle'", TextView.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.text_charge_online_qrcode_info, "field 'infoText'", TextView.class);
    target.textOrderNumber = Utils.findRequiredViewAsType(source, R.id.text_charge_online_order_number, "field 'textOrderNumber'", TextView.class);
    target.moneyLayout = Utils.findRequiredViewAsType(source, R.id.layout_charge_online_money_amount, "field 'moneyLayout'", LinearLayout.class);
    target.textMoneyAmount = Utils.findRequiredViewAsType(source, R.id.text_charge_online_money_amount, "field 'textMoneyAmount'", TextView.class);
    target.imageQrcode = Utils.findRequiredViewAsType(source, R.id.image_charge_online_qrcode, "field 'imageQrcode'", ImageView.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.text_charge_online_tips, "field 'tipsText'", TextView.class);
    target.hasPayButton = Utils.findRequiredViewAsType(source, R.id.btn_charge_online_has_pay, "field 'hasPayButton'", Button.class);
    target.stepImage = Utils.findRequiredViewAsType(source, R.id.image_charge_online_step, "field 'stepImage'", ResizableImageView.class);
    view = Utils.findRequiredView(source, R.id.back_charge_online, "method 'onClick'");
    backView = view;
    // A debounced listener drops clicks that arrive in quick succession, so onClick runs at most
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge_online_commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeOnlineActivity target = this.target;
    // Guards against a second unbind, since the fields and listener views below are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.infoText = null;
    target.textOrderNumber = null;
    target.moneyLayout = null;
    target.textMoneyAmount = null;
    target.imageQrcode = null;
    target.tipsText = null;
    target.hasPayButton = null;
    target.stepImage = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // target.
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
