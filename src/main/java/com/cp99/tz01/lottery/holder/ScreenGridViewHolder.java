package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * A cell holder of the filter grid (a GridView, so a plain holder kept in the cell's tag).
 */
public class ScreenGridViewHolder {

    @BindView(R.id.layout_screen_grid_item)
    public LinearLayout itemLayout;
    @BindView(R.id.text_screen_grid_item)
    public TextView itemText;

    /**
     * Both ids must be in the filter cell layout, or binding throws.
     */
    public ScreenGridViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
