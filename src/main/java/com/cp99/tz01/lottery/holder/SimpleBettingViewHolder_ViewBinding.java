/*
 * Fills and later clears the single text field of a SimpleBettingViewHolder: the constructor finds
 * it by id, and unbind drops the reference.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class SimpleBettingViewHolder_ViewBinding implements Unbinder {
    private SimpleBettingViewHolder target;

    public SimpleBettingViewHolder_ViewBinding(SimpleBettingViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing from the row layout or is not a TextView.
        target.itemText = Utils.findRequiredViewAsType(source, R.id.text_simple_betting_item, "field 'itemText'", TextView.class);
    }

    @Override
    public void unbind() {
        SimpleBettingViewHolder target = this.target;
        // Only the first unbind passes this check; later calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemText = null;
    }
}
