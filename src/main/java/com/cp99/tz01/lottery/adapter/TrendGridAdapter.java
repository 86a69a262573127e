/*
 * Feeds a grid of trend items, each cell showing the item's display name, with cells inflated once
 * and then reused through a holder kept in the view's tag. setItems swaps in the list, and
 * getCount treats a null list as empty.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.betting.TrendItemEntity;
import com.cp99.tz01.lottery.holder.TrendGridViewHolder;

import java.util.List;

/**
 * 走势图gridview
 */
public class TrendGridAdapter extends BaseAdapter {
    private Context context;
    private List<TrendItemEntity> items;

    public TrendGridAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<TrendItemEntity> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public TrendItemEntity getItemAt(int position) {
        // Throws while the list is null or for a position outside it; getCount keeps the grid's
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
        TrendGridViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_betting_pcdd_grid_item, null);
            holder = new TrendGridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TrendGridViewHolder) convertView.getTag();
        }
        TrendItemEntity model = getItemAt(position);
        // The name is set on every bind, so a reused cell always shows its own item.
        holder.nameText.setText(model.getDisplayName());
        return convertView;
    }
}
