/*
 * Shows transaction details in one TransactionDetailFragment per tab, each given the matching
 * mValues entry as its "type" argument, under a shared date range and search box. The range comes
 * from the begin and end pickers or a preset menu. It is kept both in startCalendar and
 * endCalendar, which bound the pickers, and in the two date texts, whose yyyy-MM-dd strings are
 * what the fragments receive. A change of range or search reloads only the current tab and clears
 * loadedTabs, so every other tab gets the new query through lazyLoadTab the first time it is
 * selected afterwards.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.transaction;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.cp99.tz01.lottery.ui.fragment.agent.TransactionDetailFragment;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.util.ViewUtils;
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

public class TransactionDetailActivity extends BaseActivity {

    @BindView(R.id.text_agent_bet_record_title)
    TextView titleText;
    @BindView(R.id.layout_agent_bet_record_all_lottery)
    LinearLayout allLotteryLayout;
    @BindView(R.id.text_agent_bet_record_starttime)
    TextView beginDateText;
    @BindView(R.id.text_agent_bet_record_endtime)
    TextView endDateText;
    @BindView(R.id.text_agent_bet_record_selectDay)
    TextView selectDayText;
    @BindView(R.id.edit_agent_bet_record_query)
    EditText searchEdit;
    @BindView(R.id.viewpager_agent_bet_record)
    ViewPager mViewPager;
    @BindView(R.id.tl_agent_bet_record)
    CommonTabLayout mTabLayout;

    /**
     * Tab labels; mValues at the same index gives that tab's type, so mValues needs at least as
     * many entries as this array.
     */
    @BindArray(R.array.transaction_detail_tab_menu_name)
    String[] mTitles;
    @BindArray(R.array.transaction_detail_tab_menu_value)
    String[] mValues;
    /**
     * One fragment per tab, in the same order as mTitles; the pager adapter serves pages straight
     * from this list.
     */
    private ArrayList<TransactionDetailFragment> fragments = new ArrayList<>();
    /**
     * Tab positions that already hold the current query. A missing key, not a false value, is what
     * marks a tab for loading in lazyLoadTab.
     */
    private Map<Integer, Boolean> loadedTabs = new HashMap<>();
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();

    /**
     * The selected begin and end dates. The pickers change these objects in place with setTime,
     * while the preset menu replaces them with new instances.
     */
    private Calendar startCalendar, endCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agent_bet_record);

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) titleText.setText(title);

        ViewUtils.setVisibleOrGone(allLotteryLayout, false);
        searchEdit.clearFocus();
        // The date texts filled here are what every later query reads, so this runs before any tab
        // can be reloaded.
        initDates();
        initSearch();
        initTabs();
        // These overwrite the calendars set in initDates with new current-time instances; the
        // texts initDates wrote stay as they are.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
    }

    /**
     * Starts on the today preset: today's label and both dates at the current time, the same state
     * as menu item 1.
     */
    private void initDates() {
        selectDayText.setText(R.string.unit_today);
        startCalendar = Calendar.getInstance();
        beginDateText.setText(DateUtils.formatDate(startCalendar.getTime(), "yyyy-MM-dd"));
        endCalendar = Calendar.getInstance();
        endDateText.setText(DateUtils.formatDate(endCalendar.getTime(), "yyyy-MM-dd"));
    }

    private void initTabs() {
        // Clearing first lets a repeated call rebuild the tabs instead of appending a second set.
        fragments.clear();
        tabItems.clear();
        loadedTabs.clear();

        TransactionDetailFragment fragment;
        Bundle bundle;
        for (int i = 0; i < mTitles.length; i++) {
            // Every tab starts marked as loaded, so lazyLoadTab sends no query to any tab until a
            // search or date change clears the map.
            loadedTabs.put(i, true);
            tabItems.add(new TabEntity(mTitles[i], R.mipmap.ic_tab_main_order_sel, R.mipmap.ic_tab_main_order_nor));
            bundle = new Bundle();
            bundle.putString("type", mValues[i]);
            fragment = new TransactionDetailFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Keeps up to four pages on each side of the current one attached to the pager.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);

        mTabLayout.setTabData(tabItems);

        // The tab strip and the pager mirror each other: picking a tab moves the pager and swiping
        // the pager selects the tab. Both paths call lazyLoadTab, and if both fire for the same
        // position, the first call flags it and the second does nothing.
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
        // Only the keyboard's search action runs a search and is consumed; any other action
        // returns false and keeps its default handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shared by the keyboard action and the search button; it reloads only the current tab with
     * the current date texts and search text.
     */
    private void performSearch() {
        AppUtils.showSoftKeyboard(TransactionDetailActivity.this, searchEdit);
        reloadCurrentTab();
    }

    @OnClick({R.id.back_agent_bet_record, R.id.text_agent_bet_record_starttime,
            R.id.text_agent_bet_record_endtime, R.id.text_agent_bet_record_selectDay,
            R.id.text_agent_bet_record_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_agent_bet_record:
                finish();
                break;
            case R.id.text_agent_bet_record_starttime:
                // The start picker may go back five years from the current start and no later than
                // the current end. For example, a start on day D allows any day from D minus five
                // years up to endCalendar.
                Calendar max = Calendar.getInstance();
                max.setTime(startCalendar.getTime());
                max.add(Calendar.YEAR, -5);

                showDatePicker(startCalendar, max, endCalendar, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The calendar is changed in place, so the end picker's lower bound
                        // follows this choice at its next opening.
                        startCalendar.setTime(date);
                        beginDateText.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                        reloadCurrentTab();
                    }
                });
                break;
            case R.id.text_agent_bet_record_endtime:
                // The end picker runs from the current start up to now, so the end can neither
                // precede the start nor lie in the future.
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
     * Clears every tab's flag, then flags only the current tab and sends it the query built from
     * the two date texts and the search text. The other tabs pick up the same query later through
     * lazyLoadTab.
     */
    private void reloadCurrentTab() {
        loadedTabs.clear();
        if (fragments.get(mTabLayout.getCurrentTab()) != null) {
            loadedTabs.put(mTabLayout.getCurrentTab(), true);
            fragments.get(mTabLayout.getCurrentTab()).updateQuery(beginDateText.getText().toString(),
                    endDateText.getText().toString(), searchEdit.getText().toString());
        }
    }

    private void lazyLoadTab(int position) {
        // Map.get gives null for a position with no flag, which after reloadCurrentTab is every
        // tab except the one reloaded. The flag is set after the query, so a second call for the
        // same position sends nothing.
        if (loadedTabs.get(position) == null) {
            if (fragments.get(position) != null) {
                fragments.get(position).updateQuery(beginDateText.getText().toString(),
                        endDateText.getText().toString(), searchEdit.getText().toString());
                loadedTabs.put(position, true);
            }
        }
    }

    private void showDayMenu() {
        // A new popup is built on each tap, listing the six presets added below.
        DropDownPopup dayPop = new DropDownPopup(this);
        dayPop.setBackgroundColor(Color.WHITE);
        dayPop.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        dayPop.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
        dayPop.setOnItemSelectListener(new DropDownPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id, DropDownItem item) {
                // The ids match the DropDownItem ids added below. Each case sets the label, both
                // calendars and both date texts, then reloads the current tab.
                switch (item.id) {
                    case 1:
                        selectDayText.setText(R.string.unit_today);
                        // Today: both ends are the current time, as in initDates.
                        startCalendar = Calendar.getInstance();
                        beginDateText.setText(DateUtils.formatDate(startCalendar.getTime(), "yyyy-MM-dd"));
                        endCalendar = Calendar.getInstance();
                        endDateText.setText(DateUtils.formatDate(endCalendar.getTime(), "yyyy-MM-dd"));
                        reloadCurrentTab();
                        break;
                    case 2:
                        selectDayText.setText(R.string.unit_yesterday);
                        startCalendar = DateUtils.yesterday();
                        beginDateText.setText(DateUtils.formatDate(startCalendar.getTime(), "yyyy-MM-dd"));
                        // A clone keeps begin and end separate, so a later start-date selection
                        // leaves the end as it is.
                        endCalendar = (Calendar) startCalendar.clone();
                        endDateText.setText(DateUtils.formatDate(endCalendar.getTime(), "yyyy-MM-dd"));
                        reloadCurrentTab();
                        break;
                    case 3:
                        selectDayText.setText(R.string.unit_a_week);
                        // From here on the start comes from DateUtils, and so does the end in
                        // cases 4 and 6. Cases 3 and 5 end at the current time.
                        startCalendar = DateUtils.thisWeekStart();
                        beginDateText.setText(DateUtils.formatDate(startCalendar.getTime(), "yyyy-MM-dd"));
                        endCalendar = Calendar.getInstance();
                        endDateText.setText(DateUtils.formatDate(endCalendar.getTime(), "yyyy-MM-dd"));
                        reloadCurrentTab();
                        break;
                    case 4:
                        selectDayText.setText(R.string.unit_last_week);
                        startCalendar = DateUtils.lastWeekStart();
                        beginDateText.setText(DateUtils.formatDate(startCalendar.getTime(), "yyyy-MM-dd"));
                        endCalendar = DateUtils.lastWeekEnd();
                        endDateText.setText(DateUtils.formatDate(endCalendar.getTime(), "yyyy-MM-dd"));
                        reloadCurrentTab();
                        break;
                    case 5:
                        selectDayText.setText(R.string.unit_a_month);
                        startCalendar = DateUtils.monthStart();
                        beginDateText.setText(DateUtils.formatDate(startCalendar.getTime(), "yyyy-MM-dd"));
                        endCalendar = Calendar.getInstance();
                        endDateText.setText(DateUtils.formatDate(endCalendar.getTime(), "yyyy-MM-dd"));
                        reloadCurrentTab();
                        break;
                    case 6:
                        selectDayText.setText(R.string.unit_last_month);
                        startCalendar = DateUtils.lastMonthStart();
                        beginDateText.setText(DateUtils.formatDate(startCalendar.getTime(), "yyyy-MM-dd"));
                        endCalendar = DateUtils.lastMonthEnd();
                        endDateText.setText(DateUtils.formatDate(endCalendar.getTime(), "yyyy-MM-dd"));
                        reloadCurrentTab();
                        break;
                }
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

    /**
     * 时间选择
     */
    private void showDatePicker(Calendar date, Calendar startDate, Calendar endDate,
                                TimePickerView.OnTimeSelectListener listener) {
        // Builds a fresh picker on each call. The type flags show only the year, month and day
        // wheels, so the hour, minute and second labels are passed but have no wheel. startDate
        // and endDate bound what can be picked, and the listener receives the chosen Date.
        final TimePickerView pvCustomDate = new TimePickerView.Builder(TransactionDetailActivity.this, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getString(R.string.confirm))//确认按钮文字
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
        // The picker opens on the date it is to change.
        pvCustomDate.setDate(date);
        pvCustomDate.show();
    }

    /**
     * Serves the fragments list by position, so the page count and order follow initTabs and page
     * titles come from mTitles.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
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
