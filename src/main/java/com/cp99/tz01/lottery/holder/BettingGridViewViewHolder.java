package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * A card of the ball grid used for zodiac and multi-rate plays: name, odds and numbers. Kept in the cell view's tag.
 */
public class BettingGridViewViewHolder {
  /**
   * The item root is typed as the support library CardView, so the layout must use that same
   * class.
   */
  @BindView(R.id.layout_betting_gridview_item)
  public CardView itemLayout;
  @BindView(R.id.text_betting_gridview_name)
  public TextView nameText;
  @BindView(R.id.text_betting_gridview_odds)
  public TextView oddsText;
  @BindView(R.id.text_betting_gridview_numbers)
  public TextView numbersText;

  public BettingGridViewViewHolder(View view) {
    ButterKnife.bind(this, view);
  }
}
