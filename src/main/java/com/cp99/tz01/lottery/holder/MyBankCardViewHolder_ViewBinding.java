/*
 * Resolves the five views a MyBankCardViewHolder shows, by id within the row view, and detaches
 * them in unbind. Lookups run in the order written, and the first id that is missing or of the
 * wrong class stops construction with an exception.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class MyBankCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind, which is how later calls are refused.
   */
  private MyBankCardViewHolder target;

  public MyBankCardViewHolder_ViewBinding(MyBankCardViewHolder target, View source) {
    this.target = target;

    target.ownerNameText = Utils.findRequiredViewAsType(source, R.id.text_my_bank_card_ownername, "field 'ownerNameText'", TextView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.iamge_my_bank_card_icon, "field 'iconImage'", ImageView.class);
    target.cardNameText = Utils.findRequiredViewAsType(source, R.id.text_my_bank_card_name, "field 'cardNameText'", TextView.class);
    target.cardNoText = Utils.findRequiredViewAsType(source, R.id.text_my_bank_card_no, "field 'cardNoText'", TextView.class);
    target.openBankText = Utils.findRequiredViewAsType(source, R.id.text_my_bank_card_open_bank, "field 'openBankText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBankCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five references are dropped so the holder no longer points at the card row's views.
    target.ownerNameText = null;
    target.iconImage = null;
    target.cardNameText = null;
    target.cardNoText = null;
    target.openBankText = null;
  }
}
