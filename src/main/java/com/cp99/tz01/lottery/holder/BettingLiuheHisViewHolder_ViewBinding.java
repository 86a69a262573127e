/*
 * Binds the number and zodiac TextViews of a BettingLiuheHisViewHolder from source and nulls both
 * again on unbind.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BettingLiuheHisViewHolder_ViewBinding implements Unbinder {
  private BettingLiuheHisViewHolder target;

  public BettingLiuheHisViewHolder_ViewBinding(BettingLiuheHisViewHolder target, View source) {
    this.target = target;

    target.btnText = Utils.findRequiredViewAsType(source, R.id.text_betting_liuhe_his_item_number, "field 'btnText'", TextView.class);
    target.zodiacText = Utils.findRequiredViewAsType(source, R.id.text_betting_liuhe_his_item_zodiac, "field 'zodiacText'", TextView.class);
  }

  @Override
  public void unbind() {
    BettingLiuheHisViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding stops holding
    // the holder and any later unbind throws.
    this.target = null;

    target.btnText = null;
    target.zodiacText = null;
  }
}
