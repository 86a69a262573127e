/*
 * Connects NoticeActivity's bound fields and back-button handler to the views under a given root,
 * and undoes that connection. The constructor looks up the refresh layout, title, list and no-data
 * layout by id, each of which must exist with the stated type, then installs a debouncing listener
 * on the back button that hands the clicked view to target.onClick. unbind nulls the four fields,
 * removes the listener and may run once only.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.infoNotice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class NoticeActivity_ViewBinding implements Unbinder {
    private NoticeActivity target;

    /**
     * Kept so unbind can take the click listener off the back button.
     */
    private View viewBackNotice;

    public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
        this.target = target;

        View view;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_notice, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.text_notice_title, "field 'titleText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_notice, "field 'mRecyclerView'", RecyclerView.class);
        // The no-data layout is bound here before onCreate hides it.
        target.layoutNoDataRecords = Utils.findRequiredViewAsType(source, R.id.layout_no_data_records, "field 'layoutNoDataRecords'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back_notice, "method 'onClick'");
        viewBackNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NoticeActivity target = this.target;
        // target is cleared before the fields, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.titleText = null;
        target.mRecyclerView = null;
        target.layoutNoDataRecords = null;

        // The back button has no activity field, so only its listener and this reference are
        // cleared.
        viewBackNotice.setOnClickListener(null);
        viewBackNotice = null;
    }
}
