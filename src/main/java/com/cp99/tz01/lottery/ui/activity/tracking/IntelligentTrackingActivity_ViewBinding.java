/*
 * Wires the tracking screen's six widget fields and its two click targets into
 * IntelligentTrackingActivity, then loads the tab-title array from resources. Both clickable views
 * forward to the activity's single onClick. unbind nulls the widget fields, detaches both
 * listeners, and throws if it is called a second time.
 */
package com.cp99.tz01.lottery.ui.activity.tracking;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.cp99.tz01.lottery.R;
import com.suke.widget.SwitchButton;

public class IntelligentTrackingActivity_ViewBinding implements Unbinder {
    private IntelligentTrackingActivity target;

    private View viewBack;
    private View viewConfirm;

    /**
     * Precondition: every id must exist under source, because required lookups throw rather than
     * return null.
     */
    public IntelligentTrackingActivity_ViewBinding(final IntelligentTrackingActivity target, View source) {
        this.target = target;

        View view;
        target.periodEndText = Utils.findRequiredViewAsType(source, R.id.text_intelligent_tracking_period_end, "field 'periodEndText'", TextView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.text_intelligent_tracking_countdown, "field 'countdownView'", CountdownView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tab_intelligent_tracking, "field 'tabs'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_intelligent_tracking, "field 'viewpager'", ViewPager.class);
        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.btn_intelligent_tracking_switch, "field 'switchBtn'", SwitchButton.class);
        target.amountText = Utils.findRequiredViewAsType(source, R.id.text_intelligent_tracking_amount, "field 'amountText'", TextView.class);
        // Back and Confirm have no activity field; they are bound only to onClick, which tells
        // them apart by id.
        view = Utils.findRequiredView(source, R.id.back_intelligent_tracking, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_betting_confirm, "method 'onClick'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The menus array is resolved from the source view's resources. The pager adapter's page
        // count and titles depend on this running before the tabs are set up.
        Resources res = source.getContext().getResources();
        target.menus = res.getStringArray(R.array.intelligent_tracking_tab_menu_name);
    }

    @Override
    public void unbind() {
        IntelligentTrackingActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.periodEndText = null;
        target.countdownView = null;
        target.tabs = null;
        target.viewpager = null;
        target.switchBtn = null;
        target.amountText = null;

        // Removes each listener, because each one captures the activity through target.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
