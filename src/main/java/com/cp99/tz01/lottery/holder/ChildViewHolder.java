/*
 * Looks up the action views of one child row once, when ButterKnife binds it, so the adapter can
 * reuse the row and reach each view through this holder.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * Child row holder of the agent manage list: the four actions on a user, kept in the row's tag.
 */
public class ChildViewHolder {

    @BindView(R.id.layout_agent_manage_child_next)
    public LinearLayout nextLayout;

    @BindView(R.id.layout_agent_manage_child_modify)
    public LinearLayout modifyLayout;

    @BindView(R.id.layout_agent_manage_child_transfer)
    public LinearLayout transferLayout;

    @BindView(R.id.layout_agent_manage_child_report)
    public LinearLayout reportLayout;

    /**
     * The icon of each action is bound apart from its layout.
     */
    @BindView(R.id.image_agent_manage_child_next)
    public ImageView imagenextLayout;

    @BindView(R.id.image_agent_manage_child_modify)
    public ImageView imagemodifyLayout;

    @BindView(R.id.image_agent_manage_child_transfer)
    public ImageView imagetransferLayout;

    @BindView(R.id.image_agent_manage_child_report)
    public ImageView imagereportLayout;

    public ChildViewHolder(View itemView) {
        // Binding fills every annotated field from itemView; a view missing from the layout makes
        // ButterKnife throw here rather than later.
        ButterKnife.bind(this, itemView);
    }
}
