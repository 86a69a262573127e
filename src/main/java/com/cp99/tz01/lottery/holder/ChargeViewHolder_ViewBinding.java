/*
 * Populates ChargeViewHolder's four fields from the recharge item ids in a source view. unbind
 * clears them so the holder no longer references that view.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ChargeViewHolder_ViewBinding implements Unbinder {
    private ChargeViewHolder target;

    public ChargeViewHolder_ViewBinding(ChargeViewHolder target, View source) {
        this.target = target;

        // The layout is expected to be a RelativeLayout; a different container at this id makes
        // the lookup throw, with "field 'itemLayout'" in the message.
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_recharge_item, "field 'itemLayout'", RelativeLayout.class);
        target.avatarImage = Utils.findRequiredViewAsType(source, R.id.image_recharge_item, "field 'avatarImage'", ImageView.class);
        target.tipText = Utils.findRequiredViewAsType(source, R.id.text_recharge_item_tip, "field 'tipText'", TextView.class);
        target.descText = Utils.findRequiredViewAsType(source, R.id.text_recharge_item_desc, "field 'descText'", TextView.class);
    }

    @Override
    public void unbind() {
        ChargeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target turns any later unbind into an exception.
        this.target = null;

        target.itemLayout = null;
        target.avatarImage = null;
        target.tipText = null;
        target.descText = null;
    }
}
