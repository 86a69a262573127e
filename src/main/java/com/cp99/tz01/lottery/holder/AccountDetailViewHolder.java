/*
 * Holds the three text views of one account-detail list row, so they are looked up once per row
 * view rather than on every rebind.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class AccountDetailViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_account_detail_type)
    public TextView typeText;

    @BindView(R.id.text_account_detail_datetime)
    public TextView datetimeText;

    @BindView(R.id.text_account_detail_money)
    public TextView moneyText;

    public AccountDetailViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills the @BindView fields here, so they are null until this call returns;
        // the returned Unbinder is not kept.
        ButterKnife.bind(this, itemView);
    }
}
