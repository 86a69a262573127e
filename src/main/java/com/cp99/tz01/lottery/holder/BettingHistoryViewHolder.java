package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * One drawn number of a draw. Kept in the cell view's tag.
 */
public class BettingHistoryViewHolder {
  @BindView(R.id.text_betting_history_item)
  public TextView btnText;

  /**
   * Binds the single view once; reused cells take this holder from the tag.
   */
  public BettingHistoryViewHolder(View view) {
    ButterKnife.bind(this, view);
  }
}
