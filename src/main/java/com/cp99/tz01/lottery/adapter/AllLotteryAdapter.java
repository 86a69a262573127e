/*
 * Lists lottery categories in a RecyclerView, each row showing the category name above a grid of
 * its lotteries. bindItem gives each row a fresh AllLotteryGridAdapter over the category's lottery
 * list. A grid tap is reported to the optional OnLotteryClickListener as the row position plus the
 * cell position inside that grid. The RecyclerView overrides cast the holder and delegate to
 * inflateViewHolder, bindItem and recycleHolder.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.betting.LotteryTypeEntity;
import com.cp99.tz01.lottery.holder.AllLotteryHolder;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

/**
 * 全部彩种列表适配器
 */
public class AllLotteryAdapter extends BaseRecyclerAdapter<LotteryTypeEntity, RecyclerView.ViewHolder> {

    private OnLotteryClickListener listener;

    public interface OnLotteryClickListener {
        /**
         * groupPosition is the category row; position is the index within that category's lottery
         * list.
         */
        void onLotteryClick(int groupPosition, int position);
    }

    public AllLotteryAdapter() {
        setHasStableIds(true);
    }

    public void setListener(OnLotteryClickListener listener) {
        this.listener = listener;
    }

    /**
     * 创建ViewHolder
     *
     * @param parent   父控件
     * @param viewType 类型
     * @return holder
     */
    public AllLotteryHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new AllLotteryHolder(ViewUtils.inflateLayout(R.layout.activity_all_lottery_item, parent));
    }

    /**
     * ViewHolder填充数据
     *
     * @param holder   holder
     * @param position 位置
     */
    public void bindItem(final AllLotteryHolder holder, int position) {
        Context context = ViewHolderUtils.getContext(holder);
        LotteryTypeEntity item = (LotteryTypeEntity) getItem(position);

        holder.nameText.setText(item.getLotteryTypeName());

        // A new grid adapter is built on every bind and replaces the one a recycled holder had, so
        // a row never shows another category's lotteries.
        AllLotteryGridAdapter gridAdapter = new AllLotteryGridAdapter(context, item.getLotteryList());
        holder.gridItem.setAdapter(gridAdapter);
        holder.gridItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int localPosition, long id) {
                if (listener != null) {
                    // The row position is read at tap time rather than captured at bind time, so
                    // it follows later moves; RecyclerView returns NO_POSITION (-1) here if the
                    // holder no longer has an adapter position.
                    listener.onLotteryClick(holder.getAdapterPosition(), localPosition);
                }
            }
        });
    }

    /**
     * 回收holder时，释放资源
     *
     * @param holder holder
     */
    public void recycleHolder(AllLotteryHolder holder) {
        // Adds nothing to the base recycling; the grid adapter is replaced on the next bind.
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AllLotteryHolder) holder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((AllLotteryHolder) holder);
    }
}
