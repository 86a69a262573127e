package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;

/**
 * A team report grid cell holder, kept in the cell's tag.
 */
public class AgencyReportGridHolder {

    @BindView(R.id.text_agency_report_item_name)
    public TextView nameText;

    @BindView(R.id.text_agency_report_item_value)
    public TextView valueText;

    /**
     * Each view is looked up once here. A reused cell takes this holder from its tag instead of
     * binding again.
     */
    public AgencyReportGridHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
