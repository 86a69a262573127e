/*
 * Feeds the list of top-level payment types, each row showing an icon and the type name. A type
 * whose channel list is null or empty instead shows its name followed by a smaller grey no-channel
 * tip, built as a two-part styled string. Each row layout is tagged with its position, and clicks
 * hand that position to the registered listener. Creation, binding and recycling delegate to
 * public helper methods that do the typed work.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.entity.SpanEntity;
import com.cp99.tz01.lottery.entity.charge.PayTopType;
import com.cp99.tz01.lottery.holder.ChargeTypeViewHolder;
import com.cp99.tz01.lottery.util.ImageUtils;
import com.cp99.tz01.lottery.util.SpannableUtils;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值-充值类型adapter
 */
public class ChargeTypeAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    private OnItemClickListener itemClickListener;

    public ChargeTypeAdapter() {
        // Stable ids are on, with getItemId returning the position itself.
        setHasStableIds(true);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTypeViewHolder(parent, viewType);
    }

    /**
     * 创建类型视图持有者
     */
    public ChargeTypeViewHolder createTypeViewHolder(ViewGroup parent, int viewType) {
        return new ChargeTypeViewHolder(ViewUtils.inflateLayout(R.layout.activity_charge_type_item, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every row is created as a ChargeTypeViewHolder, so this cast matches what
        // onCreateViewHolder made.
        bindTypeViewHolder((ChargeTypeViewHolder) viewHolder, position);
    }

    /**
     * 绑定类型视图实体
     */
    public void bindTypeViewHolder(ChargeTypeViewHolder viewHolder, int position) {
        Context context = ViewHolderUtils.getContext(viewHolder);

        // The base adapter is declared with a raw type, so items come back untyped and are cast to
        // PayTopType.
        PayTopType payTopType = (PayTopType) getItem(position);

        viewHolder.itemLayout.setTag(position);
        viewHolder.itemLayout.setOnClickListener(this);

        ImageUtils.loadImage(viewHolder.avatarImage, payTopType.getPayTopTypeIcon(), context);

        // A null list and an empty list are both treated as having no channels.
        if (payTopType.getOnAndOffList() != null && payTopType.getOnAndOffList().size() > 0) {
            viewHolder.nameText.setText(payTopType.getPayTopTypeName());
        } else {
            viewHolder.nameText.setText(buildNoChannelTip(context, payTopType.getPayTopTypeName(), context.getString(R.string.charge_no_channel_tip)));
        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleTypeViewHolder((ChargeTypeViewHolder) holder);
    }

    /**
     * 回收视图持有者
     */
    public void recycleTypeViewHolder(ChargeTypeViewHolder viewHolder) {
        // Recycling only forwards to the base class; no per-row cleanup is done here.
        super.onViewRecycled(viewHolder);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    /**
     * 构建没有渠道提示
     */
    private SpannableStringBuilder buildNoChannelTip(Context context, String title, String tip) {
        // The three arrays are parallel: index 0 styles the title with black_282828 at body size,
        // index 1 styles the tip with black_999999 at the smaller size.
        String[] strings = {title, tip};
        int[] colorIds = {R.color.black_282828, R.color.black_999999};
        int[] sizeIds = {R.dimen.body_textsize, R.dimen.smaller_textsize};

        List<SpanEntity> spanEntities = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            SpanEntity spanEntity = new SpanEntity();
            spanEntity.setStr(strings[i]);
            spanEntity.setTextSizeId(sizeIds[i]);
            spanEntity.setTextColorId(colorIds[i]);

            spanEntities.add(spanEntity);
        }
        // The span entries are handed over in order, title first and tip second.
        return SpannableUtils.buildSpannable(spanEntities,context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
