/*
 * Holds the layout and the bank, payee and remittance texts of one offline union charge row in a
 * RecyclerView.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class ChargeUnionOfflineViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_charge_union_offline)
    public LinearLayout itemLayout;

    @BindView(R.id.text_charge_union_offline_bank)
    public TextView bankText;

    @BindView(R.id.text_charge_union_offline_payee)
    public TextView payeeText;

    @BindView(R.id.text_charge_union_offline_remittance)
    public TextView remittanceText;

    public ChargeUnionOfflineViewHolder(View itemView) {
        super(itemView);
        // The item view must already contain all four ids, since binding fails for any that is
        // missing.
        ButterKnife.bind(this, itemView);
    }
}
