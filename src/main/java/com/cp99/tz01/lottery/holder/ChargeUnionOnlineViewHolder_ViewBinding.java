/*
 * Fills a ChargeUnionOnlineViewHolder's layout, type text and QR code image from a source view by
 * id, and unbind releases them along with the target.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ChargeUnionOnlineViewHolder_ViewBinding implements Unbinder {
  private ChargeUnionOnlineViewHolder target;

  public ChargeUnionOnlineViewHolder_ViewBinding(ChargeUnionOnlineViewHolder target,
      View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_charge_union_online, "field 'itemLayout'", LinearLayout.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.text_charge_union_online_type, "field 'typeText'", TextView.class);
    // The QR code view must be an ImageView, or the type check in the lookup throws.
    target.qrcodeImage = Utils.findRequiredViewAsType(source, R.id.image_charge_union_online_qrcode, "field 'qrcodeImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChargeUnionOnlineViewHolder target = this.target;
    // Because target is nulled below, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.typeText = null;
    target.qrcodeImage = null;
  }
}
