/*
 * The doubling tracking page. It reuses TrackingPageFragment's list handling and adds start, step
 * and multiplier inputs. Its ChaseTrackingPresenter loads or rewrites records from those three
 * values, and the summary goes out through AmountCallback. The start input is returned as the
 * page's multiple input, so refresh writes into it.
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
 * 翻倍追号：从起始倍数开始，每隔若干期倍数乘一次翻倍系数。
 */
public class SeniorTrackingFragment extends TrackingPageFragment implements ChaseTrackingContract.ChaseView {

    /** 追号期数与金额变化时通知智能追号界面 */
    public interface AmountCallback {
        void onSeniorAmountChanged(int count, double money);
    }

    EditText startEdit;
    EditText stepEdit;
    EditText multiplierEdit;

    /**
     * Created from the base class's initView, through createPresenter.
     */
    private ChaseTrackingContract.ChasePresenter presenter;
    private AmountCallback amountCallback;

    public SeniorTrackingFragment() {
    }

    public void setAmountCallback(AmountCallback amountCallback) {
        this.amountCallback = amountCallback;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_senior_tracking, container, false);
    }

    @Override
    LifecycleListener createPresenter() {
        presenter = new ChaseTrackingPresenter(getContext(), this);
        return presenter;
    }

    @Override
    void loadRecords() {
        // The floors are start 1, step 0 and multiplier 1. For example, blank fields give start 1,
        // step 0 and multiplier 1, and "-2" in the step field also gives 0.
        presenter.loadRecords(parseInt(startEdit, 1), parseInt(stepEdit, 0), parseInt(multiplierEdit, 1),
                lotteryId, parseInt(periodsEdit, 1));
    }

    @Override
    void applyMultiple() {
        // Uses the same floors as loadRecords, so a rewrite and a fresh load read the inputs
        // alike.
        presenter.applyMultiple(parseInt(startEdit, 1), parseInt(stepEdit, 0), parseInt(multiplierEdit, 1), records);
    }

    @Override
    void calculateTotal() {
        presenter.calculateTotal(records);
    }

    @Override
    EditText multipleEdit() {
        // refresh writes its multiple here, so on this page a passed multiple sets the starting
        // multiple.
        return startEdit;
    }

    @Override
    public void showSummary(int count, double total) {
        if (amountCallback != null) {
            // Nothing is reported when no callback has been set.
            amountCallback.onSeniorAmountChanged(count, total);
        }
    }
}
