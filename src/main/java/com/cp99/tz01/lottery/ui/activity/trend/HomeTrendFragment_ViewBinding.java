/*
 * Wires the trend fragment's layout to its fields and routes taps to its onClick handler. The
 * constructor looks up each required view by id and assigns it to the target's field. It attaches
 * debouncing click listeners to the error layout, the trend-name area and the all-lottery area,
 * and all three forward to target.onClick. unbind reverses this: it clears every field and
 * detaches the listeners, and it may run only once.
 */
package com.cp99.tz01.lottery.ui.activity.trend;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.flyco.tablayout.SlidingTabLayout;

/**绑定*/
public class HomeTrendFragment_ViewBinding implements Unbinder {
    private HomeTrendFragment target;
    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View allLotteryView;
    private View networkErrorView;
    private View nameView;

    public HomeTrendFragment_ViewBinding(final HomeTrendFragment target, View source) {
        this.target = target;

        target.trendLayout = Utils.findRequiredViewAsType(source, R.id.layout_home_trend, "field 'trendLayout'", LinearLayout.class);
        View view;
        // The error layout is both a bound field and a click source, so it is looked up once and
        // used for both.
        view = Utils.findRequiredView(source, R.id.layout_network_error, "field 'networkErrorLayout' and method 'onClick'");
        target.networkErrorLayout = Utils.castView(view, R.id.layout_network_error, "field 'networkErrorLayout'", LinearLayout.class);
        networkErrorView = view;
        // The debouncing listener filters out rapid repeat taps before forwarding the view to the
        // fragment's onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.selectLotteryName = Utils.findRequiredViewAsType(source, R.id.text_home_trend_select_name, "field 'selectLotteryName'", TextView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.text_home_trend_name, "field 'nameText'", TextView.class);
        target.nameTriangleImage = Utils.findRequiredViewAsType(source, R.id.image_home_trend_name_triangle, "field 'nameTriangleImage'", ImageView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tab_home_trend, "field 'tabs'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_home_trend, "field 'viewpager'", ViewPager.class);

        view = Utils.findRequiredView(source, R.id.layout_home_trend_all_lottery, "method 'onClick'");
        allLotteryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_home_trend_name, "method 'onClick'");
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HomeTrendFragment target = this.target;
        // A second unbind throws, because the target reference is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.trendLayout = null;
        target.networkErrorLayout = null;
        target.selectLotteryName = null;
        target.nameText = null;
        target.nameTriangleImage = null;
        target.tabs = null;
        target.viewpager = null;
        // Listeners are detached as well as nulled, so views that outlive the binding no longer
        // call into the fragment.
        networkErrorView.setOnClickListener(null);
        networkErrorView = null;
        allLotteryView.setOnClickListener(null);
        allLotteryView = null;
        nameView.setOnClickListener(null);
        nameView = null;
    }
}
