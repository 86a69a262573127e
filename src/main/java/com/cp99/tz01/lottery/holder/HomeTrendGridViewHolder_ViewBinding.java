/*
 * Assigns a HomeTrendGridViewHolder its layout and its name text view, both found by id in the
 * item view, and releases them in unbind.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class HomeTrendGridViewHolder_ViewBinding implements Unbinder {
  private HomeTrendGridViewHolder target;

  public HomeTrendGridViewHolder_ViewBinding(HomeTrendGridViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or names a view of another class, and
    // the quoted field name goes into that error message.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_betting_pcdd_grid_item, "field 'itemLayout'", LinearLayout.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_betting_pcdd_grid_item_name, "field 'nameText'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTrendGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.nameText = null;
  }
}
