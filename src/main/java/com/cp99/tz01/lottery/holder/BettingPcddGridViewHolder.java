package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * A play cell of the single-level play picker. Kept in the cell view's tag.
 */
public class BettingPcddGridViewHolder {
  /**
   * These are the same ids as HomeTrendGridViewHolder and TrendGridViewHolder, so all three bind
   * the same cell layout.
   */
  @BindView(R.id.layout_betting_pcdd_grid_item)
  public LinearLayout itemLayout;
  @BindView(R.id.text_betting_pcdd_grid_item_name)
  public TextView nameText;

  public BettingPcddGridViewHolder(View view) {
    ButterKnife.bind(this, view);
  }
}
