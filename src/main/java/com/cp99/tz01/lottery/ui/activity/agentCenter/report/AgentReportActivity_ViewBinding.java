/*
 * Connects an AgentReportActivity to its layout. The constructor fills the title, the three range
 * labels and the seven total fields by id, and gives the day label, both date labels and the back
 * button debouncing listeners that all call the activity's single onClick. unbind clears every
 * field and listener, and it may run only once per binding.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.report;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class AgentReportActivity_ViewBinding implements Unbinder {
  private AgentReportActivity target;

  private View viewSelectDayText;

  private View viewBeginDateText;

  private View viewEndDateText;

  private View viewBack;

  /**
   * Each lookup is a required one, so a layout without one of these ids fails during construction
   * instead of leaving a null field for the activity to use later.
   */
  public AgentReportActivity_ViewBinding(final AgentReportActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_agent_report_title, "field 'titleText'", TextView.class);
    // The three range labels are both fields and click targets. Each is found once as a plain
    // View, then cast to TextView for the field, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.text_agent_report_selectDay, "field 'selectDayText' and method 'onClick'");
    target.selectDayText = Utils.castView(view, R.id.text_agent_report_selectDay, "field 'selectDayText'", TextView.class);
    viewSelectDayText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agent_report_starttime, "field 'beginDateText' and method 'onClick'");
    target.beginDateText = Utils.castView(view, R.id.text_agent_report_starttime, "field 'beginDateText'", TextView.class);
    viewBeginDateText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agent_report_endtime, "field 'endDateText' and method 'onClick'");
    target.endDateText = Utils.castView(view, R.id.text_agent_report_endtime, "field 'endDateText'", TextView.class);
    viewEndDateText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seven total fields are display only and get no listener.
    target.profitLossText = Utils.findRequiredViewAsType(source, R.id.text_agent_report_profit_loss, "field 'profitLossText'", TextView.class);
    target.buyText = Utils.findRequiredViewAsType(source, R.id.text_agent_report_buy, "field 'buyText'", TextView.class);
    target.prizeText = Utils.findRequiredViewAsType(source, R.id.text_agent_report_prize, "field 'prizeText'", TextView.class);
    target.rebateText = Utils.findRequiredViewAsType(source, R.id.text_agent_report_rebate, "field 'rebateText'", TextView.class);
    target.rechargeText = Utils.findRequiredViewAsType(source, R.id.text_agent_report_recharge, "field 'rechargeText'", TextView.class);
    target.takeFeeText = Utils.findRequiredViewAsType(source, R.id.text_agent_report_take_fee, "field 'takeFeeText'", TextView.class);
    target.fanliText = Utils.findRequiredViewAsType(source, R.id.text_agent_report_fanli, "field 'fanliText'", TextView.class);
    // The back button has a listener but no field in the activity, so this binding keeps the only
    // reference to it for unbind.
    view = Utils.findRequiredView(source, R.id.back_agent_report, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException instead of working on
   * views that are already released.
   */
  @Override
  public void unbind() {
    AgentReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.selectDayText = null;
    target.beginDateText = null;
    target.endDateText = null;
    target.profitLossText = null;
    target.buyText = null;
    target.prizeText = null;
    target.rebateText = null;
    target.rechargeText = null;
    target.takeFeeText = null;
    target.fanliText = null;

    // Removing the listeners drops the references from these views back to the activity before the
    // views are let go.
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
