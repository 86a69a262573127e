/*
 * Binds each BettingEntity to a row view holding a name panel, an optional odds label, an optional
 * button grid and the ball grid. Each bind builds fresh BettingBtnAdapter and BettingGridAdapter
 * instances over the entity and installs click listeners that forward to the single
 * OnRowClickListener. The listener may be set before or after binding, since the click handlers
 * read the field only when a click happens.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.betting.BetLayoutBtnEntity;
import com.cp99.tz01.lottery.entity.betting.BettingEntity;
import com.cp99.tz01.lottery.holder.BettingViewHolder;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

/**
 * 投注球行列表适配器：每行一个行名、可选的工具按钮（全大小奇偶清）和一格格的号码球。
 * 号码行放在投注界面的滚动视图里，由界面逐行创建和绑定，点击回调给出绑定时的行号。
 */
public class BettingRowAdapter extends BaseRecyclerAdapter<BettingEntity, RecyclerView.ViewHolder> {

    /** 号码球与工具按钮的点击回调 */
    public interface OnRowClickListener {
        /**
         * column is the index of the tapped cell in the row's ball list.
         */
        void onBallClick(int row, int column);

        void onToolClick(int row, BetLayoutBtnEntity button);
    }

    /**
     * May be null; clicks are then ignored.
     */
    private OnRowClickListener listener;

    public void setListener(OnRowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BettingViewHolder(ViewUtils.inflateLayout(R.layout.activity_betting_item, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final BettingViewHolder holder = (BettingViewHolder) viewHolder;
        Context context = ViewHolderUtils.getContext(holder);
        final BettingEntity entity = getItem(position);

        // The whole left panel is gone when the row name is null or empty.
        ViewUtils.setVisibleOrGone(holder.leftLayout, !TextUtils.isEmpty(entity.getRowName()));
        holder.nameText.setText(entity.getRowName());
        // 赔率显示在号码上方时，行首给出赔率标签
        if (entity.isShowRate() && entity.isShowTop()) {
            ViewUtils.setVisibleOrGone(holder.oddsText, true);
            holder.oddsText.setText(R.string.betting_odds_label);
        } else {
            ViewUtils.setVisibleOrGone(holder.oddsText, false);
        }

        // Rows giving no positive column count fall back to 7 balls per line, so 10 balls wrap as
        // 7 and 3.
        int columns = entity.getNumColumns() > 0 ? entity.getNumColumns() : 7;
        if (entity.getBtnEntityList() != null && entity.getBtnEntityList().size() > 0) {
            ViewUtils.setVisibleOrGone(holder.btnGridView, true);
            BettingBtnAdapter btnAdapter = new BettingBtnAdapter(context, entity.getBtnEntityList());
            // One column per button keeps all the buttons on a single line.
            holder.btnGridView.setNumColumns(entity.getBtnEntityList().size());
            holder.btnGridView.setAdapter(btnAdapter);
            holder.btnGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    if (listener != null) {
                        // Looks the button up in the entity's list at click time, by the tapped
                        // cell index.
                        listener.onToolClick(position, entity.getBtnEntityList().get(index));
                    }
                }
            });
        } else {
            ViewUtils.setVisibleOrGone(holder.btnGridView, false);
        }

        BettingGridAdapter gridAdapter = new BettingGridAdapter(context, entity);
        holder.gridItem.setNumColumns(columns);
        holder.gridItem.setAdapter(gridAdapter);
        holder.gridItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int column, long id) {
                if (listener != null) {
                    // Every change made through BaseRecyclerAdapter calls notifyDataSetChanged,
                    // which rebinds the visible rows and so refreshes the captured position.
                    listener.onBallClick(position, column);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
