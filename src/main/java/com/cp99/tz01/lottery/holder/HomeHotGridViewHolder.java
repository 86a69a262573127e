/*
 * Looks up a hot-lottery cell's icon and two texts once through ButterKnife, so a recycled cell
 * can be refilled without new view lookups.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * 首页-热门彩种的格子：图标、彩种名称和开奖间隔
 */
public class HomeHotGridViewHolder {

    @BindView(R.id.image_home_hot_avartar)
    public ImageView avartarImage;

    @BindView(R.id.text_home_hot_item_title)
    public TextView titleText;

    @BindView(R.id.text_home_hot_item_content)
    public TextView contentText;

    public HomeHotGridViewHolder(View view) {
        // The fields stay null until this bind runs.
        ButterKnife.bind(this, view);
    }
}
