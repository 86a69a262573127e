/*
 * Binds the rows of a lottery list: each row shows an icon, name, period, last draw time and a
 * grid of the latest numbers, and reports clicks by position. The lottery's code picks the grid
 * renderer. "pcdd" gets an addition sequence with its total highlighted, "6hc" gets a
 * BettingLiuheHisAdapter, and any other code gets the plain comma-separated numbers. The adapter
 * is its own click listener: bindItem stores each row's position in the row layout's tag, and
 * onClick forwards that tag to the registered OnItemClickListener.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.lottery.LotteryInfo;
import com.cp99.tz01.lottery.holder.LotteryViewHolder;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.util.ImageUtils;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LotteryListAdapter extends BaseRecyclerAdapter<LotteryInfo, RecyclerView.ViewHolder> implements View.OnClickListener {

	/**
	 * Optional; clicks are ignored while it is null.
	 */
	private OnItemClickListener itemClickListener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindItem((LotteryViewHolder) viewHolder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
		recycleViewHolder((LotteryViewHolder) viewHolder);
	}

	public LotteryListAdapter() {
		setHasStableIds(true);
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public LotteryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

		return new LotteryViewHolder(ViewUtils.inflateLayout(R.layout.fragment_lottery_item, parent));
	}

	public void bindItem(LotteryViewHolder viewHolder, int position) {
		Context context = ViewHolderUtils.getContext(viewHolder);
		LotteryInfo item = (LotteryInfo) getItem(position);

		// The tag is read back in onClick as the row position.
		viewHolder.itemLayout.setTag(position);
		viewHolder.itemLayout.setOnClickListener(this);

		// The icon is loaded only when a URL is present. recycleViewHolder empties the image, so a
		// row without an icon does not show another row's picture.
		if (!TextUtils.isEmpty(item.getLotteryIcon())) {
			ImageUtils.loadCircleImage(viewHolder.iconImage, item.getLotteryIcon(), R.color.transparent, context);
		}

		viewHolder.nameText.setText(item.getLotteryName());
		viewHolder.periodText.setText(item.getPeriodNo());

		// Formatted without a guard, so a zero time shows the epoch date rather than a blank.
		viewHolder.dateText.setText(DateUtils.formatDate(new Date(item.getLastPrizeTime()), "yyyy-MM-dd HH:mm:ss"));
		// An empty number string sets a null adapter, which clears numbers left in a reused
		// holder's grid.
		if (!TextUtils.isEmpty(item.getLotteryNumber())) {
			try {
				// Codes are compared ignoring case, so "PCDD" and "pcdd" take the same branch.
				if ("pcdd".equalsIgnoreCase(item.getCode())) {
					// For "1,2,3" the grid shows 1 + 2 + 3 = 6, with the 6 coloured from the ball
					// colour map.
					NumberBallAdapter adapter = new NumberBallAdapter(context, buildSumExpression(Arrays.asList(item.getLotteryNumber().split(","))));
					adapter.setHighlightLast(true);
					viewHolder.gridItem.setAdapter(adapter);
				} else if ("6hc".equalsIgnoreCase(item.getCode())) {
					BettingLiuheHisAdapter adapter = new BettingLiuheHisAdapter(context);
					List<String> numbers = BettingHelper.splitPlusExpression(item.getLotteryNumber());
					adapter.setPrizeDate(item.getLastPrizeTime());
					adapter.setNumbers(numbers);
					viewHolder.gridItem.setAdapter(adapter);
				} else {
					NumberBallAdapter adapter = new NumberBallAdapter(context, Arrays.asList(item.getLotteryNumber().split(",")));
					adapter.setHighlightLast(false);
					viewHolder.gridItem.setAdapter(adapter);
				}
			} catch (Exception e) {
				// Any failure while building the grid is only logged, so the rest of the row stays
				// bound.
				Logger.info(e.toString());
			}
		} else viewHolder.gridItem.setAdapter(null);
	}

	/**
	 * Interleaves "+" between the entries, then appends "=" and their sum. Entries that fail to
	 * parse contribute zero but remain in the list.
	 */
	private List<String> buildSumExpression(List<String> numbers) {
		List<String> list = new ArrayList<String>();
		int sum = 0;
		for (int i = 0; i < numbers.size(); i++) {
			list.add(numbers.get(i));

			if (i < numbers.size() - 1) {
				list.add("+");
			}
			try {
				sum += Integer.parseInt(numbers.get(i));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		list.add("=");
		list.add(String.valueOf(sum));
		return list;
	}

	public void recycleViewHolder(LotteryViewHolder viewHolder) {
		// Clears the icon before the base recycling so a reused holder starts without an image.
		viewHolder.iconImage.setImageDrawable(null);
		super.onViewRecycled(viewHolder);
	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			// The tag must be an Integer position, as set in bindItem, or the cast fails.
			itemClickListener.onItemClick((Integer)v.getTag());
		}
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the stable id.
		return position;
	}
}
