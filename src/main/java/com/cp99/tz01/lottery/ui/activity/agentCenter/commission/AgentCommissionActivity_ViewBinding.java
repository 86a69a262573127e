/*
 * Binds the commission screen's views to fields of AgentCommissionActivity and routes clicks on
 * the day selector, the two date fields and the back button to the activity's one onClick(View),
 * which must tell them apart by view id. The constructor does every lookup at once against the
 * given root view. unbind() undoes the work and may run only once; after it, the activity's view
 * fields are null.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.commission;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class AgentCommissionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which checks it to refuse a second call.
   */
  private AgentCommissionActivity target;

  /**
   * Each view that gets a click listener is kept here so that unbind() can detach the listener
   * again.
   */
  private View viewSelectDayText;

  private View viewBeginDateText;

  private View viewEndDateText;

  /**
   * The back view has no field on the activity, so this is its only reference.
   */
  private View viewBack;

  public AgentCommissionActivity_ViewBinding(final AgentCommissionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the layout lacks the id, so a renamed id
    // shows up at bind time rather than as a null later on.
    view = Utils.findRequiredView(source, R.id.text_agent_commission_selectDay, "field 'selectDayText' and method 'onClick'");
    target.selectDayText = Utils.castView(view, R.id.text_agent_commission_selectDay, "field 'selectDayText'", TextView.class);
    viewSelectDayText = view;
    // The debouncing listener folds rapid repeated taps into one call, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agent_commission_starttime, "field 'beginDateText' and method 'onClick'");
    target.beginDateText = Utils.castView(view, R.id.text_agent_commission_starttime, "field 'beginDateText'", TextView.class);
    viewBeginDateText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agent_commission_endtime, "field 'endDateText' and method 'onClick'");
    target.endDateText = Utils.castView(view, R.id.text_agent_commission_endtime, "field 'endDateText'", TextView.class);
    viewEndDateText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only show data, so they are found and cast in one step and get no listener.
    target.rebateTotalText = Utils.findRequiredViewAsType(source, R.id.text_agent_commission_rebate_total, "field 'rebateTotalText'", TextView.class);
    target.buyTotalText = Utils.findRequiredViewAsType(source, R.id.text_agent_commission_buy_total, "field 'buyTotalText'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_agent_commission, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_agent_commission, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_agent_commission, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentCommissionActivity target = this.target;
    // A second unbind() fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectDayText = null;
    target.beginDateText = null;
    target.endDateText = null;
    target.rebateTotalText = null;
    target.buyTotalText = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    viewSelectDayText.setOnClickListener(null);
    viewSelectDayText = null;
    viewBeginDateText.setOnClickListener(null);
    viewBeginDateText = null;
    viewEndDateText.setOnClickListener(null);
    viewEndDateText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
