package com.cp99.tz01.lottery.holder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.SqureTextView;

/**
 * One drawn number drawn as a square ball. Kept in the cell view's tag.
 */
public class LotteryItemViewHolder {
  /**
   * This id must be a SqureTextView in the layout; a plain TextView there makes binding fail.
   */
  @BindView(R.id.text_lottery_item_child)
  public SqureTextView childText;

  public LotteryItemViewHolder(View view) {
    ButterKnife.bind(this, view);
  }
}
