/*
 * Shows the order history screen. Without a stored user id it shows a panel with login and
 * register buttons; with one it shows a tab strip and a ViewPager of OrderAllFragment pages, one
 * per tab title. A filter bar holds start and end dates and a lottery chosen from a popup grid;
 * the presenter stores the selection and supplies the list. A filter change reloads only the
 * visible tab through updateQuery and marks the other tabs stale in loadedTabs, so each reloads
 * with the current filter when next selected. Back closes the popup first, then calls the
 * BackListener.
 */
package com.cp99.tz01.lottery.ui.fragment.lotteryOrder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.HomeTrendAdapter;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.entity.TabEntity;
import com.cp99.tz01.lottery.ui.activity.login.LoginActivity;
import com.cp99.tz01.lottery.ui.activity.register.RegisterActivity;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.BackButton;
import com.cp99.tz01.lottery.widget.dialog.DialogBuilder;
import com.cp99.tz01.lottery.widget.dialog.DialogDismissListener;
import com.cp99.tz01.lottery.widget.dialog.DialogItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.orhanobut.dialogplus.GridHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LotteryOrderFragment extends BaseFragment
    implements LotteryTabContract.LotteryTabView {
  @BindView(R.id.viewpager_lottery_order) ViewPager mViewPager;
  @BindView(R.id.tl_lottery_order) CommonTabLayout mTabLayout;
  @BindView(R.id.layout_lottery_order_top) LinearLayout topLayout;
  @BindView(R.id.tet_lottery_order_all_lottery) TextView allLotteryText;
  @BindView(R.id.text_lottery_order_starttime) TextView beginDateText;
  @BindView(R.id.text_lottery_order_endtime) TextView endDateText;
  @BindView(R.id.layout_lottery_order_no_login) LinearLayout noLoginLayout;
  @BindView(R.id.layout_lottery_order_login) RelativeLayout loginLayout;
  @BindView(R.id.back_lottery_order) BackButton backOrderBtn;

  @BindArray(R.array.lottery_order_tab_menu_name) String[] mTitles;
  @BindArray(R.array.lottery_order_tab_menu_value) String[] mValues;

  /**
   * The current picker values. Both start at the moment initView runs and change only through
   * picks, not through the clear action.
   */
  private Calendar startCalendar;
  private Calendar endCalendar;
  /**
   * popupShowing tells onBackPressed whether the lottery popup is open. popupChanged records that
   * an item was picked, so the dismiss listener refilters only after a pick.
   */
  private boolean popupShowing = false;
  private boolean popupChanged = false;
  private LotteryTabContract.LotteryTabPresenter presenter;
  private DialogBuilder lotteryPopup;
  private OrderPagerAdapter pagerAdapter;
  private ArrayList<OrderAllFragment> orderFragments = new ArrayList<>();
  /**
   * Tab positions already queried with the current filter. A missing key, not a false value, marks
   * a tab to load when it is selected.
   */
  private Map<Integer, Boolean> loadedTabs = new HashMap<>();
  private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
  /**
   * Read from the boolean "type" argument in onCreate; when true, the back button is shown.
   */
  private boolean showBackButton;

  /**
   * Called by onBackPressed when no popup is open.
   */
  public interface BackListener {
    void onBack();
  }

  private BackListener backListener;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      showBackButton = getArguments().getBoolean("type", false);
    }
  }

  @Override public View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_lottery_order, container, false);
  }

  /**
   * Tabs and pages are built only when a user id is stored. The presenter is created in either
   * case.
   */
  @Override public void initView(View view) {
    presenter = new LotteryTabPresenterImpl(getContext(), this);

    if (TextUtils.isEmpty(AppSettings.UserIdPrefs.get(getContext()))) {
      ViewUtils.setVisibleOrGone(loginLayout, false);
      ViewUtils.setVisibleOrGone(noLoginLayout, true);
    } else {
      ViewUtils.setVisibleOrGone(loginLayout, true);
      ViewUtils.setVisibleOrGone(noLoginLayout, false);
      initTabs();
    }

    if (showBackButton) {
      ViewUtils.setVisibleOrGone(backOrderBtn, true);
    } else {
      ViewUtils.setVisibleOrGone(backOrderBtn, false);
    }

    // Both calendars start at the current time, which bounds the first date picks.
    startCalendar = Calendar.getInstance();
    endCalendar = Calendar.getInstance();
  }

  /**
   * Every tab starts marked as loaded, so switching tabs queries nothing until a filter change
   * clears loadedTabs. Each page gets its filter value from mValues under the "type" key, so
   * mValues needs at least as many entries as mTitles.
   */
  private void initTabs() {
    orderFragments.clear();
    tabEntities.clear();
    loadedTabs.clear();

    for (int i = 0; i < mTitles.length; i++) {
      loadedTabs.put(i, true);
      tabEntities.add(new TabEntity(mTitles[i], R.mipmap.ic_tab_main_order_sel,
          R.mipmap.ic_tab_main_order_nor));
      final OrderAllFragment fragment = new OrderAllFragment();
      final Bundle bundle = new Bundle();
      bundle.putString("type", mValues[i]);
      fragment.setArguments(bundle);
      orderFragments.add(fragment);
    }

    pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
    // Keeps up to four pages on each side of the current one alive, so their fragments are not
    // torn down when switching.
    mViewPager.setOffscreenPageLimit(4);
    mViewPager.setAdapter(pagerAdapter);
    mTabLayout.setTabData(tabEntities);
    // Tab taps move the pager, and page swipes below move the tab strip. Both paths call
    // loadTabIfNeeded.
    mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
        loadTabIfNeeded(position);
      }

      @Override public void onTabReselect(int position) {}
    });

    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrollStateChanged(int position) {}

      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {}

      @Override public void onPageSelected(int position) {
        mTabLayout.setCurrentTab(position);
        loadTabIfNeeded(position);
      }
    });
  }

  @OnClick({
      R.id.back_lottery_order, R.id.layout_lottery_order_starttime,
      R.id.layout_lottery_order_endtime, R.id.text_lottery_order_clear,
      R.id.btn_lottery_order_register, R.id.btn_lottery_order_login,
      R.id.layout_lottery_order_all_lottery
  }) void onClick(View view) {
    switch (view.getId()) {
      case R.id.back_lottery_order:
        onBackPressed();
        break;

      case R.id.btn_lottery_order_login:
        openActivity(LoginActivity.class);
        break;

      case R.id.btn_lottery_order_register:
        openActivity(RegisterActivity.class);
        break;

      // The start picker ranges from five years before the current start date up to the end date.
      // For example, with the start in year Y, the earliest pick is in year Y-5. A pick updates
      // the label and refilters the current tab.
      case R.id.layout_lottery_order_starttime: {
        final Calendar limit = Calendar.getInstance();
        limit.setTime(startCalendar.getTime());
        limit.add(Calendar.YEAR, -5);
        showTimePicker(startCalendar, limit, endCalendar, new TimePickerView.OnTimeSelectListener() {
          @Override public void onTimeSelect(Date date, View v) {
            startCalendar.setTime(date);
            beginDateText.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            filterCurrentTab();
          }
        });
      }
      break;

      // The end picker ranges from the start date to now. Together with the start picker's upper
      // bound, this keeps start no later than end and end no later than now.
      case R.id.layout_lottery_order_endtime:
        showTimePicker(endCalendar, startCalendar, Calendar.getInstance(),
            new TimePickerView.OnTimeSelectListener() {
          @Override public void onTimeSelect(Date date, View v) {
            endCalendar.setTime(date);
            endDateText.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            filterCurrentTab();
          }
        });
        break;

      // The selection is reset before getSelectedLotteryId is read, so the query uses the reset
      // value. The calendars keep their last picks and still bound the next pickers.
      case R.id.text_lottery_order_clear:
        beginDateText.setText("");
        endDateText.setText("");
        presenter.setSelectedIndex(-1);
        allLotteryText.setText(getString(R.string.all_lottery));

        if (orderFragments.get(mTabLayout.getCurrentTab()) != null) {
          loadedTabs.clear();
          orderFragments.get(mTabLayout.getCurrentTab())
              .updateQuery("", "", presenter.getSelectedLotteryId());
          loadedTabs.put(mTabLayout.getCurrentTab(), true);
        }
        break;

      case R.id.layout_lottery_order_all_lottery:
        // Tapping the bar again closes an open popup. Otherwise the presenter is asked for the
        // lotteries, and onLotteriesLoaded builds the popup.
        if (lotteryPopup != null && lotteryPopup.isShowing()) {
          lotteryPopup.dismiss();
        } else {
          presenter.loadLotteries();
        }
        break;
    }
  }

  /**
   * Clears every loaded mark, reloads only the current tab with the date labels and the selected
   * lottery, then marks that tab as loaded. For example, on tab 1 a date pick leaves loadedTabs as
   * {1}; selecting tab 3 later loads it and gives {1, 3}. An empty label is passed as "".
   */
  private void filterCurrentTab() {
    if (orderFragments.get(mTabLayout.getCurrentTab()) != null) {
      loadedTabs.clear();
      orderFragments.get(mTabLayout.getCurrentTab())
          .updateQuery(beginDateText.getText().toString(), endDateText.getText().toString(),
              presenter.getSelectedLotteryId());
      loadedTabs.put(mTabLayout.getCurrentTab(), true);
    }
  }

  /**
   * Map.get returns null for positions not marked since the last filter change. Each such tab
   * loads once with the current filter.
   */
  private void loadTabIfNeeded(int position) {
    if (loadedTabs.get(position) == null && orderFragments.get(position) != null) {
      orderFragments.get(position)
          .updateQuery(beginDateText.getText().toString(), endDateText.getText().toString(),
              presenter.getSelectedLotteryId());
      loadedTabs.put(position, true);
    }
  }

  /**
   * Builds a new popup on every call. It is a three-column grid of the presenter's lotteries, with
   * the presenter's selected index passed to the adapter. It sits 44 dp from the top, uses 48 for
   * the item height and is not cancelable.
   */
  @Override public void onLotteriesLoaded() {
    int y = ViewUtils.dpToPxRounded(44.0F, getContext());
    GridHolder spec = new GridHolder(3);
    final HomeTrendAdapter adapter = new HomeTrendAdapter(getContext());
    adapter.setSelectedPosition(presenter.getSelectedIndex());
    adapter.setEntities(presenter.getLotteries());
    lotteryPopup = DialogBuilder.newDialog(getContext())
        .setContentHolder(spec)
        .setItemHeight(48)
        .setAdapter(adapter)
        .setOnItemClickListener(new DialogItemClickListener() {
          @Override
          public void onItemClick(DialogBuilder builder, Object item, View view, int position) {
            // Picking an item stores the index and sets the label, then dismisses. The refilter
            // itself happens in the dismiss listener.
            popupChanged = true;
            popupShowing = false;
            presenter.setSelectedIndex(position);
            allLotteryText.setText(presenter.getLotteries().get(position).getLotteryName());
            lotteryPopup.dismiss();
          }
        })
        .setCancelable(false)
        .setOnDismissListener(new DialogDismissListener() {
          // Runs on every dismissal, but only a dismissal that follows a pick refilters.
          @Override public void onDismiss(DialogBuilder builder) {
            popupShowing = false;
            if (popupChanged) {
              popupChanged = false;
              filterCurrentTab();
            }
          }
        })
        .setPadding(ViewUtils.dpToPxRounded(10.0F, getContext()), 0,
            ViewUtils.dpToPxRounded(10.0F, getContext()), ViewUtils.dpToPxRounded(12.0F, getContext()))
        .setFullWidth(true)
        .setMargin(0, y, 0, 0)
        .create();

    // Spacing is set after create(), once the grid holder has created its view.
    if (spec.getInflatedView() != null && spec.getInflatedView() instanceof GridView) {
      ((GridView) spec.getInflatedView()).setHorizontalSpacing(ViewUtils.dpToPxRounded(12.0F, getContext()));
    }

    // popupShowing is set before show, so onBackPressed can close the popup.
    if (lotteryPopup != null) {
      popupShowing = true;
      lotteryPopup.show();
    }
  }

  /**
   * Shows a year-month-day picker limited to the range minDate to maxDate; the flags turn off
   * hour, minute and second. The chosen date goes to listener.
   */
  private void showTimePicker(Calendar selected, Calendar minDate, Calendar maxDate,
      TimePickerView.OnTimeSelectListener listener) {
    TimePickerView pickerView = new TimePickerView.Builder(getContext(), listener).setType(new boolean[] {
        true, true, true, false, false, false
    })
        .setCancelText(getString(R.string.cancel))
        .setSubmitText(getString(R.string.confirm))
        .setTitleText("")
        .setOutSideCancelable(true)
        .isCyclic(false)
        .setTitleColor(R.color.black)
        .setSubmitColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
        .setCancelColor(ContextCompat.getColor(getContext(), R.color.black_333333))
        .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.white))
        .setBgColor(ContextCompat.getColor(getContext(), R.color.white))
        .setDate(selected)
        .setRangDate(minDate, maxDate)
        .setLabel(getString(R.string.unit_year), getString(R.string.unit_month),
            getString(R.string.unit_day), getString(R.string.unit_hour),
            getString(R.string.unit_minute), getString(R.string.unit_second))
        .isCenterLabel(true)
        .isDialog(false)
        .build();
    pickerView.setDate(Calendar.getInstance());
    pickerView.show();
  }

  /**
   * Closes an open popup first; otherwise forwards to backListener. With neither, nothing happens.
   */
  public void onBackPressed() {
    if (popupShowing && lotteryPopup != null) {
      popupShowing = false;
      lotteryPopup.dismiss();
    } else if (backListener != null) {
      backListener.onBack();
    }
  }

  /**
   * The null check covers a destroy that happens before initView has created the presenter.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.onDestroy();
    }
  }

  public void setBackListener(BackListener listener) {
    backListener = listener;
  }

  /**
   * Serves the prebuilt orderFragments list and uses the matching mTitles entry as each page
   * title.
   */
  private class OrderPagerAdapter extends FragmentPagerAdapter {
    public OrderPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public int getCount() {
      return orderFragments.size();
    }

    @Override public CharSequence getPageTitle(int position) {
      return mTitles[position];
    }

    @Override public Fragment getItem(int position) {
      return orderFragments.get(position);
    }
  }
}
