/*
 * Holds one promotion card's CardView, name text view, image view and time text view, bound once
 * for an adapter to fill.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class PromotionViewHolder extends RecyclerView.ViewHolder {

    /**
     * This public field hides the itemView inherited from RecyclerView.ViewHolder, so code that
     * reads itemView through a PromotionViewHolder reference gets this CardView.
     */
    @BindView(R.id.cardview_promotion_item)
    public CardView itemView;

    @BindView(R.id.text_promotion_item_name)
    public TextView nameText;

    @BindView(R.id.image_promotion_item)
    public ImageView itemImage;

    @BindView(R.id.text_promotion_item_time)
    public TextView timeText;

    public PromotionViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
