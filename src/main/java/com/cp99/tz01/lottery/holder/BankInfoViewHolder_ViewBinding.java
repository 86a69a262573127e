/*
 * Fills a BankInfoViewHolder's container field and two image fields from the row, by ID and type,
 * and clears them in an unbind that may run only once.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BankInfoViewHolder_ViewBinding implements Unbinder {
  private BankInfoViewHolder target;

  public BankInfoViewHolder_ViewBinding(BankInfoViewHolder target, View source) {
    this.target = target;

    // itemLayout must be a RelativeLayout and the two image IDs below must be ImageViews, or
    // construction throws.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_dialog_bank_item, "field 'itemLayout'", RelativeLayout.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.image_dialog_bank_item_icon, "field 'iconImage'", ImageView.class);
    target.selImage = Utils.findRequiredViewAsType(source, R.id.image_dialog_bank_item_sel, "field 'selImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    BankInfoViewHolder target = this.target;
    // A second call throws, because target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the holder's references to the row views.
    target.itemLayout = null;
    target.iconImage = null;
    target.selImage = null;
  }
}
