/*
 * Lists the bet slips in a betting cart, each row showing the picked numbers, a summary line with
 * play name, bet count, unit cost and total cost, and a delete icon. A tap on that icon reaches an
 * OnDeleteListener with the row position, carried from bindViewHolder to onClick through the
 * icon's tag. Items from the base adapter must be BettingSlipsEntity objects.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.betting.BettingSlipsEntity;
import com.cp99.tz01.lottery.holder.SimpleBetCartViewHolder;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

/**
 * des:简单的投注购物车列表适配器
 */
public class SimpleBetCartAdapter extends BaseRecyclerAdapter<BettingSlipsEntity, RecyclerView.ViewHolder> implements View.OnClickListener {

    private OnDeleteListener listener;

    public SimpleBetCartAdapter() {
        setHasStableIds(true);
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleBetCartViewHolder viewHolder = (SimpleBetCartViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        SimpleBetCartViewHolder viewHolder = (SimpleBetCartViewHolder) holder;
        recycleViewHolder(viewHolder);
    }

    public SimpleBetCartViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new SimpleBetCartViewHolder((ViewUtils.inflateLayout(R.layout.layout_dialog_simple_bet_cart_item, parent)));
    }

    public void bindViewHolder(SimpleBetCartViewHolder viewHolder, int position) {
        Context context = ViewHolderUtils.getContext(viewHolder);
        BettingSlipsEntity entity = (BettingSlipsEntity) getItem(position);

        viewHolder.numberText.setText(entity.getLotteryNumber());
        // The summary is play name, two spaces, the formatted bet count, then unit cost and total;
        // the unit cost shown leaves out the multiplier while the total includes it, e.g. 3 bets
        // at 2 per bet with multiplier 5 gives 3 × 2 × 5 = 30.
        viewHolder.nameText.setText(entity.getPlayChildName() + "  " +
                String.format(context.getString(R.string.betting_bet_number_format), entity.getBetCount())
                + "×" + BettingHelper.formatDecimalNoGrouping(entity.getCostAmount()) + context.getString(R.string.unit_yuan)
                + "=" + BettingHelper.formatDecimalNoGrouping(entity.getBetCount() * entity.getCostAmount() * entity.getMulti())
                + context.getString(R.string.unit_yuan)
        );

        // The position is captured at bind time and stays in the tag until the row is bound again.
        viewHolder.deleteImage.setTag(position);
        viewHolder.deleteImage.setOnClickListener(this);
    }

    public void recycleViewHolder(SimpleBetCartViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int position = (int) v.getTag();
            // Only the position is passed on; this adapter itself removes nothing from its data.
            listener.onDelete(position);
        }
    }

    /**
     * Callback for a tap on a row's delete icon; position is that row's index at its last bind.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
