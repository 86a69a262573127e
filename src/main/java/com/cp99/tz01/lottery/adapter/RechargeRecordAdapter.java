/*
 * Lists recharge records in a RecyclerView with an amount detail, a creation time and a status
 * whose text color follows the status code. Taps on a row's layout go to an OnItemClickListener by
 * position, which bindViewHolder stores in the layout's tag and onClick reads back. Items from the
 * base adapter's getItem must be RechargeRecordEntity objects.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.entity.homepage.RechargeRecordEntity;
import com.cp99.tz01.lottery.holder.RechargeRecordViewHolder;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

/**
 * des:充值记录列表适配器
 */
public class RechargeRecordAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    private OnItemClickListener listener;

    public RechargeRecordAdapter() {
        setHasStableIds(true);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RechargeRecordViewHolder viewHolder = (RechargeRecordViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleViewHolder((RechargeRecordViewHolder) holder);
    }

    public RechargeRecordViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new RechargeRecordViewHolder(ViewUtils.inflateLayout(R.layout.activity_recharge_record_item, parent));
    }

    public void bindViewHolder(RechargeRecordViewHolder viewHolder, int position) {
        Context context = ViewHolderUtils.getContext(viewHolder);
        RechargeRecordEntity entity = (RechargeRecordEntity) getItem(position);

        // The listener and tag go on the item layout, so its bounds decide which taps count for
        // the row.
        viewHolder.itemLayout.setTag(position);
        viewHolder.itemLayout.setOnClickListener(this);

        viewHolder.contentText.setText(entity.getTotalFeeDetail());
        viewHolder.dateText.setText(entity.getCreateTime());
        // The literal comes first in each equals, so a null status falls through to the last
        // branch instead of throwing; only "01" is green, and every other code, null included,
        // uses the primary color.
        if ("00".equals(entity.getStatus())) {
            viewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else if ("01".equals(entity.getStatus())) {
            viewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.green_09af1c));
        } else if ("02".equals(entity.getStatus())) {
            viewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            viewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        // The color is set on every bind, so a reused row never keeps the green from an earlier
        // record.
        viewHolder.statusText.setText(entity.getStatusDesc());

    }

    public void recycleViewHolder(RechargeRecordViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag set during bind holds the Integer position read here.
            int position = (int) v.getTag();
            listener.onItemClick(position);
        }
    }
}
