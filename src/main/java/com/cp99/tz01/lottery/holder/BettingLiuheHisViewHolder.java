package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * One drawn number of a six-number draw with its zodiac. Kept in the cell view's tag.
 */
public class BettingLiuheHisViewHolder {
  @BindView(R.id.text_betting_liuhe_his_item_number)
  public TextView btnText;
  @BindView(R.id.text_betting_liuhe_his_item_zodiac)
  public TextView zodiacText;

  /**
   * Both the number and zodiac ids must be in the cell layout, or binding fails.
   */
  public BettingLiuheHisViewHolder(View view) {
    ButterKnife.bind(this, view);
  }
}
