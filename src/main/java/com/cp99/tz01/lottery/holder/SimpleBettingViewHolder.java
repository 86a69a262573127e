/*
 * Holds the single text view of one simple-betting item, looked up once when the holder is built.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class SimpleBettingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_simple_betting_item)
    public TextView itemText;

    public SimpleBettingViewHolder(View itemView) {
        super(itemView);
        // Fills itemText from the given row view.
        ButterKnife.bind(this, itemView);
    }
}
