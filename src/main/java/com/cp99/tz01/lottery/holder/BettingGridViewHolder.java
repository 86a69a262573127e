package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.SqureTextView;

/**
 * A ball cell: the ball and, below it, its odds. Kept in the cell view's tag.
 */
public class BettingGridViewHolder {
  /**
   * numberText is typed as SqureTextView, so the layout must use that class for this id.
   */
  @BindView(R.id.text_betting_grid_item_number)
  public SqureTextView numberText;
  @BindView(R.id.text_betting_grid_item_rate)
  public TextView rateText;

  public BettingGridViewHolder(View view) {
    ButterKnife.bind(this, view);
  }
}
