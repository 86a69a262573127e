/*
 * Feeds a grid of bank types taken from FilterItem entries, showing each item's key as its name
 * and a checked or unchecked icon depending on the selected index. The selection can be read back
 * through getSelectedPosition, and the setters only store values, so the caller refreshes the
 * grid.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.homepage.FilterItem;
import com.cp99.tz01.lottery.holder.ChargeBankGridViewHolder;

import java.util.List;

/**
 * 充值-选择银行类型
 */
public class ChargeBankTypeAdapter extends BaseAdapter {
    private Context context;
    private List<FilterItem> entities;
    /**
     * Starts at 0, so the first bank type shows as checked by default.
     */
    private int selectedPosition;

    public ChargeBankTypeAdapter(Context context) {
        this.context = context;
    }

    public void setEntities(List<FilterItem> entities) {
        this.entities = entities;
    }

    public List<FilterItem> getEntities() {
        return entities;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getEntity is only called after setEntities.
        return entities == null ? 0 : entities.size();
    }

    public FilterItem getEntity(int position) {
        return entities.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChargeBankGridViewHolder viewHolder = null;
        // A fresh cell is inflated and tagged with its holder only when no recycled view is
        // offered; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_charge_bank_type_item, null);
            viewHolder = new ChargeBankGridViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChargeBankGridViewHolder) convertView.getTag();
        }

        FilterItem entity = getEntity(position);
        // Every cell sets its icon in one branch or the other, since a recycled cell may still
        // show the previous check state.
        if (position == selectedPosition) {
            viewHolder.checkBox.setImageResource(R.mipmap.ic_charge_bank_type_sel);
        } else {
            viewHolder.checkBox.setImageResource(R.mipmap.ic_charge_bank_type_nor);
        }
        viewHolder.nameText.setText(entity.getItemKey());
        return convertView;
    }
}
