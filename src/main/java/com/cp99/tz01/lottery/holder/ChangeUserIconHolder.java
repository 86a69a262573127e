/*
 * Row holder with a FrameLayout and two ImageViews found under icon_frame, image_default_icon and
 * circle_orange. The constructor stores itemView through the superclass, then ButterKnife.bind
 * fills the three fields.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class ChangeUserIconHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.icon_frame)
  public FrameLayout mFrameLayout;
  @BindView(R.id.image_default_icon)
  public ImageView mImageViewAvatar;
  @BindView(R.id.circle_orange)
  public ImageView mImageViewCirlce;

  public ChangeUserIconHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
