/*
 * Feeds a list of guide article titles, each row a single text view tagged with its position so
 * that a tap reports that position to the registered listener. Rows alternate between white and
 * light-grey backgrounds by position. The RecyclerView callbacks delegate creation, binding and
 * recycling to typed public helpers.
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
import com.cp99.tz01.lottery.entity.helpCenter.HelpEssayEntity;
import com.cp99.tz01.lottery.holder.GuideDetailViewHolder;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

/**
 * 帮助中心-攻略-详情adapter
 */
public class GuideDetailAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    private OnItemClickListener itemClickListener;

    public GuideDetailAdapter() {
        // Stable ids are on, and getItemId returns the position as the id.
        setHasStableIds(true);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDetailViewHolder(parent, viewType);
    }

    /**
     * 创建详情视图持有者
     */
    public GuideDetailViewHolder createDetailViewHolder(ViewGroup parent, int viewType) {
        return new GuideDetailViewHolder(ViewUtils.inflateLayout(R.layout.activity_guide_detail_item, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindDetailViewHolder((GuideDetailViewHolder) viewHolder, position);
    }

    /**
     * 绑定详情视图持有者
     */
    public void bindDetailViewHolder(GuideDetailViewHolder viewHolder, int position) {
        Context context = ViewHolderUtils.getContext(viewHolder);

        // The base adapter is used raw here, so each item is cast to HelpEssayEntity.
        HelpEssayEntity entity = (HelpEssayEntity) getItem(position);

        // The tag and listener go on the title text, so only taps on that view are reported.
        viewHolder.nameText.setTag(position);
        viewHolder.nameText.setOnClickListener(this);

        viewHolder.nameText.setText(entity.getTitle());
        // Even positions are white and odd ones white_eeeeee: position 0 is white, 1 grey, 2 white
        // again. Both branches set a colour because a recycled row would otherwise keep its old
        // background.
        if (position % 2 == 0) {
            viewHolder.nameText.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            viewHolder.nameText.setBackgroundColor(ContextCompat.getColor(context, R.color.white_eeeeee));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleDetailViewHolder((GuideDetailViewHolder) holder);
    }

    /**
     * 回收详情视图持有者
     */
    public void recycleDetailViewHolder(GuideDetailViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag set during binding is the adapter position; with no listener the click is
            // dropped.
            itemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
