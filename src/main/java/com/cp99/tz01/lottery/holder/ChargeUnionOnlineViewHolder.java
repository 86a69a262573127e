/*
 * Declares the layout, type text and QR code image of an online union charge row, each annotated
 * with the id that its binding class assigns into these public fields.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cp99.tz01.lottery.R;

public class ChargeUnionOnlineViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_charge_union_online)
    public LinearLayout itemLayout;

    @BindView(R.id.text_charge_union_online_type)
    public TextView typeText;

    @BindView(R.id.image_charge_union_online_qrcode)
    public ImageView qrcodeImage;

    protected ChargeUnionOnlineViewHolder() {
        super(null);
    }
}
