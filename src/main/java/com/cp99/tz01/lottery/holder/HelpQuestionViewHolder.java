/*
 * Holds the name text of one help question row in a RecyclerView; it is bound from the item view
 * once, when the holder is built.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class HelpQuestionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_help_question_item_name)
    public TextView nameText;

    public HelpQuestionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
