/*
 * Holds the three text views of one winning-list row so an adapter can fill them without searching
 * the row again on each bind.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class HomeWinningListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_winning_list_item_username)
    public TextView nameText;

    @BindView(R.id.text_winning_list_item_prizeTotal)
    public TextView prizeTotalText;

    @BindView(R.id.text_winning_list_item_lotteryname)
    public TextView lotteryNameText;

    public HomeWinningListViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields through HomeWinningListViewHolder_ViewBinding, so a missing
        // id fails here, while the holder is being constructed.
        ButterKnife.bind(this, itemView);
    }
}
