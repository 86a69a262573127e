/*
 * Binds the recycler view of HomeWinningListFragment by resource id in its constructor and clears
 * that field again in unbind.
 */
package com.cp99.tz01.lottery.ui.fragment.homePage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.AutoPollRecyclerView;

public class HomeWinningListFragment_ViewBinding implements Unbinder {
    private HomeWinningListFragment target;

    public HomeWinningListFragment_ViewBinding(HomeWinningListFragment target, View source) {
        this.target = target;

        // Fails when the layout has no view with that id or the view is not an
        // AutoPollRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_winning_list, "field 'mRecyclerView'", AutoPollRecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeWinningListFragment target = this.target;
        // A second unbind call throws, because the target reference was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
