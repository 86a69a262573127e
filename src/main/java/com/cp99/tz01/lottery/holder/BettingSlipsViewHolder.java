/*
 * Slip row holder with type and number TextViews and a close RelativeLayout. The constructor hands
 * itemView to RecyclerView.ViewHolder, then ButterKnife.bind fills these three fields from it.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class BettingSlipsViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.text_betting_slips_item_type)
  public TextView typeText;
  @BindView(R.id.text_betting_slips_item_number)
  public TextView numberText;
  @BindView(R.id.layout_betting_slips_item_close)
  public RelativeLayout closeLayout;

  public BettingSlipsViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
