/*
 * Lists balance transactions in a RecyclerView with user code, signed amount, trade time and trade
 * type description, coloring each amount by its sign. The RecyclerView callbacks cast and forward
 * to newViewHolder, bindViewHolder and recycleViewHolder, and rows come from the base adapter's
 * getItem as AgentBalanceDetail objects.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.agent.AgentBalanceDetail;
import com.cp99.tz01.lottery.holder.TransactionDetailViewHolder;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

/**
 * des:交易明细列表适配器
 */
public class TransactionDetailAdapter extends BaseRecyclerAdapter {

    public TransactionDetailAdapter() {
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionDetailViewHolder viewHolder = (TransactionDetailViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleViewHolder((TransactionDetailViewHolder) holder);
    }

    public TransactionDetailViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new TransactionDetailViewHolder(ViewUtils.inflateLayout(R.layout.fragment_transaction_detail_item, parent));
    }

    public void bindViewHolder(TransactionDetailViewHolder viewHolder, int position) {
        Context context = ViewHolderUtils.getContext(viewHolder);
        AgentBalanceDetail detail = (AgentBalanceDetail) getItem(position);

        viewHolder.userCodeText.setText(detail.getUserCode());

        // Negative amounts are green and keep the minus sign the formatter produces; zero and
        // positive ones use the primary color with a plus added, e.g. an amount of 0 takes the
        // else branch and reads with a plus sign.
        if (detail.getAmount() < 0){
            viewHolder.amountText.setTextColor(ContextCompat.getColor(context, R.color.green_09af1c));
            viewHolder.amountText.setText(BettingHelper.formatDecimalNoGrouping(detail.getAmount()));
        } else {
            // Both branches set color and text, so a reused row never keeps the previous amount's
            // styling.
            viewHolder.amountText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            viewHolder.amountText.setText("+" + BettingHelper.formatDecimalNoGrouping(detail.getAmount()));
        }
        viewHolder.timeText.setText(detail.getTradeTime());
        viewHolder.descText.setText(detail.getTradeTypeDesc());

    }

    public void recycleViewHolder(TransactionDetailViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the stable ID, so an ID follows the slot, not the transaction.
        return position;
    }
}
