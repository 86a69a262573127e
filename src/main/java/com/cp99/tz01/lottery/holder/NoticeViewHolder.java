/*
 * Holds the time, title and content text views of one notice row so an adapter can set them on
 * each bind without repeated lookups.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class NoticeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_notice_item_time)
    public TextView timeText;

    @BindView(R.id.text_notice_item_title)
    public TextView titleText;

    @BindView(R.id.text_notice_item_content)
    public TextView contentText;

    public NoticeViewHolder(View itemView) {
        super(itemView);
        // Missing ids throw here.
        ButterKnife.bind(this, itemView);
    }
}
