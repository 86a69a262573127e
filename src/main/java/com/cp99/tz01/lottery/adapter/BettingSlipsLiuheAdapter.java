/*
 * Lists Liuhe-series bet slips, and each row shows the numbers, an odds line, the play type, the
 * cost and, for some plays, a count and amount line. The RecyclerView callbacks cast the holder
 * and forward to createHolder, bindHolder and recycleHolder, and the close area reports its
 * position to the listener through onClick. The odds text is picked by testing the play id against
 * BettingHelper checks in a fixed order.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.betting.BettingSlipsEntity;
import com.cp99.tz01.lottery.holder.BettingSlipsLiuheViewHolder;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.text.NumberFormat;

/**
 * description 六合彩系列投注单
 */

public class BettingSlipsLiuheAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    private OnItemClickListener listener;
    private NumberFormat numberFormat;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BettingSlipsLiuheViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((BettingSlipsLiuheViewHolder) holder);
    }

    public BettingSlipsLiuheViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BettingSlipsLiuheViewHolder(ViewUtils.inflateLayout(R.layout.activity_betting_slips_liuhe_item,
                parent));
    }

    public void bindHolder(BettingSlipsLiuheViewHolder holder, int position) {

        Context context = ViewHolderUtils.getContext(holder);

        BettingSlipsEntity entity = (BettingSlipsEntity) getItem(position);

        holder.numberText.setText(entity.getLotteryNumber());

        // The checks run in order and the first match wins. 706 combines the odds through
        // productOdds, and 708 or 709 shows a comma-joined range. 7070 shows the max and then the
        // min of the first odds entry, and any other play shows only the first entry's max. The
        // last two branches read element 0, so the odds list must not be empty there.
        if (BettingHelper.isCode706(entity.getLotteryPlayId())) {
            holder.oddsText.setText(context.getResources().getString(R.string.betting_odds_label) + BettingHelper
                    .productOdds(entity.getOddsList()));
        } else if (BettingHelper.isCode708Or709(entity.getLotteryPlayId())) {
            holder.oddsText.setText(context.getResources().getString(R.string.betting_odds_label) + BettingHelper
                    .formatOddsRange(entity.getOddsList(), ","));
        } else if (BettingHelper.isSpecialCode7070(entity.getLotteryPlayId())) {
            // 同时显示最高和最低赔率
            holder.oddsText.setText(context.getResources().getString(R.string.betting_odds_label) + numberFormat
                    .format(entity.getOddsList().get(0).getMaxOdds()) + "," + numberFormat.format(entity
                    .getOddsList().get(0).getMinOdds()));
        } else {
            holder.oddsText.setText(context.getResources().getString(R.string.betting_odds_label) + numberFormat
                    .format(entity
                            .getOddsList().get(0).getMaxOdds()));
        }

        holder.typeText.setText(entity.getPlayParentName() + " - " + entity.getPlayChildName());
        // The cast to int drops the fraction, so a cost of 2.9 shows as 2 before the yuan unit.
        holder.unitText.setText(context.getResources().getString(R.string.unit_betting) + (int) entity.getCostAmount
                () + context
                .getResources().getString(R.string.unit_yuan));

        // Visibility is set in both branches because holders are reused; without the else branch,
        // a row of another play would keep the amount line of an earlier row. The bet amount is
        // also cut to an int in the format.
        if (BettingHelper.isCode707Group(entity.getLotteryPlayId()) || BettingHelper.isCode708Or709(entity
                .getLotteryPlayId())) {
            ViewUtils.setVisibleOrGone(holder.amountText, true);
            holder.amountText.setText(String.format(context.getString(R.string.betting_slips_tip_format), entity
                    .getBetCount(), (int) entity.getBetAmount()));
        } else {
            ViewUtils.setVisibleOrGone(holder.amountText, false);
        }

        // Re-tagged on each bind so a recycled row reports its current position.
        holder.closeLayout.setTag(position);
        holder.closeLayout.setOnClickListener(this);
    }

    public void recycleHolder(BettingSlipsLiuheViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public BettingSlipsLiuheAdapter() {
        setHasStableIds(true);
        numberFormat = NumberFormat.getInstance();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reads back the int tag set in bindHolder; if no listener is set, the click has no effect.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick((int) v.getTag());
        }
    }

    /**
     * Returns the index, which goes with setHasStableIds in the constructor.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
