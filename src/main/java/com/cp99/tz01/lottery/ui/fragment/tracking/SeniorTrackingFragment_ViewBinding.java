/*
 * Fills the doubling tracking page's periods, start, step and multiplier inputs, progress bar and
 * list, and sends generate-button clicks to the base-class onClick. unbind clears all six fields
 * and the listener, so the fragment no longer holds its views. Binding must happen before initView
 * uses these fields, and unbind works once only.
 */
package com.cp99.tz01.lottery.ui.fragment.tracking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

/**
 * Binds the doubling tracking tab's inputs and list into the fragment; the generate button goes to target.onClick.
 */
public class SeniorTrackingFragment_ViewBinding implements Unbinder {
    private SeniorTrackingFragment target;

    private View viewTextSeniorTrackingGenerate;

    public SeniorTrackingFragment_ViewBinding(final SeniorTrackingFragment target, View source) {
        this.target = target;

        View view;
        // periodsEdit, progressBar and recyclerView belong to TrackingPageFragment, while
        // startEdit, stepEdit and multiplierEdit belong to this fragment; all six have package
        // access and are set directly.
        target.periodsEdit = Utils.findRequiredViewAsType(source, R.id.edit_senior_tracking_periods, "field 'periodsEdit'", EditText.class);
        target.startEdit = Utils.findRequiredViewAsType(source, R.id.edit_senior_tracking_start, "field 'startEdit'", EditText.class);
        target.stepEdit = Utils.findRequiredViewAsType(source, R.id.edit_senior_tracking_step, "field 'stepEdit'", EditText.class);
        target.multiplierEdit = Utils.findRequiredViewAsType(source, R.id.edit_senior_tracking_multiplier, "field 'multiplierEdit'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_senior_tracking, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_senior_tracking, "field 'recyclerView'", RecyclerView.class);
        // Each lookup throws, naming the quoted field or method, if the layout lacks the id or the
        // view has another type.
        view = Utils.findRequiredView(source, R.id.text_senior_tracking_generate, "method 'onClick'");
        viewTextSeniorTrackingGenerate = view;
        // The debouncing listener drops a click that arrives before an earlier one has been
        // handled, so one tap starts one load or rewrite.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SeniorTrackingFragment target = this.target;
        // Because target is cleared first, a second unbind throws here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.periodsEdit = null;
        target.startEdit = null;
        target.stepEdit = null;
        target.multiplierEdit = null;
        target.progressBar = null;
        target.recyclerView = null;

        // Removing the listener drops the anonymous class's reference to target.
        viewTextSeniorTrackingGenerate.setOnClickListener(null);
        viewTextSeniorTrackingGenerate = null;
    }
}
