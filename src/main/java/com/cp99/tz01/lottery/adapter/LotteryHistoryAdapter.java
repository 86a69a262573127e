/*
 * Binds the rows of a draw-history list: each row shows a period number, a formatted draw time,
 * and either a grid of drawn numbers or a label shown when no numbers exist yet. Two caller-set
 * flags choose how the grid is filled. Ball mode hands the split number string to a
 * BettingLiuheHisAdapter. Sum mode hands a NumberBallAdapter an addition sequence ending in the
 * total. Otherwise the comma-separated numbers are passed as they are. bindItem reads the flags on
 * every bind, so they take effect for rows bound after they change.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.betting.BetPrizeHistory;
import com.cp99.tz01.lottery.holder.LotteryHistoryHolder;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LotteryHistoryAdapter extends BaseRecyclerAdapter {

	/**
	 * When true and ballMode is false, rows show their numbers as an addition ending in the total,
	 * with the last ball highlighted.
	 */
	private boolean sumMode;
	/**
	 * Checked before sumMode in bindItem, so it takes precedence when both flags are set.
	 */
	private boolean ballMode;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindItem((LotteryHistoryHolder) viewHolder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
		recycleViewHolder((LotteryHistoryHolder) viewHolder);
	}

	public LotteryHistoryAdapter() {
		// Stable ids pair with getItemId, which returns the position itself.
		setHasStableIds(true);
	}

	public void setSumMode(boolean sumMode) {
		this.sumMode = sumMode;
	}

	public void setBallMode(boolean ballMode) {
		this.ballMode = ballMode;
	}

	public LotteryHistoryHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return new LotteryHistoryHolder(ViewUtils.inflateLayout(R.layout.activity_lottery_item_history, parent));
	}

	public void bindItem(LotteryHistoryHolder viewHolder, int position) {
		Context context = ViewHolderUtils.getContext(viewHolder);
		BetPrizeHistory item = (BetPrizeHistory) getItem(position);

		viewHolder.periodText.setText(item.getPeriodNo());

		// A non-positive time counts as no draw time, and the date is cleared so a reused holder
		// does not keep the previous row's text.
		if (item.getPrizeTime() > 0) {
			viewHolder.dateText.setText(DateUtils.formatDate(new Date(item.getPrizeTime()), "yyyy-MM-dd HH:mm:ss"));
		} else {
			viewHolder.dateText.setText("");
		}
		// Grid and label swap visibility in both branches, so only one of them shows for any row.
		if (!TextUtils.isEmpty(item.getLotteryNumber())) {
			ViewUtils.setVisibleOrGone(viewHolder.gridItem, true);
			ViewUtils.setVisibleOrGone(viewHolder.openLotteryText, false);
			if (ballMode) {
				BettingLiuheHisAdapter adapter = new BettingLiuheHisAdapter(context);
				List<String> numbers = BettingHelper.splitPlusExpression(item.getLotteryNumber());
				adapter.setPrizeDate(item.getPrizeTime());
				adapter.setNumbers(numbers);
				// One column per piece keeps all of a draw's numbers on a single grid row.
				viewHolder.gridItem.setNumColumns(numbers.size());
				viewHolder.gridItem.setAdapter(adapter);
			} else {
				try {
					if (sumMode) {
						// For "3,5,8" the grid receives 3, +, 5, +, 8, =, 16, and the final 16 is
						// highlighted.
						NumberBallAdapter adapter = new NumberBallAdapter(context, buildSumExpression(Arrays.asList(item.getLotteryNumber().split(","))));
						adapter.setHighlightLast(true);
						viewHolder.gridItem.setAdapter(adapter);
					} else {
						NumberBallAdapter adapter = new NumberBallAdapter(context, Arrays.asList(item.getLotteryNumber().split(",")));
						adapter.setHighlightLast(false);
						viewHolder.gridItem.setAdapter(adapter);
					}
				} catch (Exception e) {
					// Any exception while building the grid is only logged, so binding of the row
					// still completes.
					Logger.info(e.toString());
				}
			}
		} else {
			ViewUtils.setVisibleOrGone(viewHolder.gridItem, false);
			ViewUtils.setVisibleOrGone(viewHolder.openLotteryText, true);
		}
	}

	/**
	 * Puts "+" between the numbers, then appends "=" and the total. An entry that fails to parse
	 * stays in the list as text but adds nothing to the sum, so "4,x,6" gives 4 + x + 6 = 10.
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

	public void recycleViewHolder(LotteryHistoryHolder viewHolder) {
		super.onViewRecycled(viewHolder);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
