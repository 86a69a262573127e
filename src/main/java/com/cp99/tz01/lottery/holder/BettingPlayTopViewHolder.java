/*
 * Holder declaring one TextView bound from text_betting_playway_top_item. Its constructor passes
 * null to the superclass and does no binding itself.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.cp99.tz01.lottery.R;

public class BettingPlayTopViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.text_betting_playway_top_item)
  public TextView nameText;

  protected BettingPlayTopViewHolder() {
    super(null);
  }
}
