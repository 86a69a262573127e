/*
 * Lists extension entries in a RecyclerView, each row showing a code, type, rebate and status,
 * with modify and delete cards. The adapter is the one click listener for the row and both cards.
 * Each view's tag holds the row position, and onClick picks the callback from the clicked view's
 * id. Callbacks go to the optional OnExtensionClickListener.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.agent.ExtensionEntity;
import com.cp99.tz01.lottery.holder.AgentExtensionViewHolder;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

/**
 * 注册信息列表适配器
 */
public class ExtensionAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    private OnExtensionClickListener listener;

    public interface OnExtensionClickListener{
        void onDetailClick(int position);
        void onModifyClick(int position);
    }

    public ExtensionAdapter(){
        setHasStableIds(true);
    }

    public void setListener(OnExtensionClickListener listener) {
        this.listener = listener;
    }

    /**
     * 创建ViewHolder
     * @param parent 父控件
     * @param viewType 类型
     * @return holder
     */
    public AgentExtensionViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        return new AgentExtensionViewHolder(ViewUtils.inflateLayout(R.layout.activity_agent_extension_item, parent));
    }

    /**
     * ViewHolder填充数据
     * @param holder holder
     * @param position 位置
     */
    public void bindItem(AgentExtensionViewHolder holder, int position) {
        Context context = ViewHolderUtils.getContext(holder);
        ExtensionEntity item = (ExtensionEntity) getItem(position);

        // The row, the modify card and the delete card all share this adapter as listener and
        // carry the position in their tags, which are rewritten on every bind.
        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(this);
        holder.codeText.setText(item.getExpandCode());
        holder.typeText.setText(item.getTypeDesc());
        // Same formula as the account list: a bonus group value of 1900 gives (1900 - 1800) / 2000
        // * 100 = 5.0, which goes into the betting_rebate format, followed by "%(1900)".
        holder.rebateText.setText(String.format(context.getString(R.string.betting_rebate),
                (float) (item.getBonusGroupName() - 1800) / 2000 * 100) + "%(" + item.getBonusGroupName() + ")");
        holder.statusText.setText(item.getStatusDesc());
        holder.modifyCard.setTag(position);
        holder.modifyCard.setOnClickListener(this);
        holder.deleteCard.setTag(position);
        holder.deleteCard.setOnClickListener(this);
    }

    /**
     * 回收holder时，释放资源
     * @param holder holder
     */
    public void recycleHolder(AgentExtensionViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, paired with the stable ids set in the constructor.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AgentExtensionViewHolder) holder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((AgentExtensionViewHolder) holder);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id: card_extension_item_modify goes to onModifyClick,
        // card_extension_item_detail and layout_extension_item both go to onDetailClick, and a
        // view with any other id does nothing.
        switch (v.getId()) {
            case R.id.card_extension_item_modify:
                // Each branch checks the listener, so taps made before setListener are ignored.
                if (listener != null) listener.onModifyClick((int) v.getTag());
                break;
            case R.id.card_extension_item_detail:
                if (listener != null) listener.onDetailClick((int) v.getTag());
                break;
            case R.id.layout_extension_item:
                if (listener != null) listener.onDetailClick((int) v.getTag());
                break;
        }
    }
}
