/*
 * Connects a PersonalMenuGridHolder to its image view and name text view inside the item view, and
 * later detaches them through unbind.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class PersonalMenuGridHolder_ViewBinding implements Unbinder {
  private PersonalMenuGridHolder target;

  public PersonalMenuGridHolder_ViewBinding(PersonalMenuGridHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not an ImageView.
    target.itemAvatar = Utils.findRequiredViewAsType(source, R.id.image_personal_center_item, "field 'itemAvatar'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_personal_center_item_name, "field 'nameText'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalMenuGridHolder target = this.target;
    // Repeat calls throw because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAvatar = null;
    target.nameText = null;
  }
}
