/*
 * Backs a list or grid widget with report entries; setItems swaps in the list and each getView
 * reads the entry at its position. A row is inflated only when the widget offers no view to reuse,
 * and its holder rides in the view's tag so later binds reuse it. BaseAdapter widgets redraw only
 * after notifyDataSetChanged, so callers need that after setItems.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.agent.AgencyReportEntity;
import com.cp99.tz01.lottery.holder.AgencyReportGridHolder;

import java.util.List;

/**
 * 代理线报表的Adapter
 */
public class AgencyReportAdapter extends BaseAdapter {
    private Context context;
    private List<AgencyReportEntity> items;

    public AgencyReportAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up on the next redraw.
     */
    public void setItems(List<AgencyReportEntity> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget can be attached before any data arrives.
        return items == null ? 0 : items.size();
    }

    public AgencyReportEntity getItemAt(int position) {
        // Throws while the list is null or for a position outside it; getCount keeps the widget's
        // requests in range.
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AgencyReportGridHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_agency_report_item, null);
            holder = new AgencyReportGridHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AgencyReportGridHolder) convertView.getTag();
        }
        AgencyReportEntity model = getItemAt(position);
        // Null or empty fields set an empty string instead of leaving the text alone, so a reused
        // row never shows the previous entry's text.
        if(!TextUtils.isEmpty(model.getValue())){
            holder.nameText.setText(model.getValue());
        }else{
            holder.nameText.setText("");
        }
        if(!TextUtils.isEmpty(model.getName())){
            holder.valueText.setText(model.getName());
        }else{
            holder.valueText.setText("");
        }
        return convertView;
    }
}
