/*
 * Lays out play names as bordered text cells in a grid and highlights the one cell whose position
 * matches the selected index. Optional padding can be added around each cell.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.betting.BetPlay;
import com.cp99.tz01.lottery.holder.BettingPcddGridViewHolder;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.util.List;

/** 玩法网格列表适配器 */
public class BettingPcddAdapter extends BaseAdapter {
    private Context context;
    private List<BetPlay> plays;
    /**
     * Defaults to 0, which highlights the first cell until it is set; -1, as passed by
     * BettingPlay2Adapter, highlights none.
     */
    private int selectedIndex;
    private boolean padded;      //是否增加四周的内边距

    public BettingPcddAdapter(Context context) {
        this.context = context;
    }

    public void setPlays(List<BetPlay> plays){
        this.plays = plays;
    }

    public void setSelectedIndex(int index){
        this.selectedIndex = index;
    }

    public void setPadded(boolean padded) {
        this.padded = padded;
    }

    @Override
    public int getCount(){
        return plays == null ? 0 : plays.size();
    }

    public BetPlay getPlay(int position){
        return plays.get(position);
    }

    @Override
    public Object getItem(int position){
        return getPlay(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent){
        BettingPcddGridViewHolder holder;
        if(view == null){
            view = View.inflate(context, R.layout.activity_betting_pcdd_grid_item, null);
            holder = new BettingPcddGridViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (BettingPcddGridViewHolder) view.getTag();
        }

        // The padding is 10dp converted and rounded to pixels, and it is applied only when padded
        // is set.
        if(padded){
            int padding = ViewUtils.dpToPxRounded(10.f, context);
            holder.itemLayout.setPadding(padding, padding, padding, padding);
        }

        BetPlay play = getPlay(position);
        holder.nameText.setText(play.getPlayName());
        //设置选中背景
        if(selectedIndex == position){
            holder.nameText.setBackgroundResource(R.drawable.shape_border1dp_corner3dp_primary);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }else{
            holder.nameText.setBackgroundResource(R.drawable.shape_border1dp_corner3dp_gray);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
        }

        return view;
    }
}
