/*
 * Shows the team's betting records in a tab pager, one fragment per record type. A lottery filter,
 * a date range and a user-code search are shared by all tabs. The presenter keeps the lottery list
 * and the chosen lottery. The activity keeps the dates, the search text and a map of which tabs
 * already hold the current query. Any filter change reloads the visible tab at once and unmarks
 * the others, which reload only when they are next shown through the tab bar or a swipe.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.bettingRecord;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.TabEntity;
import com.cp99.tz01.lottery.entity.lottery.LotteryItem;
import com.cp99.tz01.lottery.ui.fragment.agent.BettingRecordFragment;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.widget.dropdown.DropDownItem;
import com.cp99.tz01.lottery.widget.dropdown.DropDownPopup;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代理中心-投注明细: the betting records of the agent's team, one tab per record status, all tabs
 * sharing one lottery filter, one date range and one user-code search.
 */
public class AgentBetRecordActivity extends BaseActivity implements AgentBetRecordContract.View {

    @BindView(R.id.text_agent_bet_record_all_lottery)
    TextView allLotteryText;
    @BindView(R.id.layout_agent_bet_record_all_search)
    LinearLayout searchLayout;
    @BindView(R.id.edit_agent_bet_record_query)
    EditText searchEdit;
    @BindView(R.id.text_agent_bet_record_starttime)
    TextView beginDateText;
    @BindView(R.id.text_agent_bet_record_endtime)
    TextView endDateText;
    @BindView(R.id.text_agent_bet_record_selectDay)
    TextView selectDayText;
    @BindView(R.id.tl_agent_bet_record)
    CommonTabLayout mTabLayout;
    @BindView(R.id.viewpager_agent_bet_record)
    ViewPager mViewPager;

    /**
     * Read in parallel with mValues: tab i gets title mTitles[i] and record type mValues[i], so
     * mValues needs at least as many entries as mTitles.
     */
    @BindArray(R.array.lottery_order_tab_menu_name)
    String[] mTitles;
    @BindArray(R.array.lottery_order_tab_menu_value)
    String[] mValues;

    private AgentBetRecordContract.Presenter presenter;

    /**
     * Index i holds the fragment for tab i; initTabs fills the list and the pager adapter serves
     * from it.
     */
    private ArrayList<BettingRecordFragment> fragments = new ArrayList<>();
    /**
     * Tabs whose fragment already holds the current query; a missing key means the tab loads
     * when it is next shown.
     */
    private Map<Integer, Boolean> loadedTabs = new HashMap<>();
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();

