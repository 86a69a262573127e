/*
 * Slip row holder with five TextViews and a RelativeLayout named closeLayout, each found by id in
 * the row view. The constructor forwards itemView to RecyclerView.ViewHolder, then
 * ButterKnife.bind fills every @BindView field, so all six are ready once construction returns.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class BettingSlipsLiuheViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.text_betting_slips_liuhe_item_type)
  public TextView typeText;
  @BindView(R.id.text_betting_slips_liuhe_item_number)
  public TextView numberText;
  @BindView(R.id.text_betting_slips_liuhe_item_odds)
  public TextView oddsText;
  @BindView(R.id.text_betting_slips_liuhe_item_unit)
  public TextView unitText;
  @BindView(R.id.text_betting_slips_liuhe_item_amount)
  public TextView amountText;
  @BindView(R.id.layout_betting_slips_liuhe_item_close)
  public RelativeLayout closeLayout;

  public BettingSlipsLiuheViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
