/*
 * Fills the normal tracking page's periods and multiple inputs, progress bar and list, which are
 * package-level fields of the fragment and its base class. It routes the generate button to the
 * base-class onClick. unbind clears those four fields and the listener; it can run once, and a
 * second call throws.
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
 * Binds the normal tracking tab's inputs and list into the fragment; the generate button goes to target.onClick.
 */
public class NormalTrackingFragment_ViewBinding implements Unbinder {
    private NormalTrackingFragment target;

    private View viewTextNormalTrackingGenerate;

    public NormalTrackingFragment_ViewBinding(final NormalTrackingFragment target, View source) {
        this.target = target;

        View view;
        // periodsEdit, progressBar and recyclerView are declared in TrackingPageFragment with
        // package access, so they are assigned directly from this package.
        target.periodsEdit = Utils.findRequiredViewAsType(source, R.id.edit_normal_tracking_periods, "field 'periodsEdit'", EditText.class);
        target.multipleEdit = Utils.findRequiredViewAsType(source, R.id.edit_normal_tracking_multiple, "field 'multipleEdit'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_normal_tracking, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_normal_tracking, "field 'recyclerView'", RecyclerView.class);
        // Each lookup throws, with the quoted name in its message, if the id is missing or the
        // view has another type.
        view = Utils.findRequiredView(source, R.id.text_normal_tracking_generate, "method 'onClick'");
        viewTextNormalTrackingGenerate = view;
        // The debouncing listener ignores a click that comes before an earlier one has been
        // handled, so a double tap does not start two loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NormalTrackingFragment target = this.target;
        // target is nulled before the fields, so this check turns a repeated unbind into an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.periodsEdit = null;
        target.multipleEdit = null;
        target.progressBar = null;
        target.recyclerView = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        viewTextNormalTrackingGenerate.setOnClickListener(null);
        viewTextNormalTrackingGenerate = null;
    }
}
