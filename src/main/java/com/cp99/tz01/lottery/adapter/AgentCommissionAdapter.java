/*
 * Binds commission settlement rows into a RecyclerView, each showing an item's lottery name,
 * period, bet amount, rebate sum, betting user count and status. The RecyclerView callbacks cast
 * the generic holder and forward to the public newViewHolder, bindViewHolder and
 * recycleViewHolder. Rows come from the base adapter's getItem, so every item must be an
 * AgentRebateItem or the cast in bindViewHolder fails.
 */
package com.cp99.tz01.lottery.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.agent.AgentRebateItem;
import com.cp99.tz01.lottery.holder.AgentCommissionViewHolder;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

/**
 * des:代理线提成账目结算表
 */
public class AgentCommissionAdapter extends BaseRecyclerAdapter {

    public AgentCommissionAdapter() {
        // Stable IDs are on, but getItemId returns the position, so an ID belongs to a slot rather
        // than to a particular item.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AgentCommissionViewHolder viewHolder = (AgentCommissionViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleViewHolder((AgentCommissionViewHolder) holder);
    }

    public AgentCommissionViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new AgentCommissionViewHolder(ViewUtils.inflateLayout(R.layout.activity_agent_commission_item, parent));
    }

    public void bindViewHolder(AgentCommissionViewHolder viewHolder, int position) {
        ViewHolderUtils.getContext(viewHolder);

        AgentRebateItem item = (AgentRebateItem) getItem(position);
        viewHolder.typeText.setText(item.getLotteryName());
        viewHolder.periodText.setText(item.getPeriodNo());
        // Numbers are joined to an empty string before setText, because setText given a bare int
        // reads it as a string resource ID.
        viewHolder.amountText.setText("" + item.getBuyMoney());
        viewHolder.commissionText.setText("" + item.getRebateSum());
        viewHolder.userNumberText.setText("" + item.getBettingUserCount());
        viewHolder.statusText.setText(item.getStatus());

    }

    public void recycleViewHolder(AgentCommissionViewHolder viewHolder) {
        // Calls the base adapter's onViewRecycled; calling this class's override instead would
        // loop back here without end.
        super.onViewRecycled(viewHolder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
