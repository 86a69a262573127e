/*
 * Connects a HomeHotGridViewHolder to the image view and two text views inside one item view, and
 * later detaches them. The constructor does every lookup at once, and unbind may run only once
 * afterwards to clear the holder's fields.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class HomeHotGridViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private HomeHotGridViewHolder target;

  public HomeHotGridViewHolder_ViewBinding(HomeHotGridViewHolder target, View source) {
    this.target = target;

    target.avartarImage = Utils.findRequiredViewAsType(source, R.id.image_home_hot_avartar, "field 'avartarImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_home_hot_item_title, "field 'titleText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.text_home_hot_item_content, "field 'contentText'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeHotGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avartarImage = null;
    target.titleText = null;
    target.contentText = null;
  }
}
