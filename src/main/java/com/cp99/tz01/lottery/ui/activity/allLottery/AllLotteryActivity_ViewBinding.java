/*
 * Binds AllLotteryActivity's recycler view field and sends clicks on the back button to the
 * activity's onClick through a debouncing listener. unbind undoes both and can run only once,
 * because a second call throws IllegalStateException.
 */
package com.cp99.tz01.lottery.ui.activity.allLottery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class AllLotteryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a repeated call is detected.
     */
    private AllLotteryActivity target;

    /**
     * Kept only so unbind can remove the back button's listener.
     */
    private View viewBack;

    public AllLotteryActivity_ViewBinding(final AllLotteryActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_all_lottery, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_all_lottery, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AllLotteryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // The anonymous listener holds the activity, so removing it ends the back view's reference
        // to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
