/*
 * Connects ChargeOffPayedActivity to its inflated layout. The constructor looks up five required
 * views and stores them straight into the activity's fields. It attaches a debouncing click
 * listener to four more views, and each of those listeners forwards to the activity's single
 * onViewClicked handler. The four clickable views are kept here so that unbind can detach their
 * listeners. unbind then clears the activity's fields, and it may run only once per binding.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ChargeOffPayedActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null here marks the bindings as already cleared.
     */
    private ChargeOffPayedActivity target;

    private View backView;
    private View dateLayoutView;
    private View typeLayoutView;
    private View submitView;

    /**
     * Every lookup uses ButterKnife's required variants, so a layout missing any of these ids
     * fails during construction instead of leaving a null field behind.
     */
    public ChargeOffPayedActivity_ViewBinding(final ChargeOffPayedActivity target, View source) {
        this.target = target;

        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.text_bank_transfer_title, "field 'titleText'", TextView.class);
        target.dateText = Utils.findRequiredViewAsType(source, R.id.text_bank_transfer_date, "field 'dateText'", TextView.class);
        target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.edit_bank_transfer_money, "field 'moneyEdit'", EditText.class);
        target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_bank_transfer_username, "field 'userNameEdit'", EditText.class);
        target.textChargeBankType = Utils.findRequiredViewAsType(source, R.id.text_bank_transfer_type, "field 'textChargeBankType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_bank_transfer, "method 'onViewClicked'");
        backView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All four views share this handler, so the activity must tell them apart by the
                // clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_bank_transfer_date, "method 'onViewClicked'");
        dateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_bank_transfer_type, "method 'onViewClicked'");
        typeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bank_transfer_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ChargeOffPayedActivity target = this.target;
        // A second unbind call fails here instead of dereferencing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.dateText = null;
        target.moneyEdit = null;
        target.userNameEdit = null;
        target.textChargeBankType = null;

        // Each removed listener holds a reference to the activity, so detaching it lets the
        // activity be released while the views still exist.
        backView.setOnClickListener(null);
        backView = null;
        dateLayoutView.setOnClickListener(null);
        dateLayoutView = null;
        typeLayoutView.setOnClickListener(null);
        typeLayoutView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
