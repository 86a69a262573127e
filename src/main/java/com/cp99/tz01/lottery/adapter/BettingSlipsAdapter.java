/*
 * Shows each bet-slip entry as a row with a colored description line and its lottery number, plus
 * a close area that reports the row's position. The RecyclerView callbacks cast the holder to
 * BettingSlipsViewHolder and forward to createHolder, bindHolder and recycleHolder. bindHolder
 * builds the description through buildDescription and SpannableUtils, and formats the amount with
 * the shared NumberFormat. A tap on the close area goes through onClick to the listener given in
 * setListener.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.SpanEntity;
import com.cp99.tz01.lottery.entity.betting.BettingSlipsEntity;
import com.cp99.tz01.lottery.holder.BettingSlipsViewHolder;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.util.SpannableUtils;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * description 投注单
 */

public class BettingSlipsAdapter extends BaseRecyclerAdapter implements
        View.OnClickListener {

    private OnItemClickListener listener;
    /**
     * NumberFormat.getInstance follows the default locale, so 1234.5 shows as "1,234.5" in an
     * English locale; it is created once in the constructor and reused on every bind.
     */
    private NumberFormat numberFormat;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BettingSlipsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((BettingSlipsViewHolder) holder);
    }

    public BettingSlipsViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BettingSlipsViewHolder(ViewUtils.inflateLayout(R.layout.activity_betting_slips_item, parent));
    }

    public void bindHolder(BettingSlipsViewHolder holder, int position) {

        Context context = ViewHolderUtils.getContext(holder);
        BettingSlipsEntity item = (BettingSlipsEntity) getItem(position);

        // The bet count is passed through String.valueOf unchanged, while the amount goes through
        // numberFormat.
        holder.typeText.setText(buildDescription(context, item.getPlayParentName(), item.getPlayChildName(),
                String.valueOf(item.getBetCount()), numberFormat.format(item.getBetAmount())));
        holder.numberText.setText(item.getLotteryNumber());

        // The position is stored as the tag on every bind because a recycled holder still carries
        // the previous row's tag; onClick reads it back.
        holder.closeLayout.setTag(position);
        holder.closeLayout.setOnClickListener(this);
    }

    public void recycleHolder(BettingSlipsViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Stable ids are turned on here, and getItemId returns the position, so each row's id is its
     * index.
     */
    public BettingSlipsAdapter() {
        setHasStableIds(true);
        numberFormat = NumberFormat.getInstance();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The tag is unboxed as an int, so this handler relies on the tag set in bindHolder; with no
     * listener set, a click does nothing.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick((int) v.getTag());
        }
    }


    /**
     * Pairs names[i] with colors[i], so both arrays must keep the same length and order. With
     * parent "A", child "B", count "2" and amount "10", the segments are A, format1 applied to B,
     * 2, format2, 10 and the yuan unit, with the count and the amount in red.
     */
    private SpannableStringBuilder buildDescription(Context context, String parentType, String childType, String
            betCount, String betAmount) {
        String[] names = new String[]{
                parentType,
                String.format(context.getResources().getString(R.string.betting_slips_name_format1), childType),
                betCount,
                context.getResources().getString(R.string.betting_slips_name_format2),
                betAmount,
                context.getResources().getString(R.string.unit_yuan),
        };
        int[] colors = new int[]{
                R.color.black,
                R.color.black_666666, R.color.red_e12b2b,
                R.color.black_666666, R.color.red_e12b2b, R.color.black_666666
        };

        ArrayList<SpanEntity> entityList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            SpanEntity entity = new SpanEntity();
            entity.setStr(names[i]);
            entity.setTextColorId(colors[i]);
            entityList.add(entity);
        }
        return SpannableUtils.buildSpannable(entityList, context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
