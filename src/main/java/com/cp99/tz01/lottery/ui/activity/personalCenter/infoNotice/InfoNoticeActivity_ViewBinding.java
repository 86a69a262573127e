/*
 * Connects the four clickable views of InfoNoticeActivity to its onClick handler and removes those
 * listeners on unbind. The constructor finds each id under source, keeps the view in a field and
 * installs a debouncing listener that passes the clicked view along, so onClick can switch on its
 * id. No activity fields are set here, because the activity declares none bound; unbind therefore
 * only nulls target and detaches the four listeners.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.infoNotice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class InfoNoticeActivity_ViewBinding implements Unbinder {
    private InfoNoticeActivity target;

    /**
     * One field per clickable view, kept only so unbind can detach its listener.
     */
    private View viewBackInfoNotice;
    private View viewNoticeNewest;
    private View viewNoticeGame;
    private View viewNoticeMember;

    public InfoNoticeActivity_ViewBinding(final InfoNoticeActivity target, View source) {
        this.target = target;

        View view;
        // Each id must be present under source; the same view variable is reused for all four
        // lookups.
        view = Utils.findRequiredView(source, R.id.back_info_notice, "method 'onClick'");
        viewBackInfoNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_notice_newest, "method 'onClick'");
        viewNoticeNewest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_notice_game, "method 'onClick'");
        viewNoticeGame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_notice_member, "method 'onClick'");
        viewNoticeMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a second unbind: target is nulled just below, so a repeat call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // With no activity fields bound, detaching the listeners is the whole cleanup.
        viewBackInfoNotice.setOnClickListener(null);
        viewBackInfoNotice = null;
        viewNoticeNewest.setOnClickListener(null);
        viewNoticeNewest = null;
        viewNoticeGame.setOnClickListener(null);
        viewNoticeGame = null;
        viewNoticeMember.setOnClickListener(null);
        viewNoticeMember = null;
    }
}
