/*
 * Binds the bet-record activity's views from the inflated layout to its fields and sends clicks on
 * six views to the activity's single onClick method. It also loads two string arrays for the tabs.
 * The constructor does every lookup and attaches every listener. unbind reverses this by clearing
 * the target, nulling each field and detaching each listener, and it may run only once.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.bettingRecord;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.flyco.tablayout.CommonTabLayout;

public class AgentBetRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as cleared, which the check in unbind relies
   * on.
   */
  private AgentBetRecordActivity target;

  /**
   * Only views with click handlers are kept, so that unbind can detach their listeners later.
   */
  private View startTimeView;

  private View endTimeView;

  private View selectDayView;

  private View backView;

  private View searchView;

  private View allLotteryView;

  public AgentBetRecordActivity_ViewBinding(final AgentBetRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, so a layout change fails at bind time rather than later.
    target.allLotteryText = Utils.findRequiredViewAsType(source, R.id.text_agent_bet_record_all_lottery, "field 'allLotteryText'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.layout_agent_bet_record_all_search, "field 'searchLayout'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_agent_bet_record_query, "field 'searchEdit'", EditText.class);
    // This view is both a field and a click source, so it is looked up once and then cast; the
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.text_agent_bet_record_starttime, "field 'beginDateText' and method 'onClick'");
    target.beginDateText = Utils.castView(view, R.id.text_agent_bet_record_starttime, "field 'beginDateText'", TextView.class);
    startTimeView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, which keeps a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls the same handler, so the activity must tell the views apart by
        // the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agent_bet_record_endtime, "field 'endDateText' and method 'onClick'");
    target.endDateText = Utils.castView(view, R.id.text_agent_bet_record_endtime, "field 'endDateText'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agent_bet_record_selectDay, "field 'selectDayText' and method 'onClick'");
    target.selectDayText = Utils.castView(view, R.id.text_agent_bet_record_selectDay, "field 'selectDayText'", TextView.class);
    selectDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_agent_bet_record, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_agent_bet_record, "field 'mViewPager'", android.support.v4.view.ViewPager.class);
    // Back, search and the all-lottery layout are bound only for clicks and get no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.back_agent_bet_record, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agent_bet_record_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agent_bet_record_all_lottery, "method 'onClick'");
    allLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The arrays come from the source view's context, so they follow that context's current
    // resource configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitles = res.getStringArray(R.array.lottery_order_tab_menu_name);
    target.mValues = res.getStringArray(R.array.lottery_order_tab_menu_value);
  }

  @Override
  public void unbind() {
    AgentBetRecordActivity target = this.target;
    // A second unbind call fails here instead of silently touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allLotteryText = null;
    target.searchLayout = null;
    target.searchEdit = null;
    target.beginDateText = null;
    target.endDateText = null;
    target.selectDayText = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    selectDayView.setOnClickListener(null);
    selectDayView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    allLotteryView.setOnClickListener(null);
    allLotteryView = null;
  }
}
