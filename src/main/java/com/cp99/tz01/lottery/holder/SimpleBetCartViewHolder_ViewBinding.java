/*
 * Connects a SimpleBetCartViewHolder to its row layout: the constructor finds the two texts and
 * the delete image by id and stores them in the holder, and unbind nulls all three.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class SimpleBetCartViewHolder_ViewBinding implements Unbinder {
    private SimpleBetCartViewHolder target;

    public SimpleBetCartViewHolder_ViewBinding(SimpleBetCartViewHolder target, View source) {
        this.target = target;

        target.numberText = Utils.findRequiredViewAsType(source, R.id.text_dialog_simple_bet_cart_item_number, "field 'numberText'", TextView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.text_dialog_simple_bet_cart_item_name, "field 'nameText'", TextView.class);
        // The delete view must be an ImageView; a missing id or other type throws here.
        target.deleteImage = Utils.findRequiredViewAsType(source, R.id.image_dialog_simple_bet_cart_item_delete, "field 'deleteImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        SimpleBetCartViewHolder target = this.target;
        // Target is read into a local and then cleared, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numberText = null;
        target.nameText = null;
        target.deleteImage = null;
    }
}
