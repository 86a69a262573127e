/*
 * Shows a list of plain text items in a RecyclerView, one text view per row, with no click
 * handling. The RecyclerView callbacks cast the generic holder and forward to newViewHolder,
 * bindViewHolder and recycleViewHolder, whose recycle step only calls the base adapter's.
 */
package com.cp99.tz01.lottery.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.holder.SimpleBettingViewHolder;
import com.cp99.tz01.lottery.util.ViewUtils;

/**
 * des:简单投注的适配器
 */
public class SimpleBettingAdapter extends BaseRecyclerAdapter {

    public SimpleBettingAdapter() {
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleBettingViewHolder viewHolder = (SimpleBettingViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        SimpleBettingViewHolder viewHolder = (SimpleBettingViewHolder) holder;
        recycleViewHolder(viewHolder);
    }

    public SimpleBettingViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new SimpleBettingViewHolder(ViewUtils.inflateLayout(R.layout.fragment_simple_betting_item, parent));
    }

    public void bindViewHolder(SimpleBettingViewHolder viewHolder, int position) {
        // Every item must be a CharSequence such as a String; any other type fails this cast.
        viewHolder.itemText.setText((CharSequence) getItem(position));
    }

    public void recycleViewHolder(SimpleBettingViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the stable ID, so an ID follows the slot, not the text.
        return position;
    }
}
