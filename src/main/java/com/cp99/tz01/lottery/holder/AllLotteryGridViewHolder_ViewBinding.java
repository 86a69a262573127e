/*
 * Fills an AllLotteryGridViewHolder's image and name fields from the grid cell view, and nulls
 * them on an unbind that is allowed once.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class AllLotteryGridViewHolder_ViewBinding implements Unbinder {
  private AllLotteryGridViewHolder target;

  public AllLotteryGridViewHolder_ViewBinding(AllLotteryGridViewHolder target, View source) {
    this.target = target;

    // Requires an ImageView at this ID; a missing view or one of another type throws.
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.image_all_lottery_grid_item_avatar, "field 'avatarImage'", ImageView.class);
    // nameText comes from an ID that starts with image_, but the view is still required to be a
    // TextView.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.image_all_lottery_grid_item_name, "field 'nameText'", TextView.class);
  }

  @Override
  public void unbind() {
    AllLotteryGridViewHolder target = this.target;
    // Repeating unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImage = null;
    target.nameText = null;
  }
}
