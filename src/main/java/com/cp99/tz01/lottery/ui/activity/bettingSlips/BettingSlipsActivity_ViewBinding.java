/*
 * Connects BettingSlipsActivity to its layout: the constructor looks up each view by id, stores it
 * in the activity's fields and gives six clickable views a debounced listener that forwards to
 * target.onClick, which switches on the view id. The clickable views are also kept in fields here
 * so unbind can remove their listeners. unbind may run once; it clears the activity's view fields
 * and every listener, and a second call throws IllegalStateException.
 */
package com.cp99.tz01.lottery.ui.activity.bettingSlips;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.cp99.tz01.lottery.R;

/**
 * Binds the bet slip screen's views into the activity; every click target goes to target.onClick.
 */
public class BettingSlipsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a repeated unbind is detected.
     */
    private BettingSlipsActivity target;

    /**
     * The six click targets, held only so unbind can detach their listeners.
     */
    private View viewBackBettingSlips;
    private View viewLayoutBettingSlipsAdd;
    private View viewLayoutBettingSlipsRandom;
    private View viewLayoutBettingSlipsClear;
    private View viewLayoutBettingSlipsTracking;
    private View viewLayoutBettingSlipsSubmit;

    public BettingSlipsActivity_ViewBinding(final BettingSlipsActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, naming the quoted field or method, when the id is missing from
        // the layout, so a layout change fails here rather than as a later null field.
        target.periodEndText = Utils.findRequiredViewAsType(source, R.id.text_betting_slips_period_end, "field 'periodEndText'", TextView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.text_betting_slips_countdown, "field 'countdownView'", CountdownView.class);
        // The random layout is both a field and a click target, so one lookup feeds the cast and
        // the listener.
        view = Utils.findRequiredView(source, R.id.layout_betting_slips_random, "field 'randomLayout' and method 'onClick'");
        target.randomLayout = Utils.castView(view, R.id.layout_betting_slips_random, "field 'randomLayout'", View.class);
        viewLayoutBettingSlipsRandom = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so one tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.slipsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_betting_slips, "field 'slipsRecycler'", RecyclerView.class);
        target.totalText = Utils.findRequiredViewAsType(source, R.id.text_betting_slips_total, "field 'totalText'", TextView.class);
        target.balanceText = Utils.findRequiredViewAsType(source, R.id.text_betting_slips_balance, "field 'balanceText'", TextView.class);
        target.bettingWebView = Utils.findRequiredViewAsType(source, R.id.webview_betting_slips, "field 'bettingWebView'", WebView.class);
        // Back, add, clear, tracking and submit have no field in the activity; they are looked up
        // only to attach the listener.
        view = Utils.findRequiredView(source, R.id.back_betting_slips, "method 'onClick'");
        viewBackBettingSlips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_betting_slips_add, "method 'onClick'");
        viewLayoutBettingSlipsAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_betting_slips_clear, "method 'onClick'");
        viewLayoutBettingSlipsClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_betting_slips_tracking, "method 'onClick'");
        viewLayoutBettingSlipsTracking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_betting_slips_submit, "method 'onClick'");
        viewLayoutBettingSlipsSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BettingSlipsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.periodEndText = null;
        target.countdownView = null;
        target.randomLayout = null;
        target.slipsRecycler = null;
        target.totalText = null;
        target.balanceText = null;
        target.bettingWebView = null;

        // Listeners are removed so the views no longer hold the activity through the forwarding
        // callbacks.
        viewBackBettingSlips.setOnClickListener(null);
        viewBackBettingSlips = null;
        viewLayoutBettingSlipsAdd.setOnClickListener(null);
        viewLayoutBettingSlipsAdd = null;
        viewLayoutBettingSlipsRandom.setOnClickListener(null);
        viewLayoutBettingSlipsRandom = null;
        viewLayoutBettingSlipsClear.setOnClickListener(null);
        viewLayoutBettingSlipsClear = null;
        viewLayoutBettingSlipsTracking.setOnClickListener(null);
        viewLayoutBettingSlipsTracking = null;
        viewLayoutBettingSlipsSubmit.setOnClickListener(null);
        viewLayoutBettingSlipsSubmit = null;
    }
}
