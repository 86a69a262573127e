/*
 * Shows filter options as toggle cells in a grid and keeps each option's checked flag in its
 * FilterItem, so getItems hands the caller the list together with the user's choices. getView
 * reuses cells through a holder kept in the view's tag, draws each cell from its item's current
 * flag, and installs a click listener that flips the flag and restyles the cell at once.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.homepage.FilterItem;
import com.cp99.tz01.lottery.holder.ScreenGridViewHolder;

import java.util.List;

/**
 * des:筛选投注GridAdapter
 */
public class ScreenGridAdapter extends BaseAdapter{
    private Context context;
    private List<FilterItem> items;

    public ScreenGridAdapter(Context context) {
        this.context=context;
    }

    /**
     * Toggles write into the FilterItem objects of the list passed here.
     */
    public void setItems(List<FilterItem> items) {
        this.items = items;
    }
    /**
     * Returns the list from setItems, with checked flags as the user left them.
     */
    public List<FilterItem> getItems() {
        return items;
    }
    @Override
    public int getCount() {
        return items==null?0:items.size();
    }
    public FilterItem getItemAt(int position){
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
        ScreenGridViewHolder gridViewHolder;
        if (convertView==null){
            convertView=View.inflate(context,R.layout.fragment_screen_grid_item,null);
            gridViewHolder=new ScreenGridViewHolder(convertView);
            convertView.setTag(gridViewHolder);
        }else {
            gridViewHolder= (ScreenGridViewHolder) convertView.getTag();
        }
        // These final locals let the anonymous listener capture the item and holder; a new
        // listener replaces the old one on every bind, so a reused cell never toggles its previous
        // item.
        final FilterItem item=getItemAt(position);
        final ScreenGridViewHolder gridHolder =gridViewHolder;
        gridViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The style is chosen from the state before the flip: an unchecked item gets the
                // filled primary background and white text, then its flag becomes true.
                if (!item.isChecked()){
                    gridHolder.itemLayout.setBackgroundResource(R.drawable.shape_round_corner_primary_3dp);
                   gridHolder.itemText.setTextColor(ContextCompat.getColor(context,R.color.white));
                }else {
                    gridHolder.itemLayout.setBackgroundResource(R.drawable.shape_border1dp_corner3dp_gray);
                    gridHolder.itemText.setTextColor(ContextCompat.getColor(context,R.color.black));
                }
                item.setChecked(!item.isChecked());
            }
        });
        // The text and the checked look are both refreshed on bind, so a recycled row shows its own
        // item's state.
        gridViewHolder.itemText.setText(item.getItemKey());
        gridViewHolder.itemLayout.setBackgroundResource(item.isChecked() ? R.drawable.shape_round_corner_primary_3dp : R.drawable.shape_border1dp_corner3dp_gray);
        gridViewHolder.itemText.setTextColor(ContextCompat.getColor(context, item.isChecked() ? R.color.white : R.color.black));
        return convertView;
    }
}
