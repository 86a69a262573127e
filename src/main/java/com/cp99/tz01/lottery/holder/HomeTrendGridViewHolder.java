package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * Cell holder of a picker grid (a BaseAdapter's view tag): the cell and its name.
 */
public class HomeTrendGridViewHolder {

    /**
     * These are the same ids as BettingPcddGridViewHolder, so this holder binds that grid cell
     * layout.
     */
    @BindView(R.id.layout_betting_pcdd_grid_item)
    public LinearLayout itemLayout;

    @BindView(R.id.text_betting_pcdd_grid_item_name)
    public TextView nameText;

    public HomeTrendGridViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
