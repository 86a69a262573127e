package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * A grid cell holder for a help guide's icon and name, kept in the cell's tag.
 */
public class HelpGuideGridViewHolder {

    @BindView(R.id.image_help_guide_item)
    public ImageView avartarImage;

    @BindView(R.id.text_help_guide_item_name)
    public TextView contentText;

    /**
     * Binds once per inflated cell; a reused cell takes this holder from its tag.
     */
    public HelpGuideGridViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
