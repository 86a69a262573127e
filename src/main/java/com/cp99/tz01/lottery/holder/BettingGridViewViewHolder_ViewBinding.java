/*
 * Fills the four view fields of a BettingGridViewViewHolder from an inflated item view and clears
 * them again on unbind. The constructor looks up each view by its resource id in source. Unbind
 * may run only once after that.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class BettingGridViewViewHolder_ViewBinding implements Unbinder {
  private BettingGridViewViewHolder target;

  public BettingGridViewViewHolder_ViewBinding(BettingGridViewViewHolder target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws an IllegalStateException naming the quoted field when
    // the id is absent from source or the view found is not a CardView.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_betting_gridview_item, "field 'itemLayout'", CardView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_betting_gridview_name, "field 'nameText'", TextView.class);
    target.oddsText = Utils.findRequiredViewAsType(source, R.id.text_betting_gridview_odds, "field 'oddsText'", TextView.class);
    target.numbersText = Utils.findRequiredViewAsType(source, R.id.text_betting_gridview_numbers, "field 'numbersText'", TextView.class);
  }

  @Override
  public void unbind() {
    BettingGridViewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.nameText = null;
    target.oddsText = null;
    target.numbersText = null;
  }
}
