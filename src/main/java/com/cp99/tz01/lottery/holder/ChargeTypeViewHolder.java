/*
 * Holds the layout, image and name text of one charge type row in a RecyclerView.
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

public class ChargeTypeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_charge_type_item)
    public LinearLayout itemLayout;
    @BindView(R.id.image_charge_type_item)
    public ImageView avatarImage;
    @BindView(R.id.text_charge_type_item_name)
    public TextView nameText;

    public ChargeTypeViewHolder(View itemView) {
        super(itemView);
        // Binding happens once here, so an adapter can reuse these fields on every rebind without
        // repeating the lookups.
        ButterKnife.bind(this, itemView);
    }
}
