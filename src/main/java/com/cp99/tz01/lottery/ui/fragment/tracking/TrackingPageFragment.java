/*
 * The shared base of the normal and doubling tracking pages. initView reads the lottery id and
 * slip amount from the arguments, lets the subclass create its presenter, sets up the list and
 * starts a load. The presenter answers through showRecords, hideLoading and the subclass's
 * showSummary. records holds the current list and decides whether a click or refresh reloads
 * everything or only rewrites multiples and recomputes the total. refresh and reload return early
 * until initView has created the presenter.
 */
package com.cp99.tz01.lottery.ui.fragment.tracking;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.cp99.tz01.lottery.adapter.NormalTrackingAdapter;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.betting.BetRecord;
import com.cp99.tz01.lottery.listener.OnMultipleChangeListener;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.util.List;

/**
 * 普通追号与翻倍追号两页共用：追号期数列表的加载、倍数修改与合计金额。
 */
abstract class TrackingPageFragment extends BaseFragment implements OnMultipleChangeListener {

    EditText periodsEdit;
    ProgressBar progressBar;
    RecyclerView recyclerView;

    String lotteryId;
    /**
     * Read from the "value" argument; it is 0 when there are no arguments or the key is absent,
     * and it is handed out only through getSlipsAmount.
     */
    private double slipsAmount;
    /**
     * Null until the first showRecords, and set back to null when the presenter reports null.
     */
    List<BetRecord> records;
    private NormalTrackingAdapter adapter;

    /** 创建本页的 presenter */
    abstract LifecycleListener createPresenter();

    /** 按输入的倍数方案请求期数列表 */
    abstract void loadRecords();

    /** 期数未变时，只按输入的倍数方案改写已有各期 */
    abstract void applyMultiple();

    abstract void calculateTotal();

    /** 倍数（翻倍追号为起始倍数）的输入框 */
    abstract EditText multipleEdit();

    private LifecycleListener presenter;

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            lotteryId = getArguments().getString("id");
            slipsAmount = getArguments().getDouble("value");
        }
        presenter = createPresenter();
        // This fragment is passed to the adapter as its OnMultipleChangeListener.
        adapter = new NormalTrackingAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        // The spinner shown here is hidden by showRecords or hideLoading.
        ViewUtils.setVisibleOrGone(progressBar, true);
        loadRecords();
    }

    /**
     * Parses the trimmed text and clamps it from below. With min 1: "" or "abc" gives 1 through
     * the exception, "0" gives 1, " 7 " gives 7, and a value too large for int also falls back to
     * 1.
     */
    static int parseInt(EditText edit, int min) {
        try {
            return Math.max(min, Integer.parseInt(edit.getText().toString().trim()));
        } catch (NumberFormatException e) {
            return min;
        }
    }

    void onClick(View view) {
        hideKeyboard();
        // If the list length still matches the periods input, only the multiples are rewritten.
        // For example, with 10 records, "10" rewrites them, while "15" or a null list triggers a
        // fresh load.
        if (records != null && records.size() == parseInt(periodsEdit, 1)) {
            applyMultiple();
        } else {
            load();
        }
    }

    /**
     * 切换到本页时重新报告金额；大于 0 的参数替换倍数（翻倍追号为起始倍数）和期数。
     */
    public void refresh(int multiple, int periods) {
        // presenter is set in initView, so a call before the page is set up changes nothing.
        if (presenter == null) {
            return;
        }
        if (multiple > 0) {
            multipleEdit().setText(String.valueOf(multiple));
        }
        if (periods > 0) {
            periodsEdit.setText(String.valueOf(periods));
        }
        // Only a call with both arguments at 0 or below, and with a list already loaded, just
        // recomputes the total. For example, refresh(0, 0) with records recomputes the total,
        // while refresh(3, 0) sets the multiple to "3" and reloads.
        if (records != null && multiple <= 0 && periods <= 0) {
            calculateTotal();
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
        // With no list yet there is nothing to total, so only the keyboard is hidden.
        if (records != null) {
            calculateTotal();
        }
    }

    public List<BetRecord> getBetRecords() {
        return records;
    }

    private void hideKeyboard() {
        // The focused view is needed for its window token, so nothing happens when the fragment is
        // detached or nothing has focus.
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            getActivity().getCurrentFocus().clearFocus();
        }
    }

    public double getSlipsAmount() {
        return slipsAmount;
    }

    public abstract void showSummary(int count, double total);

    public void showRecords(List<BetRecord> records) {
        ViewUtils.setVisibleOrGone(progressBar, false);
        // The list is stored before the total is computed, because calculateTotal passes records
        // to the presenter.
        this.records = records;
        adapter.setData(records);
        if (records != null) {
            calculateTotal();
        } else {
            // A null list is reported as 0 periods and 0 money, so the listener never keeps a
            // stale total.
            showSummary(0, 0);
        }
    }

    public void hideLoading() {
        ViewUtils.setVisibleOrGone(progressBar, false);
        // Redraws the list with the records it already holds.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMultipleChanged(int position, int value) {
        // The total is recomputed from all records, whichever row changed.
        calculateTotal();
    }

    @Override
    public void onDestroy() {
        // presenter is null if initView never ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
