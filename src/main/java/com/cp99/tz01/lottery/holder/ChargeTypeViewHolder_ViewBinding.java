/*
 * Does the lookups for ChargeTypeViewHolder's three annotated fields, using the same ids its
 * annotations name. unbind clears those fields and the held target.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ChargeTypeViewHolder_ViewBinding implements Unbinder {
  private ChargeTypeViewHolder target;

  public ChargeTypeViewHolder_ViewBinding(ChargeTypeViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the source view with the stated widget type, or the lookup throws with
    // the given field name.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_charge_type_item, "field 'itemLayout'", LinearLayout.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.image_charge_type_item, "field 'avatarImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_charge_type_item_name, "field 'nameText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargeTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.avatarImage = null;
    target.nameText = null;
  }
}
