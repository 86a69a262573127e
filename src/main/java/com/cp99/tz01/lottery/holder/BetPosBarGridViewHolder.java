package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * A cell of the position bar: a check box and its label. Kept in the cell view's tag.
 */
public class BetPosBarGridViewHolder {
  @BindView(R.id.check_bet_pos_bar_grid_item)
  public CheckBox checkBox;
  @BindView(R.id.text_bet_pos_bar_grid_item)
  public TextView nameText;

  public BetPosBarGridViewHolder(View view) {
    ButterKnife.bind(this, view);
  }
}
