/*
 * Keeps the views of one lottery-history row, three text views and a NestingGridView, for a
 * RecyclerView adapter to fill.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.NestingGridView;

public class LotteryHistoryHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_lottery_history_period)
    public TextView periodText;

    @BindView(R.id.text_lottery_history_time)
    public TextView dateText;

    @BindView(R.id.text_lottery_history_opening)
    public TextView openLotteryText;

    @BindView(R.id.grid_lottery_history)
    public NestingGridView gridItem;

    public LotteryHistoryHolder(View itemView) {
        super(itemView);
        // Binding happens once per holder, so recycled rows reuse these references, and a missing
        // id throws here.
        ButterKnife.bind(this, itemView);
    }
}
