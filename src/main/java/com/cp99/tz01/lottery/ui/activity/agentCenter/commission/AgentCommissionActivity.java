/*
 * Shows the team's rebate totals and a paged list of rebate rows for a date range chosen from
 * presets or two pickers. The first start, a pull to refresh and each change of dates call
 * refresh, which requests page 1. Scrolling to the end calls loadMore for the next page. Results
 * come back through showRebateSummary or showRebateList, which clear the in-flight flags, stop the
 * spinner, and either replace or extend the rows. A short page stops further loading until the
 * next refresh.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.commission;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.AgentCommissionAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.agent.AgentRebateItem;
import com.cp99.tz01.lottery.listener.RecyclerScrollListener;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.widget.LoadMoreAdapter;
import com.cp99.tz01.lottery.widget.dropdown.DropDownItem;
import com.cp99.tz01.lottery.widget.dropdown.DropDownPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 代理中心-佣金: the rebates earned on the team's bets over a date range, with the two totals
 * above a paged list of rows.
 */
public class AgentCommissionActivity extends BaseActivity implements CommissionContract.CommissionView {

    @BindView(R.id.text_agent_commission_selectDay)
    TextView selectDayText;
    @BindView(R.id.text_agent_commission_starttime)
    TextView beginDateText;
    @BindView(R.id.text_agent_commission_endtime)
    TextView endDateText;
    @BindView(R.id.text_agent_commission_rebate_total)
    TextView rebateTotalText;
    @BindView(R.id.text_agent_commission_buy_total)
    TextView buyTotalText;
    @BindView(R.id.srl_agent_commission)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_agent_commission)
    RecyclerView mRecyclerView;

    private CommissionContract.CommissionPresenterApi presenter;
    private AgentCommissionAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;

    /**
     * Both calendars feed the pickers. Queries read the dates from the two text views, so
     * showDates must run before refresh.
     */
    private Calendar beginDate, endDate;
    /**
     * The last page requested; it is 1 after a refresh.
     */
    private int page = 1;
    /**
     * refreshing and refreshRange together stop a second refresh for the same range while one is
     * running.
     */
    private boolean refreshing = false;
    private String refreshRange;
    /**
     * loadingMore blocks overlapping page loads. noMoreData stops page loads after a short page
     * until the next refresh.
     */
    private boolean loadingMore = false;
    private boolean noMoreData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_commission);

        presenter = new CommissionPresenter(this, this);
        presenter.onCreate(savedInstanceState);

        initDates();
        initViews();
        // The first load runs after the views exist, since refresh reads the date texts.
        refresh();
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

    private void initDates() {
        selectDayText.setText(R.string.unit_today);
        beginDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        showDates();
    }

    private void showDates() {
        beginDateText.setText(DateUtils.formatDate(beginDate.getTime(), "yyyy-MM-dd"));
        endDateText.setText(DateUtils.formatDate(endDate.getTime(), "yyyy-MM-dd"));
    }

    private void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // A fixed size lets the list skip measuring itself again when its rows change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AgentCommissionAdapter();
        // The wrapper adds a load-more row after the rebate rows, shown or hidden through
        // setLoadMoreVisible.
        loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, adapter);
        mRecyclerView.setAdapter(loadMoreAdapter);
        mRecyclerView.addItemDecoration(new com.divider.decoration.DividerDecoration.Builder(this)
                .colorResId(R.color.white_eeeeee)
                .sizeResId(R.dimen.line_recycler_devieder)
                .build());
        // onLoadMore fires when a downward scroll reaches the list's end, and that asks for the
        // next page.
        mRecyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    private void refresh() {
        String range = beginDateText.getText().toString() + "~" + endDateText.getText().toString();
        // A refresh already running for the same range is not repeated, but a new range starts
        // another. With A~B in flight, pulling again does nothing, while picking a different range
        // sends a new page 1 request.
        if (!refreshing || !range.equals(refreshRange)) {
            refreshing = true;
            refreshRange = range;
            noMoreData = false;
            page = 1;
            // Pages hold 20 rows, and true marks the answer as a refresh that replaces the rows.
            presenter.loadRebate(beginDateText.getText().toString(), endDateText.getText().toString(), page, 20, true);
        }
    }

    private void loadMore() {
        if (!loadingMore && !noMoreData) {
            loadingMore = true;
            // The page is raised before the request, so it names the page being fetched.
            page++;
            presenter.loadRebate(beginDateText.getText().toString(), endDateText.getText().toString(), page, 20, false);
            // The loading row is shown only when there are rows above it.
            loadMoreAdapter.setLoadMoreVisible(adapter.getItemCount() > 0);
        }
    }

    @Override
    public void showRebateSummary(double rebateSumTotal, double buyMoneyTotal, List<AgentRebateItem> list, boolean isRefresh) {
        rebateTotalText.setText(BettingHelper.formatDecimal(rebateSumTotal) + getString(R.string.unit_yuan));
        buyTotalText.setText(BettingHelper.formatDecimal(buyMoneyTotal) + getString(R.string.unit_yuan));
        // A null list becomes empty, so the page-size check in showRebateList still runs and marks
        // the end.
        showRebateList(list == null ? new ArrayList<AgentRebateItem>() : list, isRefresh);
    }

    @Override
    public void showRebateList(List<AgentRebateItem> list, boolean isRefresh) {
        // Any answer ends both kinds of load, so the next refresh or scroll can start a new one.
        refreshing = false;
        loadingMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefresh) {
            loadMoreAdapter.setLoadMoreVisible(false);
        }
        // A page shorter than 20 rows is the last one.
        if (list.size() < 20) {
            noMoreData = true;
            if (!isRefresh) {
                // After a short page, the page number goes back one. For example, after a full
                // page 1, loadMore asks for page 2 and gets 7 rows. noMoreData is then set and
                // page returns to 1.
                page--;
            }
        }
        // A refresh replaces the rows; a further page is appended to them.
        if (isRefresh) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
    }

    @OnClick({R.id.back_agent_commission, R.id.text_agent_commission_selectDay, R.id.text_agent_commission_starttime,
            R.id.text_agent_commission_endtime})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_agent_commission:
                finish();
                break;
            case R.id.text_agent_commission_selectDay:
                showDayMenu();
                break;
            // The braces scope lower to this case.
            case R.id.text_agent_commission_starttime: {
                Calendar lower = Calendar.getInstance();
                lower.setTime(beginDate.getTime());
                lower.add(Calendar.YEAR, -5);
                // The start ranges from five years before it to the current end date. Picking a
                // date writes it into beginDate, shows it and refreshes.
                showDatePicker(beginDate, lower, endDate, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        beginDate.setTime(date);
                        showDates();
                        refresh();
                    }
                });
                break;
            }
            case R.id.text_agent_commission_endtime:
                // The end ranges from the start date to today.
                showDatePicker(endDate, beginDate, Calendar.getInstance(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endDate.setTime(date);
                        showDates();
                        refresh();
                    }
                });
                break;
        }
    }

    private void showDayMenu() {
        DropDownPopup popup = new DropDownPopup(this);
        popup.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        popup.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
        popup.setOnItemSelectListener(new DropDownPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id, DropDownItem item) {
                // Ids 1 to 6 are the presets built below; any other id leaves the range as it was.
                switch (item.id) {
                    case 1:
                        beginDate = Calendar.getInstance();
                        endDate = Calendar.getInstance();
                        break;
                    case 2:
                        beginDate = DateUtils.yesterday();
                        // A clone keeps the two dates apart, since the pickers call setTime on
                        // each calendar.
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
                        return;
                }
                selectDayText.setText(item.text);
                showDates();
                refresh();
            }
        });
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
     * Only the year, month and day wheels are shown, limited to startDate through endDate and
     * opened on selectDate.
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
