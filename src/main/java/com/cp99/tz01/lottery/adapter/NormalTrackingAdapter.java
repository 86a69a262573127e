/*
 * Shows one row per BetRecord with its period number, an editable multiple with add and reduce
 * buttons, an amount equal to the record's slip amount times the multiple, and a time from
 * getPrizeTime. Every change to the multiple, whether typed or from the buttons, passes through
 * the holder's TextWatcher. The watcher writes the value into the BetRecord, refreshes the amount
 * and reports the position and value to the OnMultipleChangeListener. A record whose canCallBack
 * is false lets one change pass without that update.
 */
package com.cp99.tz01.lottery.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.betting.BetRecord;
import com.cp99.tz01.lottery.listener.OnMultipleChangeListener;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.util.Date;

public class NormalTrackingAdapter extends BaseRecyclerAdapter {

    /**
     * This may be null; the watcher then still updates the record and the amount but reports to no
     * one.
     */
    private OnMultipleChangeListener callback;

    public NormalTrackingAdapter(OnMultipleChangeListener callback) {
        this.callback = callback;
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((NormalTrackingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((NormalTrackingViewHolder) holder);
    }

    public NormalTrackingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new NormalTrackingViewHolder(ViewUtils.inflateLayout(R.layout.fragment_normal_tracking_item, parent));
    }

    public void bindHolder(final NormalTrackingViewHolder holder, int position) {
        final BetRecord item = (BetRecord) getItem(position);

        holder.periodNoText.setText(item.getPeriodNo());
        // Setting the text fires the holder's watcher. It either writes this value back and calls
        // the listener or, when the record's canCallBack is false, only sets that flag to true.
        holder.multipleEdit.setText(item.getMultiple() + "");
        // For example, a slip amount of 2 with multiple 5 shows the product 10, formatted by
        // BettingHelper.
        holder.amountText.setText(BettingHelper.formatDecimalNoGrouping(item.getSlipsAmount() * item.getMultiple()));

        // New listeners are attached on each bind. They read the holder's field, not a position,
        // so a recycled row acts on whatever it shows now.
        holder.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(holder.multipleEdit.getText())) {
                    // Only the text changes here; the watcher does the record update and the
                    // callback.
                    holder.multipleEdit.setText(String.valueOf(Integer.parseInt(holder.multipleEdit.getText().toString()) + 1));
                    holder.multipleEdit.setSelection(holder.multipleEdit.getText().length());
                }
            }
        });

        holder.reduceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(holder.multipleEdit.getText())) {
                    int num = Integer.parseInt(holder.multipleEdit.getText().toString());
                    // The reduce button stops at 1, so it never takes the multiple to zero.
                    if (num > 1) {
                        holder.multipleEdit.setText(String.valueOf(num - 1));
                        holder.multipleEdit.setSelection(holder.multipleEdit.getText().length());
                    }
                }
            }
        });

        // getPrizeTime is treated as milliseconds since the epoch.
        holder.beginTimeText.setText(DateUtils.formatDate(new Date(item.getPrizeTime()), "yyyy-MM-dd HH:mm:ss"));
    }

    public void recycleHolder(NormalTrackingViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class NormalTrackingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_normal_tracking_item_no)
        TextView periodNoText;
        @BindView(R.id.text_normal_tracking_item_add)
        TextView addText;
        @BindView(R.id.edit_normal_tracking_item_multiple)
        EditText multipleEdit;
        @BindView(R.id.text_normal_tracking_item_reduce)
        TextView reduceText;
        @BindView(R.id.text_normal_tracking_item_amount)
        TextView amountText;
        @BindView(R.id.text_normal_tracking_item_beginTime)
        TextView beginTimeText;

        NormalTrackingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            /**  设置输入过滤*/
            multipleEdit.setFilters(new InputFilter[]{new InputFilter() {
                // This runs for every change to the field; returning null keeps the change as
                // given.
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Inserting "0" into an empty field gives "1" instead, so the multiple cannot
                    // start at zero.
                    if (source.equals("0") && dest.toString().length() == 0) {
                        return "1";
                    } else if (dest.toString().length() - (dend - dstart) + (end - start) > 6) {
                        // Any change that would leave more than 6 characters is dropped. The new
                        // length is the old length minus the replaced span plus the inserted text,
                        // e.g. 6 - 0 + 1 = 7 when typing into a full field.
                        return "";
                    }
                    return null;
                }
            }});

            /** 输入框值改变事件 */
            multipleEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(android.text.Editable editable) {
                    // The record is looked up by the holder's current adapter position on each
                    // change, so the update goes to the item the row shows now.
                    if (((BetRecord) getItem(getAdapterPosition())).isCanCallBack()) {
                        int value = 0;
                        // An empty field counts as 0, which is stored in the record and makes the
                        // amount 0.
                        if (!TextUtils.isEmpty(editable)) {
                            value = Integer.parseInt(editable.toString());
                        }
                        ((BetRecord) getItem(getAdapterPosition())).setMultiple(value);
                        amountText.setText(BettingHelper.formatDecimalNoGrouping(((BetRecord) getItem(getAdapterPosition())).getSlipsAmount() * value));
                        if (callback != null) {
                            callback.onMultipleChanged(getAdapterPosition(), value);
                        }
                    } else {
                        ((BetRecord) getItem(getAdapterPosition())).setCanCallBack(true);
                    }
                }
            });
            /**
             * 子view请求不允许父控件拦截触摸事件
             */
            multipleEdit.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
