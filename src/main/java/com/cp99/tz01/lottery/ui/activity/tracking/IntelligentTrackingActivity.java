/*
 * Runs the tracked-betting screen, with two tabs holding a normal and a senior tracking fragment
 * in a ViewPager. In onCreate it reads the tracking id, bet value, multiplier, betting slips and
 * lottery record from the intent and hands the slips and record to the presenter. Fragments report
 * amount and price back through callbacks; only the selected tab's report updates the total line.
 * Confirm sends that tab's bet records to the presenter. The presenter in turn drives the period
 * label and countdown through showPeriod and ends the screen through finishWithResult, and every
 * lifecycle step is forwarded to it.
 */
package com.cp99.tz01.lottery.ui.activity.tracking;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.SpanEntity;
import com.cp99.tz01.lottery.entity.betting.BettingSlipsEntity;
import com.cp99.tz01.lottery.entity.betting.LotteryRecordEntity;
import com.cp99.tz01.lottery.ui.fragment.tracking.NormalTrackingFragment;
import com.cp99.tz01.lottery.ui.fragment.tracking.SeniorTrackingFragment;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.SpannableUtils;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class IntelligentTrackingActivity extends BaseActivity
        implements IntelligentTrackingContract.View2,
        NormalTrackingFragment.AmountCallback,
        SeniorTrackingFragment.AmountCallback {

    /**
     * Created in onCreate; the other lifecycle methods and click handlers assume it is already
     * set.
     */
    private IntelligentTrackingContract.Presenter presenter;

    /**
     * trackingId and betValue come from the intent. Both fragments receive them as the "id" and
     * "value" arguments, and trackingId is reused for every reload.
     */
    private String trackingId;
    private double betValue;
    /**
     * 0 is the normal tab and 1 the senior tab. It decides which fragment's amount callbacks count
     * and which fragment's records are submitted.
     */
    private int currentTab;

    /**
     * Read from the "count" extra, default 1; it scales every amount a fragment reports.
     */
    private int multiplier;

    /**
     * The last total and price reported by the selected tab; Confirm requires both to be above
     * zero.
     */
    private int totalAmount;
    private double price;

    /**
     * Set by the pager adapter; either can be null until the ViewPager has created that page.
     */
    private NormalTrackingFragment normalFragment;
    private SeniorTrackingFragment seniorFragment;

    /**
     * True only between onResume and onPause; the period-change toast is shown only while this is
     * true.
     */
    private boolean resumed;

    //Set once the presenter has delivered tracking data
    private boolean dataReady = false;

    @BindView(R.id.text_intelligent_tracking_period_end)
    TextView periodEndText;
    @BindView(R.id.text_intelligent_tracking_countdown)
    CountdownView countdownView;
    @BindView(R.id.tab_intelligent_tracking)
    TabLayout tabs;
    @BindView(R.id.viewpager_intelligent_tracking)
    ViewPager viewpager;
    @BindView(R.id.btn_intelligent_tracking_switch)
    SwitchButton switchBtn;
    @BindView(R.id.text_intelligent_tracking_amount)
    TextView amountText;

    @BindArray(R.array.intelligent_tracking_tab_menu_name)
    String[] menus;

    /**
     * Creates the two fragments lazily and keeps the activity's fragment fields pointing at
     * whichever instances the FragmentManager actually holds.
     */
    private class TrackingPagerAdapter extends FragmentPagerAdapter {

        public TrackingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 yields the normal fragment and any other position the senior one. Each is
         * built once with the id and value arguments and this activity as its amount callback.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (normalFragment == null) {
                    Bundle args = new Bundle();
                    args.putString("id", trackingId);
                    args.putDouble("value", betValue);
                    normalFragment = new NormalTrackingFragment();
                    normalFragment.setArguments(args);
                    normalFragment.setAmountCallback(IntelligentTrackingActivity.this);
                }
                return normalFragment;
            }
            if (seniorFragment == null) {
                Bundle args = new Bundle();
                args.putString("id", trackingId);
                args.putDouble("value", betValue);
                seniorFragment = new SeniorTrackingFragment();
                seniorFragment.setArguments(args);
                seniorFragment.setAmountCallback(IntelligentTrackingActivity.this);
            }
            return seniorFragment;
        }

        /**
         * After recreation, FragmentPagerAdapter returns the fragment already held by the
         * FragmentManager without calling getItem. This override re-caches that instance and
         * reattaches the callback; without it the fields would stay null and amount updates would
         * be lost.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                normalFragment = (NormalTrackingFragment) fragment;
                normalFragment.setAmountCallback(IntelligentTrackingActivity.this);
            } else {
                seniorFragment = (SeniorTrackingFragment) fragment;
                seniorFragment.setAmountCallback(IntelligentTrackingActivity.this);
            }
            return fragment;
        }

        /**
         * The page count follows the menus array, which the binding fills from resources before
         * this runs.
         */
        @Override
        public int getCount() {
            return menus.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return menus[position];
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_intelligent_tracking);

        Intent intent = getIntent();
        trackingId = intent.getStringExtra("id");
        betValue = intent.getDoubleExtra("value", 0);

        // Defaults to 1 when the extra is absent, so totals equal the raw amounts.
        multiplier = intent.getIntExtra("count", 1);

        ArrayList<BettingSlipsEntity> data = intent.getParcelableArrayListExtra("data");

        // The presenter gets the slips and record before initTabs runs, and before any fragment is
        // created.
        presenter = new BettingSlipsPresenter(this, this);
        presenter.onCreate(savedState);
        presenter.setBettingSlips(data);

        LotteryRecordEntity record = intent.getParcelableExtra("record");
        presenter.setLotteryRecord(record);

        // When the countdown reaches zero, reloads page 1 for this id with no progress indicator
        // and with the period shown.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                presenter.loadTracking(trackingId, 1, false, true);
            }
        });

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
        resumed = true;
        // Reloads when the countdown shows no time left on return to the screen. dataReady limits
        // this to after the presenter has delivered data at least once.
        if (countdownView.getRemainTime() == 0L && dataReady) {
            presenter.loadTracking(trackingId, 1, false, true);
        }
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        resumed = false;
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

    private void initTabs() {
        // With two pages, a limit of 1 keeps both fragments alive, so neither field is dropped
        // while the other tab is showing.
        viewpager.setOffscreenPageLimit(1);
        TrackingPagerAdapter adapter = new TrackingPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        for (int i = 0; i < menus.length; i++) {
            tabs.addTab(tabs.newTab().setText(menus[i]));
        }
        // setupWithViewPager links tab selection to the pager and takes the tab titles from the
        // adapter's getPageTitle.
        tabs.setupWithViewPager(viewpager);
        currentTab = 0;

        // Switching tabs updates currentTab and calls refresh(0, 0) on that fragment if it exists.
        // The total line changes only when that fragment next reports an amount.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    currentTab = 0;
                    if (normalFragment != null)
                        normalFragment.refresh(0, 0);
                } else {
                    currentTab = 1;
                    if (seniorFragment != null)
                        seniorFragment.refresh(0, 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onNormalAmountChanged(int amount, double price) {
        // Reports from the tab that is not selected are ignored. Example: a multiplier of 2 and a
        // reported amount of 5 give totalAmount 10, shown with the reported price.
        if (currentTab == 0) {
            totalAmount = multiplier * amount;
            this.price = price;

            updateAmountText(totalAmount, price);
        }
    }

    @Override
    public void onSeniorAmountChanged(int amount, double price) {
        if (currentTab == 1) {
            totalAmount = multiplier * amount;
            this.price = price;

            updateAmountText(totalAmount, price);
        }
    }

    private void updateAmountText(int amount, double price) {
        amountText.requestFocus();
        amountText.setText(buildAmountText(amount, price));
    }

    /**
     * Builds three segments in order: the formatted count in white, a single space in transparent,
     * and the price with the yuan unit in red. strArray and resIds are indexed together, so both
     * must stay the same length.
     */
    private SpannableStringBuilder buildAmountText(int amount, double price) {
        String[] strArray = new String[3];
        String format = getResources().getString(R.string.betting_number_format);
        strArray[0] = String.format(format, amount);
        strArray[1] = " ";
        strArray[2] = BettingHelper.formatDecimalNoGrouping(price) + getResources().getString(R.string.unit_yuan);

        int[] resIds = {R.color.white, R.color.transparent, R.color.red_d70c2f};

        List<SpanEntity> list = new ArrayList<>();
        for (int i = 0; i < strArray.length; i++) {
            SpanEntity entity = new SpanEntity();
            entity.setStr(strArray[i]);
            entity.setTextColorId(resIds[i]);
            list.add(entity);
        }

        return SpannableUtils.buildSpannable(list, this);
    }

    @Override
    public void showPeriod(String period, long remainTime, boolean showToast) {
        periodEndText.setText(String.format(getResources().getString(R.string.intelligent_period_end), period));
        // Each call restarts the countdown from remainTime, replacing any countdown already
        // running.
        countdownView.start(remainTime);

        // The toast appears only when the presenter asks for it and the screen is resumed, so a
        // period change that arrives in the background stays silent.
        if (showToast && resumed) {
            String message = String.format(getResources().getString(R.string.betting_period_change_toast), period);
            ToastUtils.showWithDuration(message, Toast.LENGTH_LONG, this);
        }
    }

    @Override
    public void onDataReady() {
        dataReady = true;
    }

    @Override
    public String getTrackingId() {
        return trackingId;
    }

    @Override
    public void refreshFragments() {
        // Only fragments the pager has already created are reloaded.
        if (normalFragment != null)
            normalFragment.reload();
        if (seniorFragment != null)
            seniorFragment.reload();
    }

    /**
     * Handles both back and Confirm, choosing by view id.
     */
    @OnClick({R.id.back_intelligent_tracking, R.id.layout_betting_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_intelligent_tracking:
                finish();
                break;
            case R.id.layout_betting_confirm:
                // Asks the selected fragment to finish editing before the check below reads
                // totalAmount and price.
                if (currentTab == 0) {
                    if (normalFragment != null) {
                        normalFragment.finishEditing();
                    }
                } else {
                    if (seniorFragment != null) {
                        seniorFragment.finishEditing();
                    }
                }

                // Both values must be positive. For example, a total of 0 shows the choose-numbers
                // prompt and submits nothing.
                if (!(totalAmount > 0 && price > 0.0)) {
                    ToastUtils.showCenteredResource(R.string.bettin_choose_number_first, this);
                    break;
                }

                if (currentTab == 0) {
                    if (normalFragment != null) {
                        // Submits the selected fragment's bet records, with the switch state
                        // passed as the presenter's stop flag.
                        presenter.submitBetting(totalAmount, price, normalFragment.getBetRecords(), switchBtn.isChecked());
                    }
                } else {
                    if (seniorFragment != null) {
                        presenter.submitBetting(totalAmount, price, seniorFragment.getBetRecords(), switchBtn.isChecked());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finishWithResult() {
        // Tells the calling screen that the bet went through with RESULT_OK before closing.
        setResult(RESULT_OK);
        finish();
    }
}
