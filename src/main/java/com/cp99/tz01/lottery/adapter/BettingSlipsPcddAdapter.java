/*
 * Shows bet slips with the pcdd row layout: the play child name, the numbers, the odds and the
 * amount, plus a close area whose click reports the row position to the listener. The RecyclerView
 * callbacks cast the holder and forward to createHolder, bindHolder and recycleHolder.
 */
package com.cp99.tz01.lottery.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.betting.BettingSlipsEntity;
import com.cp99.tz01.lottery.holder.BettingSlipsPcddViewHolder;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.text.NumberFormat;

/**
 * description pc蛋蛋投注单
 */

public class BettingSlipsPcddAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    private OnItemClickListener listener;
    private NumberFormat numberFormat;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BettingSlipsPcddViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((BettingSlipsPcddViewHolder) holder);
    }

    public BettingSlipsPcddViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BettingSlipsPcddViewHolder(ViewUtils.inflateLayout(R.layout.activity_betting_slips_pcdd_item,
                parent));
    }

    public void bindHolder(BettingSlipsPcddViewHolder holder, int position) {

        ViewHolderUtils.getContext(holder);

        BettingSlipsEntity entity = (BettingSlipsEntity) getItem(position);

        holder.typeText.setText(entity.getPlayChildName());
        holder.numberText.setText(entity.getLotteryNumber());
        // Only the first odds entry's maximum is shown, so the list needs at least one entry. Odds
        // and amount share the default-locale NumberFormat; for example, 1.95 stays "1.95" and
        // 2000 becomes "2,000" in an English locale.
        holder.oddsText.setText(numberFormat.format(entity.getOddsList().get(0).getMaxOdds()));
        holder.amountText.setText(numberFormat.format(entity.getBetAmount()));

        // Re-tagged on each bind because views are reused; onClick casts the tag back to an int.
        holder.closeLayout.setTag(position);
        holder.closeLayout.setOnClickListener(this);
    }

    public void recycleHolder(BettingSlipsPcddViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Stable ids, together with getItemId returning the position, make each row's id its current
     * index.
     */
    public BettingSlipsPcddAdapter() {
        setHasStableIds(true);
        numberFormat = NumberFormat.getInstance();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick((int) v.getTag());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
