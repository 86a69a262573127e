/*
 * Keeps the four text views of one transaction-detail row, user code, amount, time and
 * description, so an adapter can fill them when the row is shown.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class TransactionDetailViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_transaction_detail_item_userCode)
    public TextView userCodeText;

    @BindView(R.id.text_transaction_detail_item_amount)
    public TextView amountText;

    @BindView(R.id.text_transaction_detail_item_time)
    public TextView timeText;

    @BindView(R.id.text_transaction_detail_item_desc)
    public TextView descText;

    public TransactionDetailViewHolder(View itemView) {
        super(itemView);
        // Binding runs once per holder; recycled rows keep using these fields.
        ButterKnife.bind(this, itemView);
    }
}
