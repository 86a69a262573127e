/*
 * Binds game-setting rows to a RecyclerView, each row showing a play name with its item limit and
 * single limit. There is no click handling; the overrides cast the holder and delegate to
 * inflateViewHolder, bindItem and recycleHolder.
 */
package com.cp99.tz01.lottery.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.homepage.BetSetItemEntity;
import com.cp99.tz01.lottery.holder.BetSetViewHolder;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

/**
 * 遊戲設定主頁面（彩種列表）列表适配器
 */
public class BetSetAdapter extends BaseRecyclerAdapter {

    public BetSetAdapter(){
        setHasStableIds(true);
    }

    /**
     * 创建ViewHolder
     * @param parent 父控件
     * @param viewType 类型
     * @return holder
     */
    public BetSetViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        // One layout for every row; viewType is ignored, so the cast in onBindViewHolder always
        // holds.
        return new BetSetViewHolder(ViewUtils.inflateLayout(R.layout.fragment_setting_item, parent));
    }

    /**
     * ViewHolder填充数据
     * @param holder holder
     * @param position 位置
     */
    public void bindItem(BetSetViewHolder holder, int position) {
        ViewHolderUtils.getContext(holder);


        // The base adapter's item is cast, so the list must contain only BetSetItemEntity objects.
        BetSetItemEntity item = (BetSetItemEntity) getItem(position);
        holder.programText.setText(item.getPlayName());
        holder.numberLimitText.setText(item.getItemLimit());
        holder.moneyLimitText.setText(item.getSingleLimit());
    }

    /**
     * 回收holder时，释放资源
     * @param holder holder
     */
    public void recycleHolder(BetSetViewHolder holder){
        // No extra cleanup; all three texts are overwritten on the next bind.
        super.onViewRecycled(holder);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BetSetViewHolder) holder, position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, matching the stable ids requested in the constructor.
        return position;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((BetSetViewHolder) holder);
    }
}
