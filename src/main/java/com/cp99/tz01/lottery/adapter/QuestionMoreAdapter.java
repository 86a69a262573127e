/*
 * Lists help question titles in a RecyclerView on alternating white and light grey backgrounds,
 * and forwards a tap on a title to an OnItemClickListener with its position. The position travels
 * from bindViewHolder to onClick through the title view's tag, with this adapter as the one click
 * listener shared by every row. Items from the base adapter must be HelpQuestionEntity objects.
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
import com.cp99.tz01.lottery.entity.helpCenter.HelpQuestionEntity;
import com.cp99.tz01.lottery.holder.QuestionMoreViewHolder;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

/**
 * des:查看帮助指南更多列表适配器
 */
public class QuestionMoreAdapter extends BaseRecyclerAdapter<HelpQuestionEntity, RecyclerView.ViewHolder> implements View.OnClickListener {

    private OnItemClickListener listener;

    public QuestionMoreAdapter() {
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
        QuestionMoreViewHolder viewHolder = (QuestionMoreViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleViewHolder((QuestionMoreViewHolder) holder);
    }

    public QuestionMoreViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new QuestionMoreViewHolder(ViewUtils.inflateLayout(R.layout.activity_guide_detail_item, parent));
    }

    public void bindViewHolder(QuestionMoreViewHolder viewHolder, int position) {
        Context context = ViewHolderUtils.getContext(viewHolder);
        HelpQuestionEntity entity = (HelpQuestionEntity) getItem(position);

        // Tag and listener sit on the title text rather than the whole row, so only taps on that
        // view are reported.
        viewHolder.nameText.setTag(position);
        viewHolder.nameText.setOnClickListener(this);
        viewHolder.nameText.setText(entity.getTitle());
        // Even positions are white and odd ones light grey, e.g. 0 and 2 white, 1 and 3 grey; both
        // branches set a color, so a reused row always takes its new slot's shade.
        if (position % 2 == 0) {
            viewHolder.nameText.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            viewHolder.nameText.setBackgroundColor(ContextCompat.getColor(context, R.color.white_eeeeee));
        }
    }

    public void recycleViewHolder(QuestionMoreViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the stable ID, so an ID follows the slot, not the question.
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
