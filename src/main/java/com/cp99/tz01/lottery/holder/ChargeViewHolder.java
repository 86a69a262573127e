/*
 * Holds the layout, image, tip text and description text of one recharge row in a RecyclerView;
 * the views are found once, when the holder is created.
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

public class ChargeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_recharge_item)
    public RelativeLayout itemLayout;

    @BindView(R.id.image_recharge_item)
    public ImageView avatarImage;

    @BindView(R.id.text_recharge_item_tip)
    public TextView tipText;

    @BindView(R.id.text_recharge_item_desc)
    public TextView descText;

    public ChargeViewHolder(View itemView) {
        super(itemView);
        // All four ids must be present in itemView, or binding throws during construction.
        ButterKnife.bind(this, itemView);
    }
}
