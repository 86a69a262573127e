/*
 * Draws the balls of one BettingEntity row in a GridView, picking one of two cell layouts by the
 * row's isRateInside flag. Every draw reads the ball's text, odds and checked state afresh, so
 * toggling a ball's checked flag and redrawing the grid updates its colours. The row is held by
 * reference, and getCount rereads its ball list each time.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.betting.BettingBallEntity;
import com.cp99.tz01.lottery.entity.betting.BettingEntity;
import com.cp99.tz01.lottery.holder.BettingGridInsideViewHolder;
import com.cp99.tz01.lottery.holder.BettingGridViewHolder;
import com.cp99.tz01.lottery.util.ViewUtils;

/**
 * 一行号码球的网格适配器。赔率在格内显示的行（isRateInside）用方格，其余用圆球、赔率在球下。
 */
public class BettingGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * No view types are declared, so recycled cells are assumed to match the current layout; the
     * row's isRateInside must stay fixed while this adapter is in use, or the holder cast in
     * getView fails.
     */
    private BettingEntity row;

    public BettingGridAdapter(Context context, BettingEntity row) {
        this.context = context;
        this.row = row;
    }

    @Override
    public int getCount() {
        // A row whose ball list is null shows no cells.
        return row.getBallEntityList() == null ? 0 : row.getBallEntityList().size();
    }

    public BettingBallEntity getBall(int position) {
        return row.getBallEntityList().get(position);
    }

    @Override
    public Object getItem(int position) {
        return getBall(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BettingBallEntity ball = getBall(position);
        // In this layout the odds are always set, with no per-ball or per-row rate check.
        if (row.isRateInside()) {
            BettingGridInsideViewHolder holder;
            if (view == null) {
                view = View.inflate(context, R.layout.activity_betting_grid_inside_item, null);
                holder = new BettingGridInsideViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (BettingGridInsideViewHolder) view.getTag();
            }
            holder.numberText.setText(ball.getText());
            holder.rateText.setText(ball.getOdds());
            // Both branches set the background and both text colours, because a recycled cell may
            // still carry the other state's look.
            if (ball.isChecked()) {
                holder.gridItem.setBackgroundResource(R.drawable.shape_betting_cell_checked);
                holder.numberText.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.rateText.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.gridItem.setBackgroundResource(R.drawable.shape_border1dp_corner3dp_gray);
                holder.numberText.setTextColor(ContextCompat.getColor(context, R.color.red_e12b2b));
                holder.rateText.setTextColor(ContextCompat.getColor(context, R.color.black_989899));
            }
        } else {
            BettingGridViewHolder holder;
            if (view == null) {
                view = View.inflate(context, R.layout.activity_betting_grid_item, null);
                holder = new BettingGridViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (BettingGridViewHolder) view.getTag();
            }
            holder.numberText.setText(ball.getText());
            if (ball.isChecked()) {
                holder.numberText.setBackgroundResource(R.drawable.shape_circle_red);
                holder.numberText.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.numberText.setBackgroundResource(R.drawable.shape_betting_ball_normal);
                holder.numberText.setTextColor(ContextCompat.getColor(context, R.color.red_e12b2b));
            }
            // Odds show only if both the row and the ball allow it; otherwise the odds view is
            // gone, so it takes no space under the ball.
            if (row.isShowRate() && ball.isShowRate()) {
                ViewUtils.setVisibleOrGone(holder.rateText, true);
                holder.rateText.setText(ball.getOdds());
            } else {
                ViewUtils.setVisibleOrGone(holder.rateText, false);
            }
        }
        return view;
    }
}
