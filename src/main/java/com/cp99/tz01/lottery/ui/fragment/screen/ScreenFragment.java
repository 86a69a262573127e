/*
 * Shows a filter panel for trade records. It has a grid of trade-type checkboxes, loaded through
 * ScreenPresenterImpl under the dictionary name TRADE_TYPE, and begin and end date fields that
 * each open a year-month-day picker. initView has to run first, since it builds the presenter and
 * the grid adapter and sets both dates to today. Confirm hands a BaseRequest holding the checked
 * type values and both dates in yyyy-MM-dd form to the host's ScreenCallback, and getFilterParams
 * rebuilds such a request on demand. Loaded items come back through showItems, and onDestroy shuts
 * the presenter down.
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
import com.cp99.tz01.lottery.entity.request.BaseRequest;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScreenFragment extends BaseFragment implements ScreenContract.ScreenView {

    @BindView(R.id.grid_screen)
    GridView mGridView;
    @BindView(R.id.text_screen_date_begin)
    TextView beginDateText;
    @BindView(R.id.text_screen_date_end)
    TextView endDateText;

    /**
     * While it is null, cancel and confirm are ignored, and confirm leaves dateFilterEnabled
     * unchanged.
     */
    private ScreenCallback callback;

    private ScreenGridAdapter adapter;

    private ScreenContract.ScreenPresenter presenter;

    /**
     * Both fields share one Date object after initView. Picking assigns a new Date instead of
     * changing the shared one, so choosing one date never moves the other.
     */
    private Date beginDate;
    private Date endDate;
    /**
     * Switched on by the first confirm that reaches a callback and never switched off again;
     * cancel does not touch it.
     */
    private boolean dateFilterEnabled;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen, container, false);
    }

    @Override
    public void initView(View view) {
        // Created here because loadItems below needs it; results return to showItems on the main
        // thread.
        presenter = new ScreenPresenterImpl(getContext(), this);

        beginDate = new Date();
        endDate = beginDate;
        beginDateText.setText(DateUtils.formatDate(beginDate, "yyyy-MM-dd"));
        endDateText.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
        dateFilterEnabled = false;

        // Set before loading, because showItems ignores results while the adapter is null.
        adapter = new ScreenGridAdapter(getContext());
        mGridView.setAdapter(adapter);
        presenter.loadItems("TRADE_TYPE");
    }

    public void setCallback(ScreenCallback callback) {
        this.callback = callback;
    }

    @OnClick({R.id.cardview_screen_date_begin, R.id.cardview_screen_date_end, R.id.text_screen_cancel, R.id.text_screen_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardview_screen_date_begin:
                // The picker starts from the stored begin date, and the listener updates the field
                // and its label together.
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
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            case R.id.text_screen_confirm:
                if (callback != null) {
                    // From here on, getFilterParams also reports the date range.
                    dateFilterEnabled = true;
                    BaseRequest params = new BaseRequest();
                    params.setTradeTypeArray(getSelectedTypes());
                    params.setStartTime(DateUtils.formatDate(beginDate, "yyyy-MM-dd"));
                    params.setEndTime(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
                    callback.onConfirm(params);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A new picker is built on every click with only the year, month and day wheels visible, so no
     * time of day can be chosen. The wheels wrap around, and a tap outside the picker cancels it.
     */
    private void showDatePicker(Date selectedDate, TimePickerView.OnTimeSelectListener listener) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        TimePickerView pickerView = new TimePickerView.Builder(getContext(), listener).setType(new boolean[] { true, true, true, false, false, false })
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
                .setLabel(getString(R.string.unit_year), getString(R.string.unit_month), getString(R.string.unit_day),
                        getString(R.string.unit_hour), getString(R.string.unit_minute), getString(R.string.unit_second))
                .isCenterLabel(true)
                .isDialog(false)
                .build();
        // The picker opens on selectedDate.
        pickerView.setDate(calendar);
        pickerView.show();
    }

    /**
     * Lets the host rebuild a request without a confirm click. Checked types are always filled in,
     * while start and end stay empty strings until dateFilterEnabled is set. After a confirm,
     * later calls also report any date picked since, even an unconfirmed one.
     */
    public BaseRequest getFilterParams() {
        BaseRequest params = new BaseRequest();
        // the date range only applies once the user has confirmed the filter
        if (dateFilterEnabled) {
            params.setTradeTypeArray(getSelectedTypes());
            params.setStartTime(DateUtils.formatDate(beginDate, "yyyy-MM-dd"));
            params.setEndTime(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
        } else {
            params.setTradeTypeArray(getSelectedTypes());
            params.setStartTime("");
            params.setEndTime("");
        }
        return params;
    }

    /**
     * Collects the values of checked items in adapter order. For example, four items with the
     * second and fourth checked give a two-element list holding those two values. If the adapter
     * has no items yet, the list is empty. The adapter must exist, so initView has to have run.
     */
    private List<String> getSelectedTypes() {
        List<String> tradeTypes = new ArrayList<>();
        List<FilterItem> itemList = adapter.getItems();
        if (itemList != null) {
            for (FilterItem item : itemList) {
                if (item.isChecked()) {
                    tradeTypes.add(item.getItemValue());
                }
            }
        }
        return tradeTypes;
    }

    /**
     * The host implements this to dismiss the panel or to run the filtered query.
     */
    public interface ScreenCallback {
        void onCancel();
        void onConfirm(BaseRequest params);
    }

    @Override
    public void showItems(List<FilterItem> itemList) {
        // Never null here, because the presenter sends either the response list or a new empty
        // one. An empty list still reaches the adapter after the toast and clears the grid.
        if (itemList.size() == 0) {
            ToastUtils.showCenteredResource(R.string.no_data_respond, getContext());
        }
        if (adapter != null) {
            adapter.setItems(itemList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the running load and detaches the presenter from this fragment.
        presenter.onDestroy();
    }
}
