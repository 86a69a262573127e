package com.cp99.tz01.lottery.ui.fragment.tracking;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.NormalTrackingAdapter;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.entity.betting.BetRecord;
import com.cp99.tz01.lottery.listener.OnMultipleChangeListener;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.util.List;

/**
 * 普通追号：连续若干期，每期同一倍数；每期的倍数也可单独修改。
 */
public class NormalTrackingFragment extends BaseFragment implements TrackingContract.TrackingSummaryCallback,
        OnMultipleChangeListener {

    /** 追号期数与金额变化时通知智能追号界面 */
    public interface AmountCallback {
        void onNormalAmountChanged(int count, double money);
    }

    @BindView(R.id.edit_normal_tracking_periods)
    EditText periodsEdit;
    @BindView(R.id.edit_normal_tracking_multiple)
    EditText multipleEdit;
    @BindView(R.id.progress_normal_tracking)
    ProgressBar progressBar;
    @BindView(R.id.recycler_normal_tracking)
    RecyclerView recyclerView;

    private TrackingContract.TrackingView presenter;
    private NormalTrackingAdapter adapter;
    private AmountCallback amountCallback;
    private String lotteryId;
    private double slipsAmount;
    private List<BetRecord> records;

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
    public void initView(View view) {
        if (getArguments() != null) {
            lotteryId = getArguments().getString("id");
            slipsAmount = getArguments().getDouble("value");
        }
        presenter = new TrackingPresenter(getContext(), this);
        adapter = new NormalTrackingAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        ViewUtils.setVisibleOrGone(progressBar, true);
        presenter.loadRecords(getMultiple(), lotteryId, getPeriods());
    }

    private int getMultiple() {
        return parseInt(multipleEdit, 1);
    }

    private int getPeriods() {
        return parseInt(periodsEdit, 1);
    }

    private static int parseInt(EditText edit, int min) {
        try {
            return Math.max(min, Integer.parseInt(edit.getText().toString().trim()));
        } catch (NumberFormatException e) {
            return min;
        }
    }

    @OnClick(R.id.text_normal_tracking_generate)
    void onClick(View view) {
        hideKeyboard();
        if (records != null && records.size() == getPeriods()) {
            presenter.applyMultiple(getMultiple(), records);
        } else {
            load();
        }
    }

    /**
     * 切换到本页时重新报告金额；大于 0 的参数替换倍数和期数。
     */
    public void refresh(int multiple, int periods) {
        if (presenter == null) {
            return;
        }
        if (multiple > 0) {
            multipleEdit.setText(String.valueOf(multiple));
        }
        if (periods > 0) {
            periodsEdit.setText(String.valueOf(periods));
        }
        if (records != null && multiple <= 0 && periods <= 0) {
            presenter.calculateTotal(records);
        } else {
            load();
        }
    }

    /** 当前期变了，追号期数从新的一期开始 */
    public void reload() {
        if (presenter != null) {
            load();
        }
    }

    /** 收起输入，让最新的倍数算进合计 */
    public void finishEditing() {
        hideKeyboard();
        if (records != null) {
            presenter.calculateTotal(records);
        }
    }

    public List<BetRecord> getBetRecords() {
        return records;
    }

    private void hideKeyboard() {
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            getActivity().getCurrentFocus().clearFocus();
        }
    }

    @Override
    public double getSlipsAmount() {
        return slipsAmount;
    }

    @Override
    public void showSummary(int count, double total) {
        if (amountCallback != null) {
            amountCallback.onNormalAmountChanged(count, total);
        }
    }

    @Override
    public void showRecords(List<BetRecord> records) {
        ViewUtils.setVisibleOrGone(progressBar, false);
        this.records = records;
        adapter.setData(records);
        if (records != null) {
            presenter.calculateTotal(records);
        } else {
            showSummary(0, 0);
        }
    }

    @Override
    public void hideLoading() {
        ViewUtils.setVisibleOrGone(progressBar, false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMultipleChanged(int position, int value) {
        presenter.calculateTotal(records);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
