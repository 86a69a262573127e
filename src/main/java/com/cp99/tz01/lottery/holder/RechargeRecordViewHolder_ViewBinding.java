/*
 * Connects a RechargeRecordViewHolder to its row layout: the constructor looks up four views by id
 * and stores them in the holder's public fields, and unbind nulls them so the holder no longer
 * keeps the views.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class RechargeRecordViewHolder_ViewBinding implements Unbinder {
    private RechargeRecordViewHolder target;

    public RechargeRecordViewHolder_ViewBinding(RechargeRecordViewHolder target, View source) {
        this.target = target;

        // Each lookup throws at once if its id is absent or the view has another type, so a layout
        // change fails when the row is built.
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_recharge_record_item, "field 'itemLayout'", RelativeLayout.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.text_recharge_record_content, "field 'contentText'", TextView.class);
        target.dateText = Utils.findRequiredViewAsType(source, R.id.text_recharge_record_date, "field 'dateText'", TextView.class);
        target.statusText = Utils.findRequiredViewAsType(source, R.id.text_recharge_record_status, "field 'statusText'", TextView.class);
    }

    @Override
    public void unbind() {
        RechargeRecordViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemLayout = null;
        target.contentText = null;
        target.dateText = null;
        target.statusText = null;
    }
}
