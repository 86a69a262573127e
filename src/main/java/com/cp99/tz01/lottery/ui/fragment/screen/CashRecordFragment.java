/*
 * Shows a record-filter panel. The status grid is loaded through a screen presenter with the key
 * "TAKE_FEE", two day-precision date pickers set a begin and an end date, and cancel and confirm
 * are reported to a host Listener. Confirm builds a RecordFilter from the checked items and the
 * formatted dates and marks the filter as applied. Afterwards, buildFilter returns the same
 * statuses and includes the dates only once that confirm has run. initView must run before any
 * click or buildFilter call, since it creates the presenter and the adapter and sets both dates to
 * now.
 */
package com.cp99.tz01.lottery.ui.fragment.screen;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.ScreenGridAdapter;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.entity.homepage.FilterItem;
import com.cp99.tz01.lottery.entity.request.RecordFilter;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CashRecordFragment extends BaseFragment
        implements ScreenContract.ScreenView {

    @BindView(R.id.grid_screen)
    GridView mGridView;
    @BindView(R.id.text_screen_date_end)
    TextView endDateText;
    @BindView(R.id.text_screen_date_begin)
    TextView beginDateText;
    /**
     * Set only on confirm while a listener is present; it decides whether buildFilter carries the
     * picked dates.
     */
    private boolean filterApplied;

    /**
     * Replaced by each picker selection; wherever they leave this class they are formatted as
     * yyyy-MM-dd, so the time of day is dropped.
     */
    private Date beginDate;
    private Date endDate;

    /**
     * Host callback; cancel and confirm do nothing while it is null.
     */
    private Listener listener;
    private ScreenGridAdapter adapter;

    private ScreenContract.ScreenPresenter presenter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen, container, false);
    }

    @Override
    public void initView(View rootView) {
        presenter = new ScreenPresenterImpl(getContext(), this);
        beginDate = new Date();
        // End starts as the same Date object as begin, but picker callbacks assign new objects
        // rather than mutating, so the two do not stay linked.
        endDate = beginDate;

        beginDateText.setText(DateUtils.formatDate(beginDate, "yyyy-MM-dd"));
        endDateText.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
        filterApplied = false;

        // The adapter must exist before items arrive, since showItems skips the update while it is
        // null.
        adapter = new ScreenGridAdapter(getContext());
        mGridView.setAdapter(adapter);
        presenter.loadItems("TAKE_FEE");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.cardview_screen_date_begin,
            R.id.cardview_screen_date_end,
            R.id.text_screen_cancel,
            R.id.text_screen_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardview_screen_date_begin:
                // Opens the picker on the current begin date; the callback replaces beginDate and
                // refreshes its label.
                showDatePicker(beginDate, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        beginDate = date;
                        beginDateText.setText(DateUtils.formatDate(beginDate, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.cardview_screen_date_end:
                showDatePicker(endDate, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endDate = date;
                        endDateText.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.text_screen_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;

            case R.id.text_screen_confirm:
                if (listener != null) {
                    // The flag is set only inside the listener check, so a confirm with no
                    // listener leaves buildFilter without dates.
                    filterApplied = true;
                    RecordFilter filter = new RecordFilter();
                    filter.setStatusArray(getSelectedStatuses());
                    // With both dates left at today, start and end are the same yyyy-MM-dd string,
                    // so the range covers a single day.
                    filter.setStartTime(DateUtils.formatDate(beginDate, "yyyy-MM-dd"));
                    filter.setEndTime(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
                    listener.onConfirm(filter);
                }
                break;
        }
    }

    /**
     * Builds a fresh picker on each call, with only year, month and day wheels, cyclic scrolling
     * and dismissal by an outside tap; the selection goes to the listener parameter, which shadows
     * the field of the same name.
     */
    private void showDatePicker(Date date, TimePickerView.OnTimeSelectListener listener) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // only year, month and day columns are enabled
        TimePickerView pvTime = new TimePickerView.Builder(getContext(), listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getContext().getString(R.string.cancel))
                .setSubmitText(getContext().getString(R.string.confirm))
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(ContextCompat.getColor(getContext(), R.color.black))
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setCancelColor(ContextCompat.getColor(getContext(), R.color.black_333333))
                .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.white))
                .setBgColor(ContextCompat.getColor(getContext(), R.color.white))
                .setDate(calendar)
                .setLabel(getString(R.string.unit_year),
                        getString(R.string.unit_month),
                        getString(R.string.unit_day),
                        getString(R.string.unit_hour),
                        getString(R.string.unit_minute),
                        getString(R.string.unit_second))
                .isCenterLabel(true)
                .isDialog(false)
                .build();

        // The picker opens on the date given.
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * Statuses always come from the current checks; before any confirm, start and end are set to
     * empty strings instead of the picker values.
     */
    public RecordFilter buildFilter() {
        RecordFilter filter = new RecordFilter();
        if (filterApplied) {
            filter.setStatusArray(getSelectedStatuses());
            filter.setStartTime(DateUtils.formatDate(beginDate, "yyyy-MM-dd"));
            filter.setEndTime(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
        } else {
            filter.setStatusArray(getSelectedStatuses());
            filter.setStartTime("");
            filter.setEndTime("");
        }

        return filter;
    }

    /**
     * Collects the itemValue of each checked item in adapter order; the list is empty when nothing
     * is checked or the adapter has no items.
     */
    private List<String> getSelectedStatuses() {
        List<String> statuses = new ArrayList<>();
        List<FilterItem> filterItems = adapter.getItems();
        if (filterItems != null) {
            for (FilterItem item : filterItems) {
                if (item.isChecked()) {
                    statuses.add(item.getItemValue());
                }
            }
        }

        return statuses;
    }

    public interface Listener {
        void onCancel();

        void onConfirm(RecordFilter filter);
    }

    @Override
    public void showItems(List<FilterItem> items) {
        // An empty list shows the no-data toast but is still handed to the adapter.
        if (items.size() == 0) {
            ToastUtils.showCenteredResource(R.string.no_data_respond, getContext());
        }
        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        // Forwards destruction to the presenter created in initView.
        super.onDestroy();
        presenter.onDestroy();
    }
}
