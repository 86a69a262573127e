/*
 * Feeds the home page grid of popular lottery types, each cell showing a circular icon, the
 * lottery name and its draw interval text. A status of "0" turns the icon grey, and any other
 * status clears that filter. Cells reuse a holder kept in the view's tag.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.homepage.HomeHotEntity;
import com.cp99.tz01.lottery.holder.HomeHotGridViewHolder;
import com.cp99.tz01.lottery.util.ImageUtils;

import java.util.List;

/**
 * 首页-热门彩种
 */
public class HomeHotAdapter extends BaseAdapter {
    private Context context;
    private List<HomeHotEntity> entities;

    public HomeHotAdapter(Context context, List<HomeHotEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid.
        return entities == null ? 0 : entities.size();
    }

    public HomeHotEntity getEntity(int position) {
        return entities.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeHotGridViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_home_hot_item, null);
            viewHolder = new HomeHotGridViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HomeHotGridViewHolder) convertView.getTag();
        }

        HomeHotEntity entity = getEntity(position);

        // The colour filter is cleared in the other branch because a recycled cell may still carry
        // grey from an earlier status-0 item.
        if("0".equals(entity.getStatus())){
            //状态为0时图标置灰
            ImageUtils.toGrayscale(viewHolder.avartarImage);
        } else {
            viewHolder.avartarImage.clearColorFilter();
        }

        // Loading is skipped when no icon address is set.
        if (!TextUtils.isEmpty(entity.getLotteryIcon())) {
            ImageUtils.loadCircleImage(viewHolder.avartarImage, entity.getLotteryIcon(), R.mipmap.ic_launcher_gray, context);
        }
        viewHolder.titleText.setText(entity.getLotteryName());
        viewHolder.contentText.setText(entity.getPrizeInterval());
        return convertView;
    }
}
