/*
 * Keeps the six text views of one agent-commission row, so a recycled row can be refilled without
 * searching its view tree again.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class AgentCommissionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_commission_item_type)
    public TextView typeText;

    @BindView(R.id.text_commission_item_period)
    public TextView periodText;

    @BindView(R.id.text_commission_item_amount)
    public TextView amountText;

    @BindView(R.id.text_commission_item_commission)
    public TextView commissionText;

    @BindView(R.id.text_commission_item_user_number)
    public TextView userNumberText;

    @BindView(R.id.text_commission_item_status)
    public TextView statusText;

    public AgentCommissionViewHolder(View itemView) {
        super(itemView);
        // Fills all six @BindView fields by running the matching _ViewBinding constructor; every
        // field is null before this call.
        ButterKnife.bind(this, itemView);
    }
}
