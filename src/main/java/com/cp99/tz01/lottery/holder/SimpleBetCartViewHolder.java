/*
 * Keeps the views of one bet-cart row shown in a dialog: a number text, a name text and a delete
 * image, ready for an adapter to fill.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class SimpleBetCartViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_dialog_simple_bet_cart_item_number)
    public TextView numberText;

    @BindView(R.id.text_dialog_simple_bet_cart_item_name)
    public TextView nameText;

    @BindView(R.id.image_dialog_simple_bet_cart_item_delete)
    public ImageView deleteImage;

    public SimpleBetCartViewHolder(View itemView) {
        super(itemView);
        // Fills all three fields before the constructor returns, so they are set as soon as the
        // holder exists.
        ButterKnife.bind(this, itemView);
    }
}
