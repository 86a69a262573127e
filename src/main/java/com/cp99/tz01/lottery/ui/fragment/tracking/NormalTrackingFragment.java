/*
 * The normal tracking page. TrackingPageFragment supplies the list handling, and this subclass
 * adds a single multiple input. Its TrackingPresenter loads records using that multiple for every
 * period, rewrites all records with it, or totals them. The resulting count and total are passed
 * on through AmountCallback.
 */
package com.cp99.tz01.lottery.ui.fragment.tracking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.LifecycleListener;

/**
 * 普通追号：连续若干期，每期同一倍数；每期的倍数也可单独修改。
 */
public class NormalTrackingFragment extends TrackingPageFragment implements TrackingContract.TrackingSummaryCallback {

    /** 追号期数与金额变化时通知智能追号界面 */
    public interface AmountCallback {
        void onNormalAmountChanged(int count, double money);
    }

    /**
     * Set by the view binding; read with a floor of 1 before every presenter call.
     */
    EditText multipleEdit;

    private TrackingContract.TrackingView presenter;
    private AmountCallback amountCallback;

    public NormalTrackingFragment() {
    }

    public void setAmountCallback(AmountCallback amountCallback) {
        this.amountCallback = amountCallback;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_normal_tracking, container, false);
    }

    @Override
    LifecycleListener createPresenter() {
        // Called from the base class's initView, so the presenter exists only once the view is set
        // up.
        presenter = new TrackingPresenter(getContext(), this);
        return presenter;
    }

    @Override
    void loadRecords() {
        // Blank or non-numeric input counts as 1, and "0" also becomes 1 because 1 is the floor;
        // for example, "5" and "" load 5 records at multiple 1 if the fields are swapped
        // accordingly.
        presenter.loadRecords(parseInt(multipleEdit, 1), lotteryId, parseInt(periodsEdit, 1));
    }

    @Override
    void applyMultiple() {
        presenter.applyMultiple(parseInt(multipleEdit, 1), records);
    }

    @Override
    void calculateTotal() {
        presenter.calculateTotal(records);
    }

    @Override
    EditText multipleEdit() {
        // refresh writes a passed multiple into this field.
        return multipleEdit;
    }

    @Override
    public void showSummary(int count, double total) {
        if (amountCallback != null) {
            // With no callback set, the summary is dropped.
            amountCallback.onNormalAmountChanged(count, total);
        }
    }
}
