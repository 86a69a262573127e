/*
 * Holds the views of one order row, which are a LinearLayout container, the name, period, money
 * and rule text views, and a reward image and reward text. All are bound once for an adapter to
 * refill each time the row is recycled.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class OrderAllViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_order_item)
    public LinearLayout itemLayout;

    @BindView(R.id.text_order_item_name)
    public TextView nameText;

    @BindView(R.id.text_order_item_period)
    public TextView periodText;

    @BindView(R.id.text_order_item_money)
    public TextView moneyText;

    @BindView(R.id.text_order_item_rule)
    public TextView ruleText;

    @BindView(R.id.image_order_item_reward)
    public ImageView rewardImage;

    @BindView(R.id.text_order_item_reward)
    public TextView rewardText;

    public OrderAllViewHolder(View itemView) {
        super(itemView);
        // Assigns all seven fields, and a missing or mistyped id throws during construction.
        ButterKnife.bind(this, itemView);
    }
}
