package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * A cell holder of the charge amount grid (a GridView, so a plain holder kept in the cell's tag).
 */
public class ChargeGridViewHolder {

    @BindView(R.id.layout_charge_grid_item)
    public RelativeLayout chargeItem;
    @BindView(R.id.text_charge_grid_item_money)
    public TextView montyText;

    /**
     * Binds once per inflated cell; keeping the holder in the tag lets reuse skip the lookups.
     */
    public ChargeGridViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
