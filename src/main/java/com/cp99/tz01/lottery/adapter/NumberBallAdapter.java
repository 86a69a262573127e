/*
 * Fills a grid of drawn numbers, one circle per string. In plain mode every entry is a white
 * number on a red circle. In highlight mode the list is expected to alternate numbers and
 * operators, as in "3 + 5 = 8". Even positions get circles, odd positions become plain dark text,
 * and the last entry takes its colour from BettingHelper's ball colour map, keyed by the number.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.holder.LotteryItemViewHolder;
import com.cp99.tz01.lottery.util.BettingHelper;

import java.util.List;
import java.util.Map;

public class NumberBallAdapter extends BaseAdapter {

	private Context context;
	private List<String> numbers;
	/**
	 * Switches getView to the alternating number and operator layout.
	 */
	private boolean highlightLast;
	/**
	 * Loaded only when highlighting is enabled, and reused afterwards.
	 */
	private Map<String, Integer> colorMap;

	public NumberBallAdapter(Context context, List<String> numbers) {
		this.context = context;
		this.numbers = numbers;
	}

	public void setHighlightLast(boolean highlightLast) {
		this.highlightLast = highlightLast;
		if (this.highlightLast) {
			// Loaded only when missing or empty, so repeated calls do not rebuild the map.
			if (colorMap == null || colorMap.size() == 0) {
				colorMap = BettingHelper.ballColorMap();
			}
		}
	}

	@Override
	public int getCount() {
		// A null list yields an empty grid instead of failing.
		return numbers == null ? 0 : numbers.size();
	}

	@Override
	public Object getItem(int position) {
		return getNumber(position);
	}

	public String getNumber(int position) {
		return numbers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LotteryItemViewHolder viewHolder;
		if (view == null) {
			view = View.inflate(context, R.layout.fragment_lottery_item_child, null);
			viewHolder = new LotteryItemViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (LotteryItemViewHolder) view.getTag();
		}

		// Operands sit at even indexes and operators at odd ones: in 3, +, 5, =, 8 the indexes 0,
		// 2 and 4 are numbers.
		if (highlightLast) {
			// 双数颜色
			if (position % 2 == 0) {
				// Only the final entry, which is the total in a sum expression, is looked up in
				// the colour map.
				if (position == numbers.size() - 1) {
					// A missing or zero resource id falls back to the red circle.
					if (colorMap.get(getNumber(position)) != null && colorMap.get(getNumber(position)) != 0) {
						viewHolder.childText.setBackgroundResource(colorMap.get(getNumber(position)));
					} else {
						viewHolder.childText.setBackgroundResource(R.drawable.shape_circle_red);
					}
				} else {
					viewHolder.childText.setBackgroundResource(R.drawable.shape_circle_red);
				}
				viewHolder.childText.setTextColor(ContextCompat.getColor(context, R.color.white));
			} else {
				// Operators lose the circle and use dark text so they read as symbols between
				// balls.
				viewHolder.childText.setBackgroundResource(R.color.transparent);
				viewHolder.childText.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
			}
		} else {
			// Plain mode resets both background and text colour, so a reused view never keeps
			// highlight styling.
			viewHolder.childText.setBackgroundResource(R.drawable.shape_circle_red);
			viewHolder.childText.setTextColor(ContextCompat.getColor(context, R.color.white));
		}

		viewHolder.childText.setText(getNumber(position));

		return view;
	}
}
