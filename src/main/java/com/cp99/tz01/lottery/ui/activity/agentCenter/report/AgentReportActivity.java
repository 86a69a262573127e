/*
 * Shows the seven report totals for a date range and lets the user change that range. A "title"
 * extra can replace the heading, and an "id" extra is passed to the presenter as the user to
 * report on. Every change of range goes through query, which shows both dates as yyyy-MM-dd and
 * asks the presenter for either the team or the personal report. The presenter then answers
 * through showReport. The range can come from a preset menu or from one date picker for each end,
 * and the two Calendar fields hold the range shared by all of these paths.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.report;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.agent.AgentTotalSummary;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.widget.dropdown.DropDownItem;
import com.cp99.tz01.lottery.widget.dropdown.DropDownPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 代理中心-报表: the seven totals of a date range. The "type" extra false asks for the personal
 * report; without it the team report is shown.
 */
public class AgentReportActivity extends BaseActivity implements ReportContract.ReportView {

    @BindView(R.id.text_agent_report_title)
    TextView titleText;
    @BindView(R.id.text_agent_report_selectDay)
    TextView selectDayText;
    @BindView(R.id.text_agent_report_starttime)
    TextView beginDateText;
    @BindView(R.id.text_agent_report_endtime)
    TextView endDateText;
    @BindView(R.id.text_agent_report_profit_loss)
    TextView profitLossText;
    @BindView(R.id.text_agent_report_buy)
    TextView buyText;
    @BindView(R.id.text_agent_report_prize)
    TextView prizeText;
    @BindView(R.id.text_agent_report_rebate)
    TextView rebateText;
    @BindView(R.id.text_agent_report_recharge)
    TextView rechargeText;
    @BindView(R.id.text_agent_report_take_fee)
    TextView takeFeeText;
    @BindView(R.id.text_agent_report_fanli)
    TextView fanliText;

