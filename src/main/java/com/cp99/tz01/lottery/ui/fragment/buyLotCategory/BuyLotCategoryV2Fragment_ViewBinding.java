/*
 * Connects the fragment's refresh layout and card container to views looked up by id in the
 * inflated layout, and releases them by nulling those fields.
 */
package com.cp99.tz01.lottery.ui.fragment.buyLotCategory;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.HerticalSwipeRefreshLayout;

public class BuyLotCategoryV2Fragment_ViewBinding implements Unbinder {
    private BuyLotCategoryV2Fragment target;

    public BuyLotCategoryV2Fragment_ViewBinding(BuyLotCategoryV2Fragment target, View source) {
        this.target = target;

        // Required lookups: a missing id or a wrong view type makes binding throw, and the message
        // names the field.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_buy_lot_category, "field 'swipeRefreshLayout'", HerticalSwipeRefreshLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.layout_buy_lot_category_container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BuyLotCategoryV2Fragment target = this.target;
        // Unbinding works once: the target is cleared first, so a second call throws. Afterwards
        // the fragment's fields are null, which hideLoading checks for.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.container = null;
    }

}
