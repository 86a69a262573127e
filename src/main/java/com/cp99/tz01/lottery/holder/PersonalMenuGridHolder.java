package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * Cell holder of the personal-centre menu grid, kept as the convertView's tag: icon and name.
 */
public class PersonalMenuGridHolder {

    @BindView(R.id.image_personal_center_item)
    public ImageView itemAvatar;

    @BindView(R.id.text_personal_center_item_name)
    public TextView nameText;

    /**
     * Binds once per inflated cell; a reused cell takes the holder from its tag.
     */
    public PersonalMenuGridHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
