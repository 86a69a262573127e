/*
 * Feeds an endlessly scrolling list of large prize winners: the adapter reports Integer.MAX_VALUE
 * rows and maps each position back onto the fixed entity list by remainder, so the same entries
 * repeat in a loop. Each row shows the user code, the prize total formatted through a string
 * resource, and the lottery name prefixed by the buy label.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.homepage.PrizeRankingEntity;
import com.cp99.tz01.lottery.holder.HomeWinningListViewHolder;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.util.List;

/**
 * 首页-巨奖中奖列表
 */
public class HomeWinningListAdapter extends RecyclerView.Adapter {
    /**
     * Size of the list, captured once at construction; every bind divides by it, so the list must
     * be non-null and non-empty.
     */
    private int itemCount;
    private final List<PrizeRankingEntity> entities;

    public HomeWinningListAdapter(List<PrizeRankingEntity> entities) {
        setHasStableIds(true);
        this.entities = entities;
        itemCount = this.entities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWinningViewHolder(parent, viewType);
    }

    /**
     * 创建中奖视图持有者
     */
    public HomeWinningListViewHolder createWinningViewHolder(ViewGroup parent, int viewType) {
        return new HomeWinningListViewHolder(ViewUtils.inflateLayout(R.layout.fragment_winning_list_item, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindWinningViewHolder((HomeWinningListViewHolder) viewHolder, position);
    }

    /**
     * 绑定中奖视图持有者
     */
    public void bindWinningViewHolder(HomeWinningListViewHolder viewHolder, int position) {
        Context context = ViewHolderUtils.getContext(viewHolder);
        // With five entries, position 7 shows entry 7 % 5 = 2, and position 5 wraps back to entry
        // 0.
        viewHolder.nameText.setText(entities.get(position % itemCount).getUserCode());
        // An empty prize total clears the text so a recycled row does not keep an earlier winner's
        // amount.
        if (!TextUtils.isEmpty(entities.get(position % itemCount).getPrizeTotal())) {
            viewHolder.prizeTotalText.setText(String.format(context.getString(R.string.home_prize_ranking_total_format), entities.get(position % itemCount).getPrizeTotal()));
        } else {
            viewHolder.prizeTotalText.setText("");
        }
        if(!TextUtils.isEmpty(entities.get(position % itemCount).getLotteryName())){
            viewHolder.lotteryNameText.setText(context.getString(R.string.buy) + entities.get(position % itemCount).getLotteryName());
        }else{
            viewHolder.lotteryNameText.setText("");
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleWinningViewHolder((HomeWinningListViewHolder) holder);
    }

    /**
     * 回收中奖视图持有者
     */
    public void recycleWinningViewHolder(HomeWinningListViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
    }

    @Override
    public int getItemCount() {
        // Reporting the largest int lets the list scroll practically without end, while binding
        // wraps each position onto the real entries.
        return Integer.MAX_VALUE;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the raw positions, which stay unique over the whole range.
        return position;
    }
}
