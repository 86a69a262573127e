/*
 * Connects a ScreenGridViewHolder to its grid cell layout, storing the cell's container and its
 * text view, and clears both references when unbind is called.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ScreenGridViewHolder_ViewBinding implements Unbinder {
    private ScreenGridViewHolder target;

    public ScreenGridViewHolder_ViewBinding(ScreenGridViewHolder target, View source) {
        this.target = target;

        // The view at this id must be a LinearLayout; any other type, or no view, makes the lookup
        // throw.
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_screen_grid_item, "field 'itemLayout'", LinearLayout.class);
        target.itemText = Utils.findRequiredViewAsType(source, R.id.text_screen_grid_item, "field 'itemText'", TextView.class);
    }

    @Override
    public void unbind() {
        ScreenGridViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means only the first unbind call succeeds.
        this.target = null;

        target.itemLayout = null;
        target.itemText = null;
    }
}
