/*
 * Feeds a list of help questions, showing each title in a text view that carries its position as a
 * tag. Tapping the title passes that position to the registered listener. The RecyclerView
 * callbacks only cast the holder and delegate to typed public helpers for creation, binding and
 * recycling.
 */
package com.cp99.tz01.lottery.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.entity.helpCenter.HelpQuestionEntity;
import com.cp99.tz01.lottery.holder.HelpQuestionViewHolder;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

/**
 * 帮助中心-问题adapter
 */
public class HelpQuestionAdapter extends BaseRecyclerAdapter<HelpQuestionEntity, RecyclerView.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener itemClickListener;

    public HelpQuestionAdapter() {
        // Stable ids are on; getItemId returns the position as the id.
        setHasStableIds(true);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuestionViewHolder(parent, viewType);
    }

    /**
     * 创建问题视图持有者
     */
    public HelpQuestionViewHolder createQuestionViewHolder(ViewGroup parent, int viewType) {
        return new HelpQuestionViewHolder(ViewUtils.inflateLayout(R.layout.fragment_help_question_item, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only HelpQuestionViewHolder is ever created, so this cast matches every holder passed
        // in.
        bindQuestionViewHolder((HelpQuestionViewHolder) viewHolder, position);
    }

    /**
     * 绑定问题视图持有者
     */
    public void bindQuestionViewHolder(HelpQuestionViewHolder viewHolder, int position) {
        ViewHolderUtils.getContext(viewHolder);

        // Each row reads its question by position, and only the title is shown.
        HelpQuestionEntity entity = (HelpQuestionEntity) getItem(position);

        // The tag stores the adapter position that onClick casts back to Integer.
        viewHolder.nameText.setTag(position);
        viewHolder.nameText.setOnClickListener(this);

        viewHolder.nameText.setText(entity.getTitle());
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleQuestionViewHolder((HelpQuestionViewHolder) holder);
    }

    /**
     * 回收问题视图持有者
     */
    public void recycleQuestionViewHolder(HelpQuestionViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // With no listener set, the click is ignored.
            itemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
