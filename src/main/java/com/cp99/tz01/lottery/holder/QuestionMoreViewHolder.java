/*
 * Holds the one text view of a list row in a RecyclerView, looked up once when the row is created
 * so later binding needs no search.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class QuestionMoreViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_guide_detail_item_content)
    public TextView nameText;

    public QuestionMoreViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds the matching binding class by name and fills nameText from
        // itemView.
        ButterKnife.bind(this, itemView);
    }
}
