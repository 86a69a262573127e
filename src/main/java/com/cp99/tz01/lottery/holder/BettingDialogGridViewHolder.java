package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * A rate cell of the odds dialog: the ball and its odds. Kept in the cell view's tag.
 */
public class BettingDialogGridViewHolder {
  @BindView(R.id.text_dialog_betting_grid_ball)
  public TextView ballText;
  @BindView(R.id.text_dialog_betting_grid_item)
  public TextView numberText;

  /**
   * Both ids must be present in the dialog cell layout, or binding throws.
   */
  public BettingDialogGridViewHolder(View view) {
    ButterKnife.bind(this, view);
  }
}
