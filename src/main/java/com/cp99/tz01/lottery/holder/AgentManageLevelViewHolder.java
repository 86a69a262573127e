/*
 * Holds the single name text view of an agent-level list row, filled by ButterKnife when the
 * holder is constructed, so rebinding only has to set text.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class AgentManageLevelViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_agent_manage_level_item_name)
    public TextView nameText;

    public AgentManageLevelViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
