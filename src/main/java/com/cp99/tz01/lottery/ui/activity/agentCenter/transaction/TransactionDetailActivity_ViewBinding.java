/*
 * Wires TransactionDetailActivity's annotated fields and its click handler to the inflated layout.
 * The constructor finds each required view by id and stores it in the activity. It gives the five
 * clickable views debounced listeners that all call the activity's onClick, and it loads the two
 * tab string arrays from resources. unbind reverses this: it clears the activity's view fields,
 * detaches the listeners, drops its own references, and refuses a second call.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.transaction;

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

public class TransactionDetailActivity_ViewBinding implements Unbinder {
  private TransactionDetailActivity target;

  /**
   * The five click targets are kept here only so that unbind can remove their listeners.
   */
  private View viewBack;

  private View viewBeginDate;

  private View viewEndDate;

  private View viewSelectDay;

  private View viewSearch;

  public TransactionDetailActivity_ViewBinding(final TransactionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_agent_bet_record_title, "field 'titleText'", TextView.class);
    target.allLotteryLayout = Utils.findRequiredViewAsType(source, R.id.layout_agent_bet_record_all_lottery, "field 'allLotteryLayout'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_agent_bet_record_query, "field 'searchEdit'", EditText.class);
    // This view is both a field and a click target, so it is found once and then cast rather than
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.text_agent_bet_record_starttime, "field 'beginDateText' and method 'onClick'");
    target.beginDateText = Utils.castView(view, R.id.text_agent_bet_record_starttime, "field 'beginDateText'", TextView.class);
    viewBeginDate = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agent_bet_record_endtime, "field 'endDateText' and method 'onClick'");
    target.endDateText = Utils.castView(view, R.id.text_agent_bet_record_endtime, "field 'endDateText'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agent_bet_record_selectDay, "field 'selectDayText' and method 'onClick'");
    target.selectDayText = Utils.castView(view, R.id.text_agent_bet_record_selectDay, "field 'selectDayText'", TextView.class);
    viewSelectDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_agent_bet_record, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_agent_bet_record, "field 'mViewPager'", ViewPager.class);
    // The back and search views have no field; they are bound here only as click targets.
    view = Utils.findRequiredView(source, R.id.back_agent_bet_record, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agent_bet_record_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The arrays come from the resources of the layout's context and fill the two @BindArray
    // fields.
    Resources res = source.getContext().getResources();
    target.mTitles = res.getStringArray(R.array.transaction_detail_tab_menu_name);
    target.mValues = res.getStringArray(R.array.transaction_detail_tab_menu_value);
  }

  @Override
  public void unbind() {
    TransactionDetailActivity target = this.target;
    // target doubles as the bound flag: once unbind has run it is null, so a second call fails
    // here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.allLotteryLayout = null;
    target.searchEdit = null;
    target.beginDateText = null;
    target.endDateText = null;
    target.selectDayText = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewBeginDate.setOnClickListener(null);
    viewBeginDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewSelectDay.setOnClickListener(null);
    viewSelectDay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
