/*
 * Assigns a PromotionViewHolder's CardView, name, image and time views by id from the card's view,
 * and clears them in unbind, which may run only once.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class PromotionViewHolder_ViewBinding implements Unbinder {
  private PromotionViewHolder target;

  public PromotionViewHolder_ViewBinding(PromotionViewHolder target, View source) {
    this.target = target;

    // This writes the holder's own CardView field named itemView, not the one declared in
    // RecyclerView.ViewHolder, because the field in PromotionViewHolder hides it.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.cardview_promotion_item, "field 'itemView'", CardView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_promotion_item_name, "field 'nameText'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.image_promotion_item, "field 'itemImage'", ImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.text_promotion_item_time, "field 'timeText'", TextView.class);
  }

  @Override
  public void unbind() {
    PromotionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Likewise, only the hiding field is nulled here, and the inherited itemView is left as it
    // was.
    target.itemView = null;
    target.nameText = null;
    target.itemImage = null;
    target.timeText = null;
  }
}