    /**
     * The chosen range as calendars, used to seed the pickers. Queries read the formatted dates
     * from beginDateText and endDateText instead.
     */
    private Calendar startCalendar, endCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_bet_record);

        presenter = new AgentBetRecordPresenter(this, this);
        presenter.onCreate(savedInstanceState);
        // No lottery is chosen at first: every lottery is listed.
        presenter.setSelectedIndex(-1);

        searchEdit.clearFocus();
        initDates();
        initSearch();
        // initTabs comes last because each fragment's arguments read the selected lottery id and
        // the search text, which must already be set.
        initTabs();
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
        // The presenter hears of pause, stop and destroy before the activity's own teardown, and
        // of start and resume after the activity's setup.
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
        // Both ends start at today, labelled with the today preset.
        selectDayText.setText(R.string.unit_today);
        startCalendar = Calendar.getInstance();
        beginDateText.setText(DateUtils.formatDate(startCalendar.getTime(), "yyyy-MM-dd"));
        endCalendar = Calendar.getInstance();
        endDateText.setText(DateUtils.formatDate(endCalendar.getTime(), "yyyy-MM-dd"));
    }

    private void initTabs() {
        // Clearing first lets initTabs run again without doubling the tabs or fragments.
        fragments.clear();
        tabItems.clear();
        loadedTabs.clear();

        BettingRecordFragment fragment;
        Bundle bundle;
        // Each fragment loads its first page itself, so every tab starts marked as loaded.
        for (int i = 0; i < mTitles.length; i++) {
            loadedTabs.put(i, true);
            tabItems.add(new TabEntity(mTitles[i], R.mipmap.ic_tab_main_order_sel, R.mipmap.ic_tab_main_order_nor));
            bundle = new Bundle();
            // The arguments carry the record type, lottery id and user code, but no dates.
            bundle.putString("type", mValues[i]);
            bundle.putString("id", presenter.getSelectedLotteryId());
            bundle.putString("code", searchEdit.getText().toString());
            fragment = new BettingRecordFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // Pages within four of the current one keep their views alive, so switching between nearby
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        mTabLayout.setTabData(tabItems);
        // Tab bar and pager drive each other. A tap calls setCurrentItem, whose onPageSelected may
        // set the tab again and call lazyLoadTab a second time; that second call does nothing
        // because the first one marked the tab.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                lazyLoadTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
                lazyLoadTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initSearch() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs the query; returning false leaves other
                // editor actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void performSearch() {
        AppUtils.showSoftKeyboard(this, searchEdit);
        // Only the visible tab reloads; the others pick up the new code when shown.
        reloadCurrentTab();
    }

    @OnClick({R.id.back_agent_bet_record, R.id.layout_agent_bet_record_all_lottery, R.id.text_agent_bet_record_starttime,
            R.id.text_agent_bet_record_endtime, R.id.text_agent_bet_record_selectDay, R.id.text_agent_bet_record_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_agent_bet_record:
                finish();
                break;
            case R.id.layout_agent_bet_record_all_lottery:
                // The lottery list is fetched once; showRecords opens the menu when it is there.
                presenter.loadRecords();
                break;
            case R.id.text_agent_bet_record_starttime:
                // The start picker reaches back five years from the current start and forward to
                // the end date, so the start can never pass the end.
                Calendar lower = Calendar.getInstance();
                lower.setTime(startCalendar.getTime());
                lower.add(Calendar.YEAR, -5);
                showDatePicker(startCalendar, lower, endCalendar, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        startCalendar.setTime(date);
                        beginDateText.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                        reloadCurrentTab();
                    }
                });
                break;
            case R.id.text_agent_bet_record_endtime:
                // The end picker runs from the start date to today.
                showDatePicker(endCalendar, startCalendar, Calendar.getInstance(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endCalendar.setTime(date);
                        endDateText.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                        reloadCurrentTab();
                    }
                });
                break;
            case R.id.text_agent_bet_record_selectDay:
                showDayMenu();
                break;
            case R.id.text_agent_bet_record_search:
                performSearch();
                break;
        }
    }

    /**
     * The lottery list has arrived: it is offered as a menu under the lottery filter, headed by
     * "all lotteries".
     */
    @Override
    public void showRecords() {
        List<LotteryItem> lotteries = presenter.getRecords();
        DropDownPopup popup = new DropDownPopup(this);
        popup.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        popup.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
        popup.setOnItemSelectListener(new DropDownPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id, DropDownItem item) {
                // The item id goes back to the presenter as the selected index: -1 for all
                // lotteries, otherwise the position in the presenter's list. For example, picking
                // the third lottery passes 2.
                presenter.setSelectedIndex(item.id);
                allLotteryText.setText(item.text);
                reloadCurrentTab();
            }
        });
        List<DropDownItem> items = new ArrayList<>();
        // The all-lotteries entry goes first with id -1, and each lottery follows with its list
        // index as id.
        items.add(new DropDownItem(-1, getString(R.string.agent_bet_record_all_lottery)));
        for (int i = 0; i < lotteries.size(); i++) {
            items.add(new DropDownItem(i, lotteries.get(i).getLotteryName()));
        }
        popup.setItems(items);
        popup.setCheckable(false);
        popup.show(allLotteryText);
    }

    /**
     * Unmarks every tab, then reloads the visible one with the current dates, lottery and code.
     * Say the user is on tab 1 and picks yesterday: tab 1 reloads now. Tabs 0 and 2 have no entry,
     * so each reloads when lazyLoadTab next sees it.
     */
    private void reloadCurrentTab() {
        loadedTabs.clear();
        int current = mTabLayout.getCurrentTab();
        loadedTabs.put(current, true);
        fragments.get(current).updateQuery(beginDateText.getText().toString(), endDateText.getText().toString(),
                presenter.getSelectedLotteryId(), searchEdit.getText().toString());
    }

    private void lazyLoadTab(int position) {
        // A tab counts as loaded only when the map has an entry; the stored value itself is never
        // read.
        if (loadedTabs.get(position) == null) {
            fragments.get(position).updateQuery(beginDateText.getText().toString(), endDateText.getText().toString(),
                    presenter.getSelectedLotteryId(), searchEdit.getText().toString());
            loadedTabs.put(position, true);
        }
    }

    /**
     * Preset ranges: each choice resets both calendars, shows the preset's label and reloads the
     * current tab.
     */
    private void showDayMenu() {
        DropDownPopup dayPop = new DropDownPopup(this);
        dayPop.setBackgroundColor(Color.WHITE);
        dayPop.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        dayPop.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
        dayPop.setOnItemSelectListener(new DropDownPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id, DropDownItem item) {
                // Ids 1 to 6 match the entries built below; any other id leaves the dates and
                // texts untouched.
                switch (item.id) {
                    case 1:
                        startCalendar = Calendar.getInstance();
                        endCalendar = Calendar.getInstance();
                        break;
                    case 2:
                        startCalendar = DateUtils.yesterday();
                        // The end is a clone rather than the same object. The pickers later call
                        // setTime on each calendar, and a shared one would move both dates.
                        endCalendar = (Calendar) startCalendar.clone();
                        break;
                    case 3:
                        startCalendar = DateUtils.thisWeekStart();
                        endCalendar = Calendar.getInstance();
                        break;
                    case 4:
                        startCalendar = DateUtils.lastWeekStart();
                        endCalendar = DateUtils.lastWeekEnd();
                        break;
                    case 5:
                        startCalendar = DateUtils.monthStart();
                        endCalendar = Calendar.getInstance();
                        break;
                    case 6:
                        startCalendar = DateUtils.lastMonthStart();
                        endCalendar = DateUtils.lastMonthEnd();
                        break;
                    default:
                        return;
                }
                // The texts are updated before the reload, since reloadCurrentTab reads the dates
                // from these views.
                selectDayText.setText(item.text);
                beginDateText.setText(DateUtils.formatDate(startCalendar.getTime(), "yyyy-MM-dd"));
                endDateText.setText(DateUtils.formatDate(endCalendar.getTime(), "yyyy-MM-dd"));
                reloadCurrentTab();
            }
        });
        List<DropDownItem> dayList = new ArrayList<>();
        dayList.add(new DropDownItem(1, getResources().getString(R.string.unit_today)));
        dayList.add(new DropDownItem(2, getResources().getString(R.string.unit_yesterday)));
        dayList.add(new DropDownItem(3, getResources().getString(R.string.unit_a_week)));
        dayList.add(new DropDownItem(4, getResources().getString(R.string.unit_last_week)));
        dayList.add(new DropDownItem(5, getResources().getString(R.string.unit_a_month)));
        dayList.add(new DropDownItem(6, getResources().getString(R.string.unit_last_month)));
        dayPop.setItems(dayList);
        dayPop.setCheckable(false);
        dayPop.show(selectDayText);
    }

    private void showDatePicker(Calendar date, Calendar startDate, Calendar endDate,
                                TimePickerView.OnTimeSelectListener listener) {
        // Only the year, month and day wheels are shown. The range passed in bounds what the
        // wheels allow, and the picker opens on date.
        TimePickerView pvTime = new TimePickerView.Builder(this, listener)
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
                .setDate(date)
                .setRangDate(startDate, endDate)
                .setLabel(getString(R.string.unit_year), getString(R.string.unit_month), getString(R.string.unit_day),
                        getString(R.string.unit_hour), getString(R.string.unit_minute), getString(R.string.unit_second))
                .isCenterLabel(true)
                .isDialog(false)
                .build();
        pvTime.show();
    }

    /**
     * Serves the prebuilt fragments, so getItem hands out the same instance each time, and each
     * fragment's list position is its tab position.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
