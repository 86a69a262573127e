/*
 * Row holder with a title TextView and a NestingGridView. The constructor passes itemView to
 * RecyclerView.ViewHolder and then lets Butter Knife fill both fields from it.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.NestingGridView;

public class BettingPlay2ViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.text_betting_play_item_name)
  public TextView nameText;
  @BindView(R.id.grid_betting_play_item)
  public NestingGridView gridItem;

  public BettingPlay2ViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
