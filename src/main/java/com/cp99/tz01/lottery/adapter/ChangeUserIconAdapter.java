/*
 * Shows images loaded from each item's URL as circles, lets the user pick one, and marks the
 * picked row with the R.id.circle_orange view. The chosen index lives in selectedPosition:
 * bindHolder shows the marker only on that row, while onClick updates the rows currently laid out
 * through the RecyclerView's layout manager and then passes the picked URL to an optional
 * OnIconSelectListener. The RecyclerView given to the constructor must be the one this adapter is
 * attached to, because its layout manager is queried for row views.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.homepage.HeadImage;
import com.cp99.tz01.lottery.holder.ChangeUserIconHolder;
import com.cp99.tz01.lottery.util.ImageUtils;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

public class ChangeUserIconAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    private RecyclerView recyclerView;
    private OnIconSelectListener selectListener;
    /**
     * A value of -1 means nothing is picked yet, so no row shows its marker until the first tap.
     */
    private int selectedPosition = -1;

    public ChangeUserIconAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ChangeUserIconHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((ChangeUserIconHolder) holder);
    }

    public void setSelectListener(OnIconSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public ChangeUserIconHolder createHolder(ViewGroup parent, int viewType) {
        return new ChangeUserIconHolder(ViewUtils.inflateLayout(R.layout.activtiy_change_user_item, parent));
    }

    public void bindHolder(ChangeUserIconHolder holder, int position) {
        Context context = ViewHolderUtils.getContext(holder);
        HeadImage entity = (HeadImage) getItem(position);
        ImageUtils.loadCircleImage(holder.mImageViewAvatar, entity.getNetUrl(), R.mipmap.ic_user_man, context);
        holder.mFrameLayout.setOnClickListener(this);
        // The tag carries both the position and the URL, so onClick needs no item lookup to report
        // the choice.
        holder.mFrameLayout.setTag(new IconTag(position, entity.getNetUrl()));
        ImageView imageViewCircle = (ImageView) holder.itemView.findViewById(R.id.circle_orange);
        // The marker is looked up by id on every bind rather than kept in the holder. For example,
        // with selectedPosition 3, row 3 shows it and every other row hides it.
        imageViewCircle.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
    }

    public void recycleHolder(ChangeUserIconHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
        IconTag tag = (IconTag) v.getTag();
        int position = tag.getPosition();
        // The selection is stored first, and rows are then changed in place without notifying the
        // adapter, so this click causes no rebind or image reload.
        selectedPosition = position;
        for (int i = 0; i < getItemCount(); i++) {
            // Only rows on screen are changed here; a row bound later gets its ring set in
            // bindHolder.
            View itemView = recyclerView.getLayoutManager().findViewByPosition(i);
            // items scrolled off screen have no view
            if (itemView == null) {
                continue;
            }
            ImageView imageViewCircle = (ImageView) itemView.findViewById(R.id.circle_orange);
            if (i == position) {
                imageViewCircle.setVisibility(View.VISIBLE);
            } else {
                imageViewCircle.setVisibility(View.GONE);
            }
        }

        if (selectListener != null) {
            // The listener gets the URL of the tapped item, not its position, and a repeat tap on
            // the same item reports it again.
            selectListener.onSelected(tag.getUrl());
        }
    }


    public interface OnIconSelectListener {
        void onSelected(String url);
    }

    /**
     * This pair is never changed after construction and is held as each row's click tag.
     */
    class IconTag {
        private int position;
        private String url;

        public IconTag(int position, String url) {
            this.position = position;
            this.url = url;
        }

        public int getPosition() {
            return position;
        }

        public String getUrl() {
            return url;
        }
    }
}
