/*
 * Connects a TrendGridViewHolder to its grid cell layout, storing the cell's container and its
 * name text, and clears both references on unbind.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class TrendGridViewHolder_ViewBinding implements Unbinder {
    private TrendGridViewHolder target;

    public TrendGridViewHolder_ViewBinding(TrendGridViewHolder target, View source) {
        this.target = target;

        // Both ids must be present in the layout the holder's view comes from, or the lookup
        // throws.
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_betting_pcdd_grid_item, "field 'itemLayout'", LinearLayout.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.text_betting_pcdd_grid_item_name, "field 'nameText'", TextView.class);
    }

    @Override
    public void unbind() {
        TrendGridViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first lets only the first unbind succeed.
        this.target = null;

        target.itemLayout = null;
        target.nameText = null;
    }
}
