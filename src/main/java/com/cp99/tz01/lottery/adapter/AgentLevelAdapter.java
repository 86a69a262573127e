/*
 * Binds a list of AgentUserInfo entries to RecyclerView rows, one text view per item, and styles
 * the first, last and middle positions differently. RecyclerView calls onCreateViewHolder,
 * onBindViewHolder and onViewRecycled, which cast the holder and delegate to inflateViewHolder,
 * bindItem and recycleHolder. A tap on an item's text goes to the optional OnLevelClickListener
 * with that item's position, and item ids equal positions.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.agent.AgentUserInfo;
import com.cp99.tz01.lottery.holder.AgentManageLevelViewHolder;
import com.cp99.tz01.lottery.util.ViewUtils;

/**
 * 代理层级使用适配器
 */
public class AgentLevelAdapter extends BaseRecyclerAdapter<AgentUserInfo, RecyclerView.ViewHolder>{

    /**
     * Optional; while it is null, taps on items are ignored.
     */
    private OnLevelClickListener listener;
    /**
     * Kept only to resolve color resources in bindItem.
     */
    private Context context;

    /**
     * Stable ids are turned on here and getItemId returns the position, so an item's id changes
     * whenever items ahead of it are inserted or removed.
     */
    public AgentLevelAdapter(Context context){
        setHasStableIds(true);
        this.context = context;
    }

    public interface OnLevelClickListener{
        /**
         * Receives the position stored in the tapped text view's tag when its row was last bound.
         */
        void onLevelClick(int position);
    }

    public void setListener(OnLevelClickListener listener) {
        this.listener = listener;
    }

    /**
     * 创建ViewHolder
     * @param parent 父控件
     * @param viewType 类型
     * @return holder
     */
    public AgentManageLevelViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        // Every row uses this one layout whatever the viewType, so the casts in the overrides
        // below always hold.
        return new AgentManageLevelViewHolder(ViewUtils.inflateLayout(R.layout.activity_agent_manage_level_item, parent));
    }

    /**
     * ViewHolder填充数据
     * @param holder holder
     * @param position 位置
     */
    public void bindItem(AgentManageLevelViewHolder holder, int position) {
        AgentUserInfo item = (AgentUserInfo) getItem(position);
        // The first item gets the home background and no text (its text is cleared, so a recycled
        // holder does not keep an earlier item's). The last item is highlighted in orange. With
        // a single item, only the first-item branch runs.
        if(position == 0){
            holder.nameText.setBackgroundResource(R.mipmap.ic_agent_manage_home);
            holder.nameText.setText("");
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black_989899));
        }else if(position == getItemCount()-1){
            holder.nameText.setBackgroundResource(R.mipmap.ic_agent_manage_home_end);
            holder.nameText.setText(item.getUerCode());
            holder.nameText.setTextColor(context.getResources().getColor(R.color.orange_ff7a21));
        }else{
            holder.nameText.setBackgroundResource(R.mipmap.ic_agent_manage_home_next);
            holder.nameText.setText(item.getUerCode());
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black_989899));
        }

        // The tag carries the bound position to the click handler and is rewritten on every bind,
        // so after items move the list must be rebound for taps to report the new index.
        holder.nameText.setTag(position);
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLevelClick((int) v.getTag());
                }
            }
        });
    }

    /**
     * 回收holder时，释放资源
     * @param holder holder
     */
    public void recycleHolder(AgentManageLevelViewHolder holder) {
        // Adds no cleanup of its own; the text, background, color and listener are all overwritten
        // on the next bind.
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AgentManageLevelViewHolder) holder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((AgentManageLevelViewHolder) holder);
    }
}
