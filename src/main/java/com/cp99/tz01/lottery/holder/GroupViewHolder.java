/*
 * Binds the six text views of one group row once through ButterKnife, so the adapter can reuse the
 * row and set the user's fields through this holder.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * Group row holder of the agent manage list: one subordinate user, kept in the row's tag.
 */
public class GroupViewHolder {

    @BindView(R.id.text_agent_manage_parent_username)
    public TextView usernameText;

    @BindView(R.id.text_agent_manage_parent_type)
    public TextView typeText;

    @BindView(R.id.text_agent_manage_parent_rebate)
    public TextView rebateText;

    @BindView(R.id.text_agent_manage_parent_balance)
    public TextView balanceText;

    @BindView(R.id.text_agent_manage_parent_count)
    public TextView countText;

    @BindView(R.id.text_agent_manage_parent_detail)
    public TextView detailText;

    public GroupViewHolder(View itemView) {
        // Must run before any field is read; until then every field is null.
        ButterKnife.bind(this, itemView);
    }
}
