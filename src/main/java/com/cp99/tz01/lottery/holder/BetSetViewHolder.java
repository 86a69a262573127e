/*
 * Holds one bet-setting row's three text views, found once by ButterKnife, so refilling the row
 * needs no lookups.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class BetSetViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_setting_item_program)
    public TextView programText;

    @BindView(R.id.text_setting_item_numberlimit)
    public TextView numberLimitText;

    @BindView(R.id.text_setting_item_moneylimit)
    public TextView moneyLimitText;

    public BetSetViewHolder(View itemView) {
        super(itemView);
        // The three fields stay null until this runs.
        ButterKnife.bind(this, itemView);
    }
}
