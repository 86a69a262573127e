/*
 * Shows balance entries in a RecyclerView: each row gets the entry's trade type text, trade time
 * and amount with the yuan unit appended. Holders are created from one layout and filled by
 * bindHolder from the item at that position, and each item id is simply its position.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.homepage.BalanceDetailEntity;
import com.cp99.tz01.lottery.holder.AccountDetailViewHolder;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.text.DecimalFormat;

public class AccountDetailAdapter extends BaseRecyclerAdapter {

    /**
     * The pattern has at least one integer digit, no grouping and exactly two decimals, so 1234.5
     * shows as 1234.50.
     */
    private DecimalFormat format;

    public AccountDetailAdapter() {
        setHasStableIds(true);
        format = new DecimalFormat("#############0.00");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AccountDetailViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((AccountDetailViewHolder) holder);
    }

    public AccountDetailViewHolder createHolder(ViewGroup parent, int viewType) {
        return new AccountDetailViewHolder(ViewUtils.inflateLayout(R.layout.activity_account_detail_item, parent));
    }

    public void bindHolder(AccountDetailViewHolder holder, int position) {
        final Context context = ViewHolderUtils.getContext(holder);
        BalanceDetailEntity entity = (BalanceDetailEntity) getItem(position);
        holder.typeText.setText(entity.getTradeTypeDesc());
        holder.datetimeText.setText(entity.getTradeTime());
        // A parsed amount is reformatted to two decimals. If parsing throws, the message is logged
        // and the raw amount string is shown with the unit instead.
        try {
            double amount = Double.parseDouble(entity.getAmount());
            holder.moneyText.setText(format.format(amount) + context.getResources().getString(R.string.unit_yuan));
        } catch (Exception e) {
            Logger.info(e.getMessage());
            holder.moneyText.setText(entity.getAmount() + context.getResources().getString(R.string.unit_yuan));
        }
    }

    public void recycleHolder(AccountDetailViewHolder holder) {
        // This calls the base class directly, since calling onViewRecycled here would re-enter
        // this class's own override and recurse.
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
