/*
 * Holds one agent-extension row's container, its four text views and its two cards. ButterKnife
 * looks them up once, when the holder is built, so rebinding does no view searches.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class AgentExtensionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_extension_item)
    public LinearLayout itemLayout;

    @BindView(R.id.text_extension_item_invitation_code)
    public TextView codeText;

    @BindView(R.id.text_extension_item_type)
    public TextView typeText;

    @BindView(R.id.text_extension_item_rebate)
    public TextView rebateText;

    @BindView(R.id.text_extension_item_status)
    public TextView statusText;

    @BindView(R.id.card_extension_item_modify)
    public CardView modifyCard;

    /**
     * Bound to the card whose ID ends in _detail.
     */
    @BindView(R.id.card_extension_item_detail)
    public CardView deleteCard;

    public AgentExtensionViewHolder(View itemView) {
        super(itemView);
        // Populates every @BindView field above; none of them is set before this call.
        ButterKnife.bind(this, itemView);
    }
}
