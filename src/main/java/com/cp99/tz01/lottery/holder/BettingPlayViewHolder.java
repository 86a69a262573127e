/*
 * Holder with a name TextView and a NestingGridView, using the same ids as BettingPlay2ViewHolder.
 * Its no-argument constructor passes null upward and binds nothing.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.NestingGridView;

public class BettingPlayViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.text_betting_play_item_name)
  public TextView nameText;
  @BindView(R.id.grid_betting_play_item)
  public NestingGridView gridItem;

  protected BettingPlayViewHolder() {
    super(null);
  }
}
