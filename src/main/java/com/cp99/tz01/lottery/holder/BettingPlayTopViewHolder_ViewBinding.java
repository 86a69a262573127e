/*
 * Fills the nameText field of a BettingPlayTopViewHolder from source and clears it on unbind. In
 * the code shown, this is the only place that assigns that field.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BettingPlayTopViewHolder_ViewBinding implements Unbinder {
  private BettingPlayTopViewHolder target;

  public BettingPlayTopViewHolder_ViewBinding(BettingPlayTopViewHolder target, View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_betting_playway_top_item, "field 'nameText'", TextView.class);
  }

  @Override
  public void unbind() {
    BettingPlayTopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.nameText = null;
  }
}
