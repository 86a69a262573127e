/*
 * Looks up a ChargeBankGridViewHolder's check image and name text in a source view and assigns
 * them to its fields; unbind clears both and detaches the holder.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ChargeBankGridViewHolder_ViewBinding implements Unbinder {
  private ChargeBankGridViewHolder target;

  public ChargeBankGridViewHolder_ViewBinding(ChargeBankGridViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is of
    // another type.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.image_charge_bank_type_check, "field 'checkBox'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_charge_bank_type_name, "field 'nameText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargeBankGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.nameText = null;
  }
}
