/*
 * Lists agency report rows in a grid, filtered by a date range and an optional search text. Every
 * query goes through presenter.queryReports with the begin and end label texts in yyyy-MM-dd form
 * plus the search text. The presenter answers through showReports, which refills the adapter. The
 * range comes from one of six drop-down presets or from two date pickers, and each change sends a
 * new query. The beginDate and endDate Calendars bound the pickers while the labels feed the
 * query, so each path that changes one updates the other.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.angecyReport;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.AgencyReportAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.agent.AgencyReportEntity;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.widget.NestingLineMarginGridView;
import com.cp99.tz01.lottery.widget.dropdown.DropDownItem;
import com.cp99.tz01.lottery.widget.dropdown.DropDownPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AgencyReportActivity extends BaseActivity implements AgencyReportContract.View {

    private AgencyReportContract.Presenter presenter;

    @BindView(R.id.layout_agency_report_search)
    LinearLayout searchLayout;

    @BindView(R.id.edit_agency_report_query)
    EditText searchEdit;

    @BindView(R.id.text_agency_report_selectDay)
    TextView selectDayText;

    @BindView(R.id.grid_agency_report)
    NestingLineMarginGridView mGridView;

    @BindView(R.id.text_agency_report_starttime)
    TextView beginDateText;

    @BindView(R.id.text_agency_report_endtime)
    TextView endDateText;

    //list adapter
    private AgencyReportAdapter adapter;

    /**
     * These are the current range ends. The pickers open on them and use them as each other's
     * limits, and the preset choices replace the objects rather than changing them.
     */
    private Calendar beginDate,endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_report);

        presenter = new AgencyReportPresenterImpl(AgencyReportActivity.this, this);
        presenter.onCreate(savedInstanceState);

        // An optional string extra prefills the search box, so the first query is already filtered
        // by it. An empty or absent extra leaves the box as laid out.
        String value = getIntent().getStringExtra("value");

        if(!TextUtils.isEmpty(value)) {
            searchEdit.setText(value);
        }

        searchEdit.clearFocus();

        // Order matters here: initDates fills the labels that the first query reads, and
        // initGridView creates the adapter that showReports fills.
        initDates();
        initSearchListener();
        initGridView();

        beginDate = Calendar.getInstance();
        endDate = Calendar.getInstance();

        // The first query covers today only, because initDates set both labels to the current
        // date.
        presenter.queryReports(beginDateText.getText().toString(), endDateText.getText().toString(), searchEdit.getText().toString());
    }

    private void initDates() {
        selectDayText.setText(R.string.unit_today);
        beginDate = Calendar.getInstance();
        beginDateText.setText(DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"));
        endDate = Calendar.getInstance();
        endDateText.setText(DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"));
    }

    private void initGridView() {
        adapter = new AgencyReportAdapter(this);
        mGridView.setAdapter(adapter);

        // A colour int of 0 is fully transparent, so tapped cells show no selection highlight.
        mGridView.setSelector(new ColorDrawable(0));
    }

    private void initSearchListener() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and it is consumed. Returning
                // false for any other action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    searchReports();

                    return true;
                }

                return false;
            }
        });
    }

    private void searchReports() {
        AppUtils.showSoftKeyboard(this, searchEdit);
        // Reads the label texts and the search text at call time, so the search uses whatever
        // range is shown.
        presenter.queryReports(beginDateText.getText().toString(), endDateText.getText().toString(), searchEdit.getText().toString());
    }

    @Override
    public void showReports(List<AgencyReportEntity> entities) {
        // The null check covers a callback that arrives before initGridView, because the presenter
        // is built and its onCreate runs earlier in onCreate.
        if (adapter != null) {
            adapter.setItems(entities);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The forwarding order mirrors the framework: the presenter is called after super when
        // starting, and before super when pausing, stopping or destroying.
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * R.id.text_agent_bet_record_search is among the bound ids, so a click on that view runs the
     * same search as the keyboard action.
     */
    @OnClick({R.id.back_agency_report, R.id.text_agency_report_selectDay, R.id.text_agency_report_starttime,
            R.id.text_agency_report_endtime, R.id.text_agent_bet_record_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_agency_report:
                finish();
                break;
            case R.id.text_agency_report_selectDay: {
                showDayMenu();
                break;
            }
            case R.id.text_agency_report_starttime: {
                // maxTime is the begin date moved back five years with Calendar.add, and it is
                // passed as the picker's earliest date. For example, a begin date in year Y can go
                // back to the same day in year Y minus five.
                Calendar maxTime = Calendar.getInstance();
                maxTime.setTime(beginDate.getTime());
                maxTime.add(Calendar.YEAR, -5);
                // The latest allowed begin date is the current end date, so this picker cannot
                // invert the range.
                showDatePicker(beginDate, maxTime, endDate, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The Calendar is changed in place, so the next end picker that opens uses
                        // the new begin date as its lower bound.
                        beginDate.setTime(date);
                        beginDateText.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                        presenter.queryReports(beginDateText.getText().toString(), endDateText.getText().toString(), searchEdit.getText().toString());
                    }
                });
                break;
            }
            case R.id.text_agency_report_endtime:
                // The end date can range from the current begin date up to now; the Calendar for
                // now is created when the picker opens.
                showDatePicker(endDate, beginDate, Calendar.getInstance(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endDate.setTime(date);
                        endDateText.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                        presenter.queryReports(beginDateText.getText().toString(), endDateText.getText().toString(), searchEdit.getText().toString());
                    }
                });
                break;
            case R.id.text_agent_bet_record_search: {
                searchReports();
                break;
            }
            default:
                break;
        }
    }

    private void showDayMenu() {
        DropDownPopup popup = new DropDownPopup(this);
        // -1 is the colour int for opaque white.
        popup.setIndicatorColor(-1);
        popup.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        popup.setTextColor(ContextCompat.getColor(this, R.color.black_333333));

        popup.setOnItemSelectListener(new DropDownPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id, DropDownItem item) {
                // Each case sets the menu label, replaces both Calendars, writes their yyyy-MM-dd
                // text into the labels and queries again. The case ids match the items built
                // below.
                switch (item.id) {
                    case 1: {
                        selectDayText.setText(R.string.unit_today);

                        beginDate = Calendar.getInstance();
                        beginDateText.setText(DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"));

                        endDate = Calendar.getInstance();
                        endDateText.setText(DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"));
                        presenter.queryReports(beginDateText.getText().toString(), endDateText.getText().toString(), searchEdit.getText().toString());
                        break;
                    }
                    case 2: {
                        selectDayText.setText(R.string.unit_yesterday);

                        beginDate = DateUtils.yesterday();
                        beginDateText.setText(DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"));

                        // This is a clone, not the same object, so a later end picker choice,
                        // which calls endDate.setTime, cannot also move beginDate.
                        endDate = (Calendar) beginDate.clone();
                        endDateText.setText(DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"));
                        presenter.queryReports(beginDateText.getText().toString(), endDateText.getText().toString(), searchEdit.getText().toString());
                        break;
                    }
                    case 3: {
                        selectDayText.setText(R.string.unit_a_week);

                        beginDate = DateUtils.thisWeekStart();
                        beginDateText.setText(DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"));

                        endDate = Calendar.getInstance();
                        endDateText.setText(DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"));
                        presenter.queryReports(beginDateText.getText().toString(), endDateText.getText().toString(), searchEdit.getText().toString());
                        break;
                    }
                    case 4: {
                        selectDayText.setText(R.string.unit_last_week);

                        beginDate = DateUtils.lastWeekStart();
                        beginDateText.setText(DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"));

                        endDate = DateUtils.lastWeekEnd();
                        endDateText.setText(DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"));
                        presenter.queryReports(beginDateText.getText().toString(), endDateText.getText().toString(), searchEdit.getText().toString());
                        break;
                    }
                    case 5: {
                        selectDayText.setText(R.string.unit_a_month);

                        beginDate = DateUtils.monthStart();
                        beginDateText.setText(DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"));

                        endDate = Calendar.getInstance();
                        endDateText.setText(DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"));
                        presenter.queryReports(beginDateText.getText().toString(), endDateText.getText().toString(), searchEdit.getText().toString());
                        break;
                    }
                    case 6: {
                        selectDayText.setText(R.string.unit_last_month);

                        beginDate = DateUtils.lastMonthStart();
                        beginDateText.setText(DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"));

                        endDate = DateUtils.lastMonthEnd();
                        endDateText.setText(DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"));
                        presenter.queryReports(beginDateText.getText().toString(), endDateText.getText().toString(), searchEdit.getText().toString());
                        break;
                    }
                    // An id outside 1 to 6 changes nothing and sends no query.
                    default:
                        break;
                }
            }
        });

        // The ids 1 to 6 here are the keys the selection switch above tests, so they must stay in
        // step with its cases.
        List<DropDownItem> items = new ArrayList<>();
        items.add(new DropDownItem(1, getResources().getString(R.string.unit_today)));
        items.add(new DropDownItem(2, getResources().getString(R.string.unit_yesterday)));
        items.add(new DropDownItem(3, getResources().getString(R.string.unit_a_week)));
        items.add(new DropDownItem(4, getResources().getString(R.string.unit_last_week)));
        items.add(new DropDownItem(5, getResources().getString(R.string.unit_a_month)));
        items.add(new DropDownItem(6, getResources().getString(R.string.unit_last_month)));
        popup.setItems(items);

        popup.setShowIcon(false);
        popup.show(selectDayText);
    }

    /**
     * Builds a new picker each time it opens, so its range reflects the Calendars passed at that
     * moment. The endDate parameter hides the field of the same name inside this method.
     */
    private void showDatePicker(Calendar selectDate, Calendar startDate, Calendar endDate, TimePickerView.OnTimeSelectListener callback) {
        // The type array shows only the year, month and day columns. All six labels are supplied,
        // but the hour, minute and second labels belong to hidden columns.
        TimePickerView pvTime = new TimePickerView.Builder(this, callback)
                .setType(new boolean[]{true, true, true, false, false, false})//类型
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getString(R.string.confirm))//确定按钮文字
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(ContextCompat.getColor(this, R.color.black))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setCancelColor(ContextCompat.getColor(this, R.color.black_333333))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setBgColor(ContextCompat.getColor(this, R.color.white))
                .setDate(selectDate)//选中时间
                .setRangDate(startDate, endDate)//起始-终止年月日设定
                .setLabel(getString(R.string.unit_year), getString(R.string.unit_month), getString(R.string.unit_day),
                        getString(R.string.unit_hour), getString(R.string.unit_minute), getString(R.string.unit_second))
                .isCenterLabel(true)
                .isDialog(false).build();

        // The picker opens on the date it is to change.
        pvTime.setDate(selectDate);
        // Confirming calls the listener, which updates one Calendar, its label and the query. A
        // tap outside closes the picker, as setOutSideCancelable allows.
        pvTime.show();
    }
}
