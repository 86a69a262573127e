/*
 * Declares the layout and the bank, payee and remittance texts of an offline union charge row,
 * each annotated with the id its binding class looks up.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cp99.tz01.lottery.R;

public class ChargeUnionOffline2ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_charge_union_offline)
    public LinearLayout itemLayout;

    @BindView(R.id.text_charge_union_offline_bank)
    public TextView bankText;

    @BindView(R.id.text_charge_union_offline_payee)
    public TextView payeeText;

    @BindView(R.id.text_charge_union_offline_remittance)
    public TextView remittanceText;

    protected ChargeUnionOffline2ViewHolder() {
        super(null);
    }
}
