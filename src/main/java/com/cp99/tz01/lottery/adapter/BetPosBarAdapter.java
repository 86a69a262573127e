/*
 * Provides a grid of position buttons for the betting screen, each a check box plus a label taken
 * from a BetLayoutBtnEntity. Tapping either the box or the label sets the box to the opposite of
 * the entity's selected flag and then reports the position to the optional OnItemClickListener.
 * The entity itself is not changed here, and each getView sets the box back from the entity's
 * flag.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.betting.BetLayoutBtnEntity;
import com.cp99.tz01.lottery.holder.BetPosBarGridViewHolder;
import com.cp99.tz01.lottery.listener.OnItemClickListener;

import java.util.List;

/**
 * 下注界面的位置选择适配器
 */
public class BetPosBarAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null, which gives an empty grid; the list is used as given, with no copy and no
     * change notification.
     */
    private List<BetLayoutBtnEntity> buttons;
    private OnItemClickListener listener;

    public BetPosBarAdapter(final Context context) {
        this.context = context;
    }

    public void setButtons(List<BetLayoutBtnEntity> buttons) {
        this.buttons = buttons;
    }

    public List<BetLayoutBtnEntity> getButtons() {
        return buttons;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return buttons == null ? 0 : buttons.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public BetLayoutBtnEntity getEntity(int position) {
        return buttons.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BetPosBarGridViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_bet_pos_bar_grid_item, null);
            holder = new BetPosBarGridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BetPosBarGridViewHolder) convertView.getTag();
        }
        final BetLayoutBtnEntity entity = getEntity(position);
        // Both click handlers read the position from the view tags, which are set again on every
        // getView.
        holder.checkBox.setTag(position);

        // A final copy is needed because holder is assigned in two branches and so cannot be
        // captured by the anonymous listeners below.
        final BetPosBarGridViewHolder gridHolder = holder;
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs; setting the state from
                // the entity's flag makes the result the inverse of that flag, whatever the box
                // showed before.
                if(!entity.isSelected()){
                    gridHolder.checkBox.setChecked(true);
                }else{
                    gridHolder.checkBox.setChecked(false);
                }
                if (listener != null) {
                    listener.onItemClick((int) v.getTag());
                }
            }
        });
        holder.nameText.setTag(position);
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label repeats the box's handler, so tapping the text behaves like tapping
                // the box.
                if(!entity.isSelected()){
                    gridHolder.checkBox.setChecked(true);
                }else{
                    gridHolder.checkBox.setChecked(false);
                }
                if (listener != null) {
                    listener.onItemClick((int) v.getTag());
                }
            }
        });
        // Applied after the listeners so a reused cell shows this entity's flag rather than the
        // previous one's.
        holder.checkBox.setChecked(entity.isSelected());
        holder.nameText.setText(entity.getOperator());
        return convertView;
    }
}
