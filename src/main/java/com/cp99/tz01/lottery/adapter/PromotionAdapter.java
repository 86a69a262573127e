/*
 * Lists promotions in a RecyclerView, each row a network image and a name, and reports a tap on a
 * row to an OnItemClickListener by position. bindViewHolder stores the position in the row's tag
 * and registers this adapter as the row's click listener; onClick reads that tag back.
 * recycleViewHolder clears the image before the base adapter's own recycle step.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.entity.homepage.PromotionEntity;
import com.cp99.tz01.lottery.holder.PromotionViewHolder;
import com.cp99.tz01.lottery.util.ImageUtils;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

/**
 * des:优惠活动列表适配器
 */
public class PromotionAdapter extends BaseRecyclerAdapter<PromotionEntity, RecyclerView.ViewHolder> implements View.OnClickListener {

    private OnItemClickListener listener;

    public PromotionAdapter() {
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
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PromotionViewHolder holder = (PromotionViewHolder) viewHolder;
        bindViewHolder(holder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleViewHolder((PromotionViewHolder) holder);
    }

    public PromotionViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new PromotionViewHolder(ViewUtils.inflateLayout(R.layout.activity_promotion_item, parent));
    }

    public void bindViewHolder(PromotionViewHolder viewHolder, int position) {
        Context context = ViewHolderUtils.getContext(viewHolder);
        PromotionEntity entity = (PromotionEntity) getItem(position);

        // The position is captured at bind time and stays in the tag until the row is bound again.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
        // No load starts for an empty URL; the row then keeps its current drawable, which
        // recycling has set to null.
        if (!TextUtils.isEmpty(entity.getNetUrl())) {
            ImageUtils.loadImage(viewHolder.itemImage, entity.getNetUrl(), context);
        }
        viewHolder.nameText.setText(entity.getName());
    }

    public void recycleViewHolder(PromotionViewHolder viewHolder) {
        // Clearing the drawable keeps a reused row from showing the previous promotion's picture
        // before its own image arrives.
        viewHolder.itemImage.setImageDrawable(null);
        super.onViewRecycled(viewHolder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // With no listener set, a tap does nothing.
            int position = (int) v.getTag();
            listener.onItemClick(position);
        }
    }
}
