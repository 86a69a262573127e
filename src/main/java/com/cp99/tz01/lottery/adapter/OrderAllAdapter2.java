/*
 * Binds order records into RecyclerView rows showing user code, amount, play name and either a
 * prize or a status text. One adapter-level click handler serves every row: each row's layout
 * stores its position as a tag, and onClick reads it back and forwards it to the listener.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.betting2.BettingItem;
import com.cp99.tz01.lottery.holder.OrderAllViewHolder;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

/** 注单列表使用的适配器。 */
public class OrderAllAdapter2 extends BaseRecyclerAdapter implements View.OnClickListener {
    private OnItemClickListener listener;

    public OrderAllAdapter2() {
        // Stable ids are on, with the position used as the id in getItemId.
        setHasStableIds(true);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OrderAllViewHolder createHolder(ViewGroup parent, int viewType){
        return new OrderAllViewHolder(ViewUtils.inflateLayout(R.layout.fragment_order_all_item, parent));
    }

    public void bindHolder(OrderAllViewHolder holder, int position){
        Context context = ViewHolderUtils.getContext(holder);
        BettingItem item = (BettingItem) getItem(position);

        // The position tag is what onClick casts back to Integer; every row shares this adapter as
        // its click handler.
        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(this);

        //用户名
        holder.nameText.setText(item.getUserCode());
        //购买金额
        holder.moneyText.setText(BettingHelper.formatDecimalNoGrouping(item.getBuyMoney()) + context.getResources().getString(R.string.unit_yuan));
        //玩法信息
        holder.ruleText.setText(item.getPlayName());
        //中奖、未中奖信息
        if("02".equals(item.getStatus())){
            holder.rewardText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            ViewUtils.setVisibleOrGone(holder.rewardImage, true);
            holder.rewardText.setText(BettingHelper.formatDecimalNoGrouping(item.getPrize()) + context.getResources().getString(R.string.unit_yuan));
        }else{
            holder.rewardText.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
            ViewUtils.setVisibleOrGone(holder.rewardImage, false);
            holder.rewardText.setText(item.getStatusDesc());
        }
    }

    public void releaseHolder(OrderAllViewHolder holder){
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder){
        releaseHolder((OrderAllViewHolder) holder);
    }

    @Override
    public void onClick(View v){
        if(listener != null){
            // A click on a view without an Integer tag would fail here, so only the item layouts
            // that bindHolder tags should use this handler.
            listener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        bindHolder((OrderAllViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createHolder(parent, viewType);
    }
}
