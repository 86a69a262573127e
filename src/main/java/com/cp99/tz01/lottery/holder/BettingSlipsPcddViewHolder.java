/*
 * Slip row holder with four TextViews and a RelativeLayout named closeLayout; unlike
 * BettingSlipsLiuheViewHolder, it has no unit view. The constructor passes itemView upward, then
 * ButterKnife.bind fills the fields from it before any caller can read them.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class BettingSlipsPcddViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.text_betting_slips_pcdd_item_type)
  public TextView typeText;
  @BindView(R.id.text_betting_slips_pcdd_item_number)
  public TextView numberText;
  @BindView(R.id.text_betting_slips_pcdd_item_odds)
  public TextView oddsText;
  @BindView(R.id.text_betting_slips_pcdd_item_amount)
  public TextView amountText;
  @BindView(R.id.layout_betting_slips_pcdd_item_close)
  public RelativeLayout closeLayout;

  public BettingSlipsPcddViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
