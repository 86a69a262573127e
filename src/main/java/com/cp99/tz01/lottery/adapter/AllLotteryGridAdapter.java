/*
 * Supplies grid cells for one category's lotteries, each an icon and a name, with grayed styling
 * for entries whose status is "0". Cells are reused through a holder kept in the view's tag.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.betting.BuyLotteryDetailEntity;
import com.cp99.tz01.lottery.holder.AllLotteryGridViewHolder;
import com.cp99.tz01.lottery.util.ImageUtils;

import java.util.List;

/**
 * 全部彩种九宫格适配器
 */
public class AllLotteryGridAdapter extends BaseAdapter {

    private Context context;
    private List<BuyLotteryDetailEntity> lotteryList;

    public AllLotteryGridAdapter(final Context context, List<BuyLotteryDetailEntity> lotteryList){
        this.context = context;
        this.lotteryList = lotteryList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getEntity itself does not guard against a null list.
        return lotteryList == null ? 0 : lotteryList.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public BuyLotteryDetailEntity getEntity(int position) {
        return lotteryList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllLotteryGridViewHolder holder;
        if(convertView == null){
            // Inflated with the adapter's own context and no parent; the holder is kept in the tag
            // for reuse.
            convertView = View.inflate(context, R.layout.activity_all_lottery_grid_item, null);
            holder = new AllLotteryGridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AllLotteryGridViewHolder) convertView.getTag();
        }
        BuyLotteryDetailEntity entity = getEntity(position);
        if (entity != null){
            //彩种状态显示
            if ("0".equals(entity.getStatus())){
                //彩种字样为灰色
                ImageUtils.toGrayscale(holder.avatarImage);
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black_a8a8a8));
            } else {
                //彩种字样为黑色
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
            }

            //彩种图片
            if (!TextUtils.isEmpty(entity.getLotteryIcon())){
                // Loaded as a circle, with a transparent color as the placeholder.
                ImageUtils.loadCircleImage(holder.avatarImage, entity.getLotteryIcon(), R.color.transparent, context);
            }

            //彩种显示
            if (!TextUtils.isEmpty(entity.getLotteryName())){
                holder.nameText.setText(entity.getLotteryName());
            }
        }
        return convertView;
    }
}
