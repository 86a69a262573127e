/*
 * Keeps the views of one lottery row, which are its RelativeLayout container, the icon, the name,
 * period and date text views, and a NestingGridView. They are bound once so an adapter reuses them
 * each time the row is recycled.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.NestingGridView;

public class LotteryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_lottery_item)
    public RelativeLayout itemLayout;

    @BindView(R.id.image_lottery_item_icon)
    public ImageView iconImage;

    @BindView(R.id.text_lottery_item_name)
    public TextView nameText;

    @BindView(R.id.text_lottery_item_period)
    public TextView periodText;

    @BindView(R.id.text_lottery_item_date)
    public TextView dateText;

    @BindView(R.id.grid_lottery_item)
    public NestingGridView gridItem;

    public LotteryViewHolder(View itemView) {
        super(itemView);
        // Assigns all six fields from itemView, and any missing or mistyped id throws here.
        ButterKnife.bind(this, itemView);
    }
}
