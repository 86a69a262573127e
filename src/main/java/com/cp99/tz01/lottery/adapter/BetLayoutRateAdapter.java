/*
 * Shows each BetLayoutRateEntity as its ball label over odds recomputed from the entity's slider
 * progress on every draw, so changing progress on the entities from getRates and redrawing updates
 * the grid.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.betting.BetLayoutRateEntity;
import com.cp99.tz01.lottery.holder.BettingDialogGridViewHolder;
import com.cp99.tz01.lottery.util.BettingHelper;

import java.math.BigDecimal;
import java.util.List;

/**
 * 投注弹窗里的赔率表：每格一个号码及其按回水滑块换算后的赔率。
 */
public class BetLayoutRateAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; setData does not notify, so callers must call notifyDataSetChanged
     * afterwards.
     */
    private List<BetLayoutRateEntity> rates;
    //是否显示回水
    private boolean showRebate;

    public BetLayoutRateAdapter(Context context, boolean showRebate) {
        this.context = context;
        this.showRebate = showRebate;
    }

    public void setData(List<BetLayoutRateEntity> rates) {
        this.rates = rates;
    }

    public List<BetLayoutRateEntity> getRates() {
        return rates;
    }

    @Override
    public int getCount() {
        return rates == null ? 0 : rates.size();
    }

    @Override
    public Object getItem(int position) {
        return rates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BettingDialogGridViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.layout_dialog_betting_grid_item, null);
            holder = new BettingDialogGridViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (BettingDialogGridViewHolder) view.getTag();
        }
        BetLayoutRateEntity rate = rates.get(position);
        holder.ballText.setText(rate.getBall());
        // 赔率随滑块从最高赔率线性降到最低赔率，与下注时的换算相同
        double odds = rate.getMaxOdds();
        // The step count is rebate times 1000, truncated: rebate 0.1 gives 100 steps, while a
        // rebate below 0.001 gives 0 and the max odds stay.
        int steps = Double.valueOf(rate.getRebate() * 1000).intValue();
        // With 0 steps the ratio would be NaN or infinite, and new BigDecimal(double) throws on
        // those.
        if (steps > 0) {
            // Example: max 10, min 9, progress 25 of 100 steps gives 10 - 1 times 0.25 = 9.75,
            // rounded half-up to two places.
            odds = new BigDecimal(rate.getMaxOdds() - (rate.getMaxOdds() - rate.getMinOdds()) * ((double) rate.getProgress() / steps))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        String text = BettingHelper.formatDecimal(odds);
        if (showRebate) {
            // Progress counts tenths, so a progress of 25 is passed to the format as 2.5.
            text += "\n" + String.format(context.getString(R.string.betting_rebate), rate.getProgress() / 10.0f) + "%";
        }
        holder.numberText.setText(text);
        return view;
    }
}
