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
 * 翻倍追号：从起始倍数开始，每隔若干期倍数乘一次翻倍系数。
 */
public class SeniorTrackingFragment extends BaseFragment implements ChaseTrackingContract.ChaseView,
        OnMultipleChangeListener {

    /** 追号期数与金额变化时通知智能追号界面 */
    public interface AmountCallback {
        void onSeniorAmountChanged(int count, double money);
    }

    @BindView(R.id.edit_senior_tracking_periods)
    EditText periodsEdit;
    @BindView(R.id.edit_senior_tracking_start)
    EditText startEdit;
    @BindView(R.id.edit_senior_tracking_step)
    EditText stepEdit;
    @BindView(R.id.edit_senior_tracking_multiplier)
    EditText multiplierEdit;
    @BindView(R.id.progress_senior_tracking)
    ProgressBar progressBar;
    @BindView(R.id.recycler_senior_tracking)
    RecyclerView recyclerView;

    private ChaseTrackingContract.ChasePresenter presenter;
    private NormalTrackingAdapter adapter;
    private AmountCallback amountCallback;
    private String lotteryId;
    private double slipsAmount;
    private List<BetRecord> records;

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
    public void initView(View view) {
        if (getArguments() != null) {
            lotteryId = getArguments().getString("id");
            slipsAmount = getArguments().getDouble("value");
        }
        presenter = new ChaseTrackingPresenter(getContext(), this);
        adapter = new NormalTrackingAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        ViewUtils.setVisibleOrGone(progressBar, true);
        presenter.loadRecords(parseInt(startEdit, 1), parseInt(stepEdit, 0), parseInt(multiplierEdit, 1),
                lotteryId, parseInt(periodsEdit, 1));
    }

    private static int parseInt(EditText edit, int min) {
        try {
            return Math.max(min, Integer.parseInt(edit.getText().toString().trim()));
        } catch (NumberFormatException e) {
            return min;
        }
    }

    @OnClick(R.id.text_senior_tracking_generate)
    void onClick(View view) {
        hideKeyboard();
        if (records != null && records.size() == parseInt(periodsEdit, 1)) {
            presenter.applyMultiple(parseInt(startEdit, 1), parseInt(stepEdit, 0), parseInt(multiplierEdit, 1), records);
        } else {
            load();
        }
    }

    /**
     * 切换到本页时重新报告金额；大于 0 的参数替换起始倍数和期数。
     */
    public void refresh(int multiple, int periods) {
        if (presenter == null) {
            return;
        }
        if (multiple > 0) {
            startEdit.setText(String.valueOf(multiple));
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
            amountCallback.onSeniorAmountChanged(count, total);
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
