package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * A button of a ball row's toolbar. Kept in the cell view's tag.
 */
public class BettingBtnGridViewHolder {
  @BindView(R.id.text_betting_btngrid_item)
  public TextView btnText;

  /**
   * Binds once per inflated cell; a reused cell takes the holder from its tag.
   */
  public BettingBtnGridViewHolder(View view) {
    ButterKnife.bind(this, view);
  }
}
