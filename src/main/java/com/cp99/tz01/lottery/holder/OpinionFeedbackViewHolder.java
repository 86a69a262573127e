/*
 * Keeps the views of one feedback row, a LinearLayout container plus the title, status and time
 * text views, for a RecyclerView adapter to fill and reuse.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class OpinionFeedbackViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_opinion_feedback_item)
    public LinearLayout itemLayout;

    @BindView(R.id.text_feedback_item_title)
    public TextView titleText;

    @BindView(R.id.text_feedback_item_status)
    public TextView statusText;

    @BindView(R.id.text_feedback_item_time)
    public TextView timeText;

    public OpinionFeedbackViewHolder(View itemView) {
        super(itemView);
        // All four fields are assigned here, and an absent id makes construction throw.
        ButterKnife.bind(this, itemView);
    }
}