    /**
     * Created in onCreate. Each lifecycle callback below is forwarded to it, because it is
     * declared as a LifecycleListener.
     */
    private ReportContract.ReportPresenter presenter;
    /**
     * Chooses which presenter query runs. It is true unless the intent carries "type" set to
     * false.
     */
    private boolean teamReport;
    /**
     * The current range, both ends inclusive. The preset menu swaps in new Calendar objects, while
     * the pickers change the time of the existing ones in place.
     */
    private Calendar beginDate, endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_report);

        // An absent or empty title leaves the text already in the layout.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        teamReport = getIntent().getBooleanExtra("type", true);

        presenter = new AgentReportPresenter(this, this);
        presenter.onCreate(savedInstanceState);
        // The user id must be set before query() runs at the end of onCreate, so that the first
        // request already carries it.
        presenter.setUserId(getIntent().getStringExtra("id"));

        // The default range is today to today, which matches the "today" label. The two dates are
        // separate Calendar instances, so moving one end with a picker leaves the other where it
        // is.
        selectDayText.setText(R.string.unit_today);
        beginDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        query();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * On the way down the presenter is notified before super, the reverse of the start-up
     * callbacks, so it stops its work while the activity is still in a full state.
     */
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
     * Shows the range and asks for the report of it.
     */
    private void query() {
        // Only the day part is sent. For today as both ends, the two strings are equal and the
        // request covers a single day.
        String begin = DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd");
        String end = DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd");
        beginDateText.setText(begin);
        endDateText.setText(end);
        if (teamReport) {
            presenter.queryReport(begin, end);
        } else {
            presenter.queryUserReport(begin, end);
        }
    }

    /**
     * Each total is formatted by BettingHelper.formatDecimal and gets the localized yuan unit
     * appended. The fields are set one by one, so a report with some totals missing still fills
     * the others.
     */
    @Override
    public void showReport(AgentTotalSummary report) {
        String unit = getString(R.string.unit_yuan);
        profitLossText.setText(BettingHelper.formatDecimal(report.getProfitLossTotal()) + unit);
        buyText.setText(BettingHelper.formatDecimal(report.getBuyTotal()) + unit);
        prizeText.setText(BettingHelper.formatDecimal(report.getPrizeTotal()) + unit);
        rebateText.setText(BettingHelper.formatDecimal(report.getRebateTotal()) + unit);
        rechargeText.setText(BettingHelper.formatDecimal(report.getRechargeTotal()) + unit);
        takeFeeText.setText(BettingHelper.formatDecimal(report.getTakeFeeTotal()) + unit);
        fanliText.setText(BettingHelper.formatDecimal(report.getFanliTotal()) + unit);
    }

    /**
     * The back button finishes the screen. The day label opens the preset menu, and each date
     * label opens a picker whose choice is written into that end of the range before the query
     * runs again.
     */
    @OnClick({R.id.back_agent_report, R.id.text_agent_report_selectDay, R.id.text_agent_report_starttime,
            R.id.text_agent_report_endtime})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_agent_report:
                finish();
                break;
            case R.id.text_agent_report_selectDay:
                showDayMenu();
                break;
            case R.id.text_agent_report_starttime: {
                // The begin picker may go back five years from the current begin date and forward
                // no further than the current end date, so the begin date cannot pass the end
                // date. The lower limit is a copy, so subtracting years leaves beginDate
                // unchanged.
                Calendar lower = Calendar.getInstance();
                lower.setTime(beginDate.getTime());
                lower.add(Calendar.YEAR, -5);
                showDatePicker(beginDate, lower, endDate, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        beginDate.setTime(date);
                        query();
                    }
                });
                break;
            }
            case R.id.text_agent_report_endtime:
                // The end picker allows dates from the current begin date up to now, which keeps
                // the range ordered and never in the future.
                showDatePicker(endDate, beginDate, Calendar.getInstance(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endDate.setTime(date);
                        query();
                    }
                });
                break;
        }
    }

    /**
     * Builds the preset menu, with ids 1 to 6 for today, yesterday, this week, last week, this
     * month and last month. The listener turns the chosen id into a begin and end date, shows the
     * item text on the day label and runs the query.
     */
    private void showDayMenu() {
        DropDownPopup popup = new DropDownPopup(this);
        popup.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        popup.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
        popup.setOnItemSelectListener(new DropDownPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id, DropDownItem item) {
                switch (item.id) {
                    case 1:
                        // Presets that end "now" use a fresh Calendar.getInstance() for the end,
                        // so the range always reaches the current day.
                        beginDate = Calendar.getInstance();
                        endDate = Calendar.getInstance();
                        break;
                    case 2:
                        beginDate = DateUtils.yesterday();
                        // Yesterday is a single day, so the end is a clone of the begin. It has to
                        // be a clone and not the same object, because the end-date picker later
                        // calls setTime on endDate, and with a shared object that would move the
                        // begin date as well.
                        endDate = (Calendar) beginDate.clone();
                        break;
                    case 3:
                        beginDate = DateUtils.thisWeekStart();
                        endDate = Calendar.getInstance();
                        break;
                    case 4:
                        beginDate = DateUtils.lastWeekStart();
                        endDate = DateUtils.lastWeekEnd();
                        break;
                    case 5:
                        beginDate = DateUtils.monthStart();
                        endDate = Calendar.getInstance();
                        break;
                    case 6:
                        beginDate = DateUtils.lastMonthStart();
                        endDate = DateUtils.lastMonthEnd();
                        break;
                    default:
                        // An unknown id changes nothing: the label stays as it was and no query is
                        // sent.
                        return;
                }
                selectDayText.setText(item.text);
                query();
            }
        });
        // The ids given here must match the cases in the listener above, because the listener
        // chooses the range by item.id and not by position.
        List<DropDownItem> items = new ArrayList<>();
        items.add(new DropDownItem(1, getString(R.string.unit_today)));
        items.add(new DropDownItem(2, getString(R.string.unit_yesterday)));
        items.add(new DropDownItem(3, getString(R.string.unit_a_week)));
        items.add(new DropDownItem(4, getString(R.string.unit_last_week)));
        items.add(new DropDownItem(5, getString(R.string.unit_a_month)));
        items.add(new DropDownItem(6, getString(R.string.unit_last_month)));
        popup.setItems(items);
        popup.setShowIcon(false);
        popup.show(selectDayText);
    }

    /**
     * Shows a picker with only year, month and day columns (the type flags follow the order of the
     * six labels), starting at selectDate and limited to the range from startDate to endDate. The
     * chosen date goes to callback. An outside tap cancels the picker without calling it.
     */
    private void showDatePicker(Calendar selectDate, Calendar startDate, Calendar endDate, TimePickerView.OnTimeSelectListener callback) {
        TimePickerView pvTime = new TimePickerView.Builder(this, callback)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.confirm))
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(ContextCompat.getColor(this, R.color.black))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setCancelColor(ContextCompat.getColor(this, R.color.black_333333))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setBgColor(ContextCompat.getColor(this, R.color.white))
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setLabel(getString(R.string.unit_year), getString(R.string.unit_month), getString(R.string.unit_day),
                        getString(R.string.unit_hour), getString(R.string.unit_minute), getString(R.string.unit_second))
                .isCenterLabel(true)
                .isDialog(false).build();
        pvTime.show();
    }
}
