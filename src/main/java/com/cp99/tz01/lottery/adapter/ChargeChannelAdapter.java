/*
 * Feeds the recharge channel list, picking one of two row layouts per entity: an account type of
 * "0" gets the offline bank-transfer layout with bank, payee and remittance details, and every
 * other entity gets a general row with a name, an HTML description and a circular icon. Inside the
 * general row, an on/off flag of "00" selects the channel's name, description and icon, otherwise
 * the bank name, remark and account icon are used. Each row layout carries its position as a tag,
 * and clicks on it are turned back into that position for the registered listener.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.entity.charge.OnOffChargeEntity;
import com.cp99.tz01.lottery.holder.ChargeUnionOfflineViewHolder;
import com.cp99.tz01.lottery.holder.ChargeViewHolder;
import com.cp99.tz01.lottery.util.ImageUtils;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.HtmlImageGetter;

/**
 * 充值-充值中心-充值渠道
 */
public class ChargeChannelAdapter extends BaseRecyclerAdapter<OnOffChargeEntity, RecyclerView.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener itemClickListener;

    {
        // The instance initializer turns on stable ids; getItemId below returns the position, so
        // each id belongs to a slot in the list rather than to a particular entity.
        setHasStableIds(true);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        OnOffChargeEntity entity = getItem(position);
        // Any account type other than "0", including null, falls through to view type 1.
        if ("0".equals(entity.getAccountType())) {
            //线下银联
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 from getItemViewType maps to the offline layout; every other type gets the
        // general row.
        if (viewType == 0) {
            //线下银联
            return new ChargeUnionOfflineViewHolder(ViewUtils.inflateLayout(R.layout.fragment_charge_union_offline, parent));
        }
        return new ChargeViewHolder(ViewUtils.inflateLayout(R.layout.fragment_recharge_item, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Context context = ViewHolderUtils.getContext(viewHolder);
        OnOffChargeEntity entity = getItem(position);
        if (viewHolder instanceof ChargeViewHolder) {
            ChargeViewHolder chargeViewHolder = (ChargeViewHolder) viewHolder;
            // The position stored here is what onClick casts back to Integer and passes to the
            // listener.
            chargeViewHolder.itemLayout.setTag(position);
            chargeViewHolder.itemLayout.setOnClickListener(this);
            if ("00".equals(entity.getOnOrOff())) {
                chargeViewHolder.tipText.setText(entity.getChannelName());
                if (!TextUtils.isEmpty(entity.getChannelDescribe())) {
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
                        // The description is parsed twice: the first pass turns escaped markup
                        // such as &lt;img&gt; into literal tags, and the second renders them, with
                        // HtmlImageGetter supplying images into descText. The flag-taking overload
                        // exists only from Android N, so older versions use the legacy call.
                        chargeViewHolder.descText.setText(Html.fromHtml(Html.fromHtml(entity.getChannelDescribe(),Html.FROM_HTML_MODE_LEGACY).toString(),Html.FROM_HTML_MODE_LEGACY,new HtmlImageGetter(context, chargeViewHolder.descText),null));
                    }else{
                        chargeViewHolder.descText.setText(Html.fromHtml(Html.fromHtml(entity.getChannelDescribe()).toString(),new HtmlImageGetter(context,chargeViewHolder.descText),null));
                    }
                } else {
                    // Clearing the text keeps a recycled row from showing another channel's
                    // description.
                    chargeViewHolder.descText.setText("");
                }
                ViewUtils.setVisibleOrGone(chargeViewHolder.avatarImage, true);
                ImageUtils.loadCircleImage(chargeViewHolder.avatarImage, entity.getChannelIcon(), R.color.transparent, context);
            } else {
                // Non-"00" entities use bank fields instead of channel fields, with the same
                // two-pass HTML rendering applied to the remark.
                chargeViewHolder.tipText.setText(entity.getBankName());
                if (!TextUtils.isEmpty(entity.getRemark())) {
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
                        chargeViewHolder.descText.setText(Html.fromHtml(Html.fromHtml(entity.getRemark(),Html.FROM_HTML_MODE_LEGACY).toString(),Html.FROM_HTML_MODE_LEGACY,new HtmlImageGetter(context, chargeViewHolder.descText),null));
                    }else{
                        chargeViewHolder.descText.setText(Html.fromHtml(Html.fromHtml(entity.getRemark()).toString(),new HtmlImageGetter(context,chargeViewHolder.descText),null));
                    }
                } else {
                    chargeViewHolder.descText.setText("");
                }
                ViewUtils.setVisibleOrGone(chargeViewHolder.avatarImage, true);
                ImageUtils.loadCircleImage(chargeViewHolder.avatarImage, entity.getAccountIcon(), R.color.transparent, context);
            }
        } else if (viewHolder instanceof ChargeUnionOfflineViewHolder) {
            ChargeUnionOfflineViewHolder offlineViewHolder = (ChargeUnionOfflineViewHolder) viewHolder;
            offlineViewHolder.itemLayout.setTag(position);
            offlineViewHolder.itemLayout.setOnClickListener(this);

            offlineViewHolder.bankText.setText(entity.getBankName());
            offlineViewHolder.payeeText.setText(entity.getAccountName());
            // The opening bank name and account number are joined by a single space into one line
            // of text.
            offlineViewHolder.remittanceText.setText(entity.getOpenBankName() + " " + entity.getBankNo());
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is set.
        if (itemClickListener != null) {
            itemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
