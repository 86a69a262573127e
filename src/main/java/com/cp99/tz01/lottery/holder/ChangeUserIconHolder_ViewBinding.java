/*
 * Binds the three icon views of a ChangeUserIconHolder by looking each one up by id in a source
 * view. unbind later drops those references so the holder stops keeping the views alive.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ChangeUserIconHolder_ViewBinding implements Unbinder {
  private ChangeUserIconHolder target;

  public ChangeUserIconHolder_ViewBinding(ChangeUserIconHolder target, View source) {
    this.target = target;

    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.icon_frame, "field 'mFrameLayout'", FrameLayout.class);
    target.mImageViewAvatar = Utils.findRequiredViewAsType(source, R.id.image_default_icon, "field 'mImageViewAvatar'", ImageView.class);
    target.mImageViewCirlce = Utils.findRequiredViewAsType(source, R.id.circle_orange, "field 'mImageViewCirlce'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangeUserIconHolder target = this.target;
    // target is set to null just below, so a second unbind call fails here instead of quietly
    // repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.mImageViewAvatar = null;
    target.mImageViewCirlce = null;
  }
}
