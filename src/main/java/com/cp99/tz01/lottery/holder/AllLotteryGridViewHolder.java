package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * A cell of the all-lottery grid: icon and name. Kept in the cell view's tag.
 */
public class AllLotteryGridViewHolder {
  @BindView(R.id.image_all_lottery_grid_item_avatar)
  public ImageView avatarImage;
  /**
   * Despite its image_ id prefix, this view is bound as a TextView, so the layout must declare a
   * TextView there or binding fails.
   */
  @BindView(R.id.image_all_lottery_grid_item_name)
  public TextView nameText;

  public AllLotteryGridViewHolder(View view) {
    ButterKnife.bind(this, view);
  }
}
