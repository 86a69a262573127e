/*
 * Holds the single content text view of a guide detail row in a RecyclerView; despite its name,
 * nameText is bound to the content id.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class GuideDetailViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_guide_detail_item_content)
    public TextView nameText;

    public GuideDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
