/*
 * Lists play groups in a RecyclerView, where each row shows a group name above a nested grid of
 * that group's sub-plays. Each bind builds a new BettingPcddAdapter for the row's sub-plays. Only
 * the row at selectedPosition gets selectedPlay highlighted; every other row passes -1. A tap on a
 * grid cell reports three values to the listener: this adapter's group id, the row's current
 * adapter position, and the cell index.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.betting.BetPlay;
import com.cp99.tz01.lottery.holder.BettingPlay2ViewHolder;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

/** 玩法分组列表适配器 */
public class BettingPlay2Adapter extends BaseRecyclerAdapter {
    /** 子项点击事件回调 */
    public interface OnPlayClickListener {
        /**
         * group is the adapter's own groupId, category is the row position, and subcategory is the
         * cell position within that row's grid.
         */
        void onPlayClick(int group, int category, int subcategory);
    }

    private OnPlayClickListener clickListener;

    private int groupId;                    //本适配器所属的组id
    private int selectedPosition;           //选中项所在组的位置
    private int selectedPlay;               //选中组的二级列表中，选中项的序号

    public BettingPlay2Adapter() {
        // Stable ids are turned on, and getItemId returns the position itself as the id.
        setHasStableIds(true);
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setSelectedPlay(int play){
        this.selectedPlay = play;
    }

    public void setClickListener(OnPlayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public BettingPlay2ViewHolder createPlayHolder(ViewGroup parent, int viewType){
        return new BettingPlay2ViewHolder(ViewUtils.inflateLayout(R.layout.activity_betting_play_way_item2, parent));
    }

    public void bindPlay(BettingPlay2ViewHolder playHolder, int position){
        Context context = ViewHolderUtils.getContext(playHolder);
        final BettingPlay2ViewHolder holder = playHolder;
        BetPlay play = (BetPlay) getItem(position);

        holder.nameText.setText(play.getPlayName());

        // A new grid adapter is made on every bind, so the nested grid always reflects the current
        // selection fields.
        BettingPcddAdapter adapter = new BettingPcddAdapter(context);
        adapter.setPlays(play.getLotteryPlayList());

        // Only the selected row forwards selectedPlay; the other rows get -1, so at most one cell
        // is highlighted across the list.
        if (selectedPosition == position) {
            adapter.setSelectedIndex(selectedPlay);
        } else {
            adapter.setSelectedIndex(-1);
        }

        holder.gridItem.setAdapter(adapter);
        holder.gridItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickListener != null) {
                    // Here the position parameter is the grid cell index, which shadows the row
                    // position; the row comes from getAdapterPosition at click time, so it stays
                    // correct after rows move.
                    clickListener.onPlayClick(groupId, holder.getAdapterPosition(), position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position){
        bindPlay((BettingPlay2ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createPlayHolder(parent, viewType);
    }

    /**
     * Recycling does nothing beyond the base adapter's own handling.
     */
    public void releasePlay(BettingPlay2ViewHolder playHolder){
        super.onViewRecycled(playHolder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder){
        releasePlay((BettingPlay2ViewHolder) holder);
    }

    @Override
    public long getItemId(int position){
        return position;
    }
}
