/*
 * Shows online-payment banks as icon rows in a RecyclerView and highlights the one row at
 * selectedPosition with a border and a check image. The adapter is its own click listener: each
 * row's tag holds its position, and a tap passes that position to the optional
 * OnItemClickListener. Moving the highlight is left to the caller, through setSelectedPosition
 * followed by a refresh of the list.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.charge.BankOnlineEntity;
import com.cp99.tz01.lottery.holder.BankInfoViewHolder;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.util.ImageUtils;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

/**
 * 在线支付银行列表适配器
 */
public class BankOnlineAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    /**
     * Starts at 0, so the first bank is highlighted until a caller sets another position.
     */
    private int selectedPosition;
    private OnItemClickListener listener;

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; rows already on screen keep their old highlight until they are
        // rebound.
        this.selectedPosition = selectedPosition;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public BankOnlineAdapter(){
        setHasStableIds(true);
    }

    /**
     * 创建ViewHolder
     * @param parent 父控件
     * @param viewType 类型
     * @return holder
     */
    public BankInfoViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        return new BankInfoViewHolder(ViewUtils.inflateLayout(R.layout.layout_dialog_bank_item, parent));
    }

    /**
     * ViewHolder填充数据
     * @param holder holder
     * @param position 位置
     */
    public void bindItem(BankInfoViewHolder holder, int position) {
        Context context = ViewHolderUtils.getContext(holder);

        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(this);
        BankOnlineEntity item = (BankOnlineEntity) getItem(position);
        // The bank's remark is passed as the image source, with the default online-bank icon as
        // the placeholder.
        ImageUtils.loadImage(holder.iconImage, item.getRemark(), R.mipmap.ic_charge_bank_online_default, context);
        // Both branches set the background and the check visibility, so a recycled row never keeps
        // a highlight from its previous position.
        if (position == selectedPosition) {
            holder.itemLayout.setBackgroundResource(R.drawable.shape_border1dp_primary);
            ViewUtils.setVisibleOrGone(holder.selImage, true);
        } else {
            holder.itemLayout.setBackgroundResource(R.color.transparent);
            ViewUtils.setVisibleOrGone(holder.selImage, false);
        }
    }

    /**
     * 回收holder时，释放资源
     * @param holder holder
     */
    public void recycleHolder(BankInfoViewHolder holder) {
        // Clears the icon so a recycled row does not show the previous bank's image while the new
        // one loads.
        holder.iconImage.setImageDrawable(null);
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BankInfoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((BankInfoViewHolder) holder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag that bindItem set on the tapped row.
        if (listener != null) {
            listener.onItemClick((int) v.getTag());
        }
    }
}
