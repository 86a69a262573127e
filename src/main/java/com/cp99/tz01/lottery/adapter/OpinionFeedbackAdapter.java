/*
 * Binds the user's feedback entries as rows showing a title, a reply status and a creation date,
 * and reports clicks by position. Each bind stores the row's position in the row layout's tag and
 * registers the adapter as its click listener. onClick forwards that tag to the optional
 * OnItemClickListener. Status codes are mapped to string resources, and unknown codes leave the
 * status blank.
 */
package com.cp99.tz01.lottery.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.feedback.Feedback;
import com.cp99.tz01.lottery.holder.OpinionFeedbackViewHolder;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.util.Date;

public class OpinionFeedbackAdapter extends BaseRecyclerAdapter<Feedback, RecyclerView.ViewHolder> implements View.OnClickListener {

	/**
	 * May stay null; clicks are then dropped.
	 */
	private OnItemClickListener itemClickListener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindItem((OpinionFeedbackViewHolder) viewHolder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
		recycleViewHolder((OpinionFeedbackViewHolder) viewHolder);
	}

	public OpinionFeedbackAdapter() {
		// Stable ids are positions, as getItemId returns.
		setHasStableIds(true);
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public OpinionFeedbackViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return new OpinionFeedbackViewHolder(ViewUtils.inflateLayout(R.layout.activity_opinion_feedback_item, parent));
	}

	public void bindItem(OpinionFeedbackViewHolder viewHolder, int position) {
		ViewHolderUtils.getContext(viewHolder);
		Feedback item = (Feedback) getItem(position);

		// The position stored here is what onClick passes on.
		viewHolder.itemLayout.setTag(position);
		viewHolder.itemLayout.setOnClickListener(this);

		viewHolder.titleText.setText(item.getTitle());

		// "01" maps to the replied text, "00" to not replied and "02" to ignored; comparisons are
		// case-sensitive and null-safe.
		if ("01".equals(item.getStauts())) {
			viewHolder.statusText.setText(R.string.opinion_feedback_type_has_reply);
		} else if ("00".equals(item.getStauts())) {
			viewHolder.statusText.setText(R.string.opinion_feedback_type_hasnot_reply);
		} else if ("02".equals(item.getStauts())) {
			viewHolder.statusText.setText(R.string.opinion_feedback_type_ignore);
		} else {
			// Unknown or null codes clear the text so a reused row does not keep an old status.
			viewHolder.statusText.setText("");
		}
		// Only the day is shown; the time of day is dropped by the pattern.
		viewHolder.timeText.setText(DateUtils.formatDate(new Date(item.getCreateTime()), "yyyy-MM-dd"));
	}

	public void recycleViewHolder(OpinionFeedbackViewHolder viewHolder) {
		super.onViewRecycled(viewHolder);
	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			// The tag must be the Integer position set in bindItem.
			itemClickListener.onItemClick((Integer)v.getTag());
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
