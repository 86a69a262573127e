/*
 * Binds rows of betting orders: lottery name, period, stake, play name, and either a prize amount
 * or a status description. Amounts go through one shared two-decimal format and get a currency
 * unit string. Status "02" switches a row to its prize styling. Clicks report the row position
 * through the tag set during binding, and the adapter itself is the click listener.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.betting2.BettingItem;
import com.cp99.tz01.lottery.holder.OrderAllViewHolder;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.text.DecimalFormat;

public class OrderAllAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

	private OnItemClickListener itemClickListener;
	/**
	 * Created once in the constructor and shared by every row.
	 */
	private DecimalFormat moneyFormat;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindItem((OrderAllViewHolder) viewHolder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
		recycleViewHolder((OrderAllViewHolder) viewHolder);
	}

	public OrderAllAdapter() {
		setHasStableIds(true);
		// Always two decimals and at least one integer digit, with no grouping: 5 becomes "5.00"
		// and 1234.5 becomes "1234.50".
		moneyFormat = new DecimalFormat("#########0.00");
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public OrderAllViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return new OrderAllViewHolder(ViewUtils.inflateLayout(R.layout.fragment_order_all_item, parent));
	}

	public void bindItem(OrderAllViewHolder viewHolder, int position) {
		Context context = ViewHolderUtils.getContext(viewHolder);
		BettingItem bettingItem = (BettingItem) getItem(position);

		// onClick reads this tag back as the position it reports.
		viewHolder.itemLayout.setTag(position);
		viewHolder.itemLayout.setOnClickListener(this);

		viewHolder.nameText.setText(bettingItem.getLotteryName());
		// An empty period shows a fixed "no period" string instead of a bare unit suffix.
		if (!TextUtils.isEmpty(bettingItem.getPeriodNo())) {
			viewHolder.periodText.setText(bettingItem.getPeriodNo() + context.getResources().getString(R.string.unit_period));
		} else {
			viewHolder.periodText.setText(context.getResources().getString(R.string.betting_no_period));
		}
		// A stake of 20 is shown as "20.00" followed by the unit string.
		viewHolder.moneyText.setText(moneyFormat.format(bettingItem.getBuyMoney()) + context.getResources().getString(R.string.unit_yuan));
		viewHolder.ruleText.setText(bettingItem.getPlayName());
		// Both branches set colour, icon visibility and text, so a recycled holder never keeps the
		// other state's styling.
		if ("02".equals(bettingItem.getStatus())) {
			viewHolder.rewardText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
			ViewUtils.setVisibleOrGone(viewHolder.rewardImage, true);
			// The prize uses the same format as the stake, for example 1.5 becomes "1.50" plus the
			// unit.
			viewHolder.rewardText.setText(moneyFormat.format(bettingItem.getPrize()) + context.getResources().getString(R.string.unit_yuan));
		} else {
			viewHolder.rewardText.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
			ViewUtils.setVisibleOrGone(viewHolder.rewardImage, false);
			// Any other status shows the entity's own description text instead of an amount.
			viewHolder.rewardText.setText(bettingItem.getStatusDesc());
		}
	}

	public void recycleViewHolder(OrderAllViewHolder viewHolder) {
		super.onViewRecycled(viewHolder);
	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			// Casts the clicked view's tag to the Integer position before forwarding it.
			itemClickListener.onItemClick((Integer)v.getTag());
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
