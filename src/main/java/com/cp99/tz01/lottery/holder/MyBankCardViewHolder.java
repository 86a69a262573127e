/*
 * Holds the views of one bank-card row, which are the owner name, icon, card name, card number and
 * opening bank, for an adapter to fill for each card.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

public class MyBankCardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_my_bank_card_ownername)
    public TextView ownerNameText;

    @BindView(R.id.iamge_my_bank_card_icon)
    public ImageView iconImage;

    @BindView(R.id.text_my_bank_card_name)
    public TextView cardNameText;

    @BindView(R.id.text_my_bank_card_no)
    public TextView cardNoText;

    @BindView(R.id.text_my_bank_card_open_bank)
    public TextView openBankText;

    public MyBankCardViewHolder(View itemView) {
        super(itemView);
        // Binds all five fields through MyBankCardViewHolder_ViewBinding, and a missing id throws
        // during construction.
        ButterKnife.bind(this, itemView);
    }
}
