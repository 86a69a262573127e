package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * A cell holder of the payer type grid (a GridView, so a plain holder kept in the cell's tag).
 */
public class ChargeBankGridViewHolder {

    /**
     * Typed as ImageView, not CheckBox, so it holds no checked state of its own.
     */
    @BindView(R.id.image_charge_bank_type_check)
    public ImageView checkBox;
    @BindView(R.id.text_charge_bank_type_name)
    public TextView nameText;

    public ChargeBankGridViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
