/*
 * Supplies the quick-pick buttons of one number row to a GridView, labelling each cell with its
 * button's operator text; clicks go to whoever sets the GridView's item listener, which gets the
 * cell index into this same list.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.entity.betting.BetLayoutBtnEntity;
import com.cp99.tz01.lottery.holder.BettingBtnGridViewHolder;

import java.util.List;

/**
 * 号码行上方的快捷选号按钮（全、大、小、奇、偶、清）。
 */
public class BettingBtnAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, used as given; a null list shows no buttons.
     */
    private List<BetLayoutBtnEntity> buttons;

    public BettingBtnAdapter(Context context, List<BetLayoutBtnEntity> buttons) {
        this.context = context;
        this.buttons = buttons;
    }

    @Override
    public int getCount() {
        return buttons == null ? 0 : buttons.size();
    }

    @Override
    public Object getItem(int position) {
        return buttons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BettingBtnGridViewHolder holder;
        // Inflates a cell only when the GridView offers no recycled one, and keeps the holder in
        // the view's tag so that reuse skips the view lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.activity_betting_btngrid_item, null);
            holder = new BettingBtnGridViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (BettingBtnGridViewHolder) view.getTag();
        }
        holder.btnText.setText(buttons.get(position).getOperator());
        return view;
    }
}
