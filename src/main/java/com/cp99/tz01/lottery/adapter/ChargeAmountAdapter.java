/*
 * Feeds a grid of preset charge amounts, drawing each cell as the amount followed by the currency
 * unit and highlighting one selected cell. The caller supplies the amounts and the selection
 * through setters, and neither setter refreshes the grid, so the caller must notify the adapter
 * afterwards.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.holder.ChargeGridViewHolder;

/**
 * 充值-输入充值金额
 */
public class ChargeAmountAdapter extends BaseAdapter {
    private Context context;
    private String[] amounts;
    /**
     * Index of the highlighted cell; it starts at 0, so the first amount is highlighted until
     * another index is set.
     */
    private int selectedPosition;

    public ChargeAmountAdapter(Context context) {
        this.context = context;
    }

    public void setAmounts(String[] amounts) {
        this.amounts = amounts;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so getView and getAmount are not reached before
        // setAmounts.
        return amounts == null ? 0 : amounts.length;
    }

    public String getAmount(int position) {
        return amounts[position];
    }

    @Override
    public Object getItem(int position) {
        return getAmount(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChargeGridViewHolder viewHolder = null;
        // A cell is inflated only when no recycled view is offered, and its holder is stored in
        // the tag so later calls reuse it.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_charge_grid_item, null);
            viewHolder = new ChargeGridViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChargeGridViewHolder) convertView.getTag();
        }

        // For an amount of "100" the cell shows "100" followed by the unit string.
        viewHolder.montyText.setText(getAmount(position) + context.getResources().getString(R.string.unit_yuan));

        // Both branches set background and text colour because a recycled cell may still carry the
        // other state.
        if (position == selectedPosition) {
            viewHolder.chargeItem.setBackgroundResource(R.drawable.shape_round_corner_primary_3dp);
            viewHolder.montyText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            viewHolder.chargeItem.setBackgroundResource(R.drawable.shape_round_corner_white_3dp);
            viewHolder.montyText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        return convertView;
    }
}
