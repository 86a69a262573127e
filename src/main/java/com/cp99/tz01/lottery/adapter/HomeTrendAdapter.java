/*
 * Feeds the home page trend grid of lottery names, marking the cell at the selected index with a
 * primary-coloured border and text, and every other cell with a grey border and dark text. The
 * caller sets the entities and the selection; the setters only store them, so the caller must
 * refresh the grid to show a change.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.lottery.LotteryItem;
import com.cp99.tz01.lottery.holder.HomeTrendGridViewHolder;

import java.util.List;

/**
 * 首页-走势
 */
public class HomeTrendAdapter  extends BaseAdapter {
    private Context context;
    private List<LotteryItem> entities;
    /**
     * Defaults to 0, so the first lottery is marked until another index is set.
     */
    private int selectedPosition;

    public HomeTrendAdapter(Context context) {
        this.context = context;
    }

    public void setEntities(List<LotteryItem> entities) {
        this.entities = entities;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition=selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getEntity is not reached before setEntities.
        return entities == null ? 0 : entities.size();
    }

    public LotteryItem getEntity(int position) {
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
        HomeTrendGridViewHolder viewHolder = null;
        // The cell layout is inflated only when no recycled view is offered, and its holder is
        // kept in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_betting_pcdd_grid_item, null);
            viewHolder = new HomeTrendGridViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HomeTrendGridViewHolder) convertView.getTag();
        }

        LotteryItem lotteryItem = getEntity(position);

        // Both styles are set explicitly because recycled cells can still carry the other one.
        if (selectedPosition==position){
            viewHolder.nameText.setBackgroundResource(R.drawable.shape_border1dp_corner3dp_primary);
            viewHolder.nameText.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
        }else{
            viewHolder.nameText.setBackgroundResource(R.drawable.shape_border1dp_corner3dp_gray);
            viewHolder.nameText.setTextColor(ContextCompat.getColor(context,R.color.black_333333));
        }

        viewHolder.nameText.setText(lotteryItem.getLotteryName());
        return convertView;
    }
}
