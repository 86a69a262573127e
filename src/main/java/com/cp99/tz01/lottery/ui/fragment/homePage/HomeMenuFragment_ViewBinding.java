/*
 * Connects the menu fragment to its layout. The constructor looks up the notice marquee and four
 * menu entries by id, stores the marquee in the fragment's field, and makes a tap on any of the
 * five views call the fragment's single onClick(View). unbind undoes all of this and can run only
 * once per binding.
 */
package com.cp99.tz01.lottery.ui.fragment.homePage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.MarqueeView;

public class HomeMenuFragment_ViewBinding implements Unbinder {
    private HomeMenuFragment target;

    /**
     * These five views are kept only so unbind can detach their click listeners later.
     */
    private View noticeView;
    private View chargeView;
    private View freeTrialView;
    private View promotionView;
    private View serviceView;

    public HomeMenuFragment_ViewBinding(final HomeMenuFragment target, View source) {
        this.target = target;
        // findRequiredView throws an IllegalStateException quoting this description if the layout
        // has no such id. castView then checks that the same view is a MarqueeView, so one view
        // serves both as the field and as a click source.
        View view = Utils.findRequiredView(source, R.id.text_home_menu_notice, "field 'mMarqueeView' and method 'onClick'");
        target.mMarqueeView=Utils.castView(view, R.id.text_home_menu_notice, "field 'mMarqueeView'", MarqueeView.class);

        noticeView=view;
        // DebouncingOnClickListener drops a tap that follows another too quickly. All five entries
        // forward to target.onClick, which tells them apart by view id.
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        chargeView=Utils.findRequiredView(source, R.id.layout_home_menu_charge, "method 'onClick'");
        chargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        freeTrialView=Utils.findRequiredView(source, R.id.layout_home_menu_fre_trial, "method 'onClick'");
        freeTrialView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        promotionView=Utils.findRequiredView(source, R.id.layout_home_menu_promotion, "method 'onClick'");
        promotionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        serviceView=Utils.findRequiredView(source, R.id.layout_home_menu_service, "method 'onClick'");
        serviceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeMenuFragment target = this.target;
        // A second call to unbind fails here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMarqueeView = null;

        // Clearing each listener drops the anonymous class that still holds the fragment, so a
        // surviving view no longer keeps the fragment alive.
        noticeView.setOnClickListener(null);
        noticeView = null;
        chargeView.setOnClickListener(null);
        chargeView = null;
        freeTrialView.setOnClickListener(null);
        freeTrialView = null;
        promotionView.setOnClickListener(null);
        promotionView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
    }
}
