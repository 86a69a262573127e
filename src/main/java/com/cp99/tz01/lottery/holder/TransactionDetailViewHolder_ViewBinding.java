/*
 * Connects a TransactionDetailViewHolder to its row layout: the constructor looks up four text
 * views by id and stores them in the holder's public fields, and unbind nulls them so the holder
 * drops the views.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class TransactionDetailViewHolder_ViewBinding implements Unbinder {
    private TransactionDetailViewHolder target;

    public TransactionDetailViewHolder_ViewBinding(TransactionDetailViewHolder target, View source) {
        this.target = target;

        // Each lookup throws at once if its id is absent or not a TextView, so a layout that lost
        // a view fails when the row is built.
        target.userCodeText = Utils.findRequiredViewAsType(source, R.id.text_transaction_detail_item_userCode, "field 'userCodeText'", TextView.class);
        target.amountText = Utils.findRequiredViewAsType(source, R.id.text_transaction_detail_item_amount, "field 'amountText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.text_transaction_detail_item_time, "field 'timeText'", TextView.class);
        target.descText = Utils.findRequiredViewAsType(source, R.id.text_transaction_detail_item_desc, "field 'descText'", TextView.class);
    }

    @Override
    public void unbind() {
        TransactionDetailViewHolder target = this.target;
        // Target is cleared before the fields, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userCodeText = null;
        target.amountText = null;
        target.timeText = null;
        target.descText = null;
    }
}
