/*
 * Binds each record to a row showing its fee inserted into a string template, its time and its
 * status text, and reports taps on a row to an optional OnItemClickListener as the row's adapter
 * position. The adapter itself is the click handler for every row: bindHolder stores the position
 * in the row layout's tag and onClick reads it back.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.homepage.CashRecordEntity;
import com.cp99.tz01.lottery.holder.CashRecordViewHolder;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

public class CashRecordAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    private OnItemClickListener clickListener;

    public CashRecordAdapter() {
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CashRecordViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((CashRecordViewHolder) holder);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CashRecordViewHolder createHolder(ViewGroup parent, int viewType) {
        return new CashRecordViewHolder(ViewUtils.inflateLayout(R.layout.activity_cash_record_item, parent));
    }

    public void bindHolder(CashRecordViewHolder holder, int position) {
        final Context context = ViewHolderUtils.getContext(holder);
        CashRecordEntity entity = (CashRecordEntity) getItem(position);
        // The tag is rewritten on every bind, so a recycled row reports the position it shows now
        // rather than the one it was first bound to.
        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(this);
        holder.feeText.setText(String.format(context.getString(R.string.cash_item_content), entity.getTakeFee()));
        holder.timeText.setText(entity.getTakeFeeTime());
        holder.statusText.setText(entity.getStatusDesc());
    }

    public void recycleHolder(CashRecordViewHolder holder) {
        // This goes to the base class rather than to onViewRecycled, which would loop back into
        // this class's own override.
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are ignored. The tag is cast to Integer, so it must
        // be the value set in bindHolder.
        if (clickListener != null) {
            clickListener.onItemClick((Integer) v.getTag());
        }
    }
}
