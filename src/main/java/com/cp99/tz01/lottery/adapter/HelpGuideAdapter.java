/*
 * Feeds a grid of help guide entries supplied at construction, each cell showing an image loaded
 * from the entry's network address and the entry's name. Cells are recycled through a holder
 * stored in the view's tag.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.helpCenter.HelpGuideEntity;
import com.cp99.tz01.lottery.holder.HelpGuideGridViewHolder;
import com.cp99.tz01.lottery.util.ImageUtils;

import java.util.List;

public class HelpGuideAdapter extends BaseAdapter {
    private Context context;
    private List<HelpGuideEntity> entities;

    public HelpGuideAdapter(Context context, List<HelpGuideEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid, so getEntity is never reached with it.
        return entities == null ? 0 : entities.size();
    }

    public HelpGuideEntity getEntity(int position) {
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
        HelpGuideGridViewHolder viewHolder = null;
        // A new cell is inflated and tagged only when the grid offers no recycled view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_help_guide_item, null);
            viewHolder = new HelpGuideGridViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HelpGuideGridViewHolder) convertView.getTag();
        }

        HelpGuideEntity entity = getEntity(position);

        // A null or empty address skips the image load.
        if (!TextUtils.isEmpty(entity.getNetUrl())) {
            ImageUtils.loadImage(viewHolder.avartarImage, entity.getNetUrl(), context);
        }
        viewHolder.contentText.setText(entity.getName());
        return convertView;
    }
}
