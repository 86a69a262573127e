/*
 * Binds the team report screen's views to its activity fields and routes five clickable views to
 * one onClick handler; unbind undoes all of it. The constructor looks up every view in the source
 * layout and fails at once if one is absent or of the wrong type. The view references kept here
 * let unbind detach each listener it set.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.angecyReport;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.NestingLineMarginGridView;

public class AgencyReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null marks the binding as cleared.
   */
  private AgencyReportActivity target;

  /**
   * These view fields are kept only so unbind can remove the click listeners. The back and search
   * views have no field in the activity at all.
   */
  private View viewSelectDayText;

  private View viewBeginDateText;

  private View viewEndDateText;

  private View viewBack;

  private View viewSearch;

  public AgencyReportActivity_ViewBinding(final AgencyReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // the layout or the view is not of the given type.
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.layout_agency_report_search, "field 'searchLayout'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_agency_report_query, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_agency_report_selectDay, "field 'selectDayText' and method 'onClick'");
    target.selectDayText = Utils.castView(view, R.id.text_agency_report_selectDay, "field 'selectDayText'", TextView.class);
    viewSelectDayText = view;
    // The debouncing listener drops further clicks until the current one has been handled. Each
    // listener passes the tapped view to the same target.onClick, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_agency_report, "field 'mGridView'", NestingLineMarginGridView.class);
    view = Utils.findRequiredView(source, R.id.text_agency_report_starttime, "field 'beginDateText' and method 'onClick'");
    target.beginDateText = Utils.castView(view, R.id.text_agency_report_starttime, "field 'beginDateText'", TextView.class);
    viewBeginDateText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agency_report_endtime, "field 'endDateText' and method 'onClick'");
    target.endDateText = Utils.castView(view, R.id.text_agency_report_endtime, "field 'endDateText'", TextView.class);
    viewEndDateText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and search are bound for clicks only, so no field of the activity is set for them.
    view = Utils.findRequiredView(source, R.id.back_agency_report, "method 'onClick'");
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
  }

  @Override
  public void unbind() {
    AgencyReportActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity once the layout goes away.
    target.searchLayout = null;
    target.searchEdit = null;
    target.selectDayText = null;
    target.mGridView = null;
    target.beginDateText = null;
    target.endDateText = null;

    // Removing the listeners drops the views' references to the target held through the listener
    // objects.
    viewSelectDayText.setOnClickListener(null);
    viewSelectDayText = null;
    viewBeginDateText.setOnClickListener(null);
    viewBeginDateText = null;
    viewEndDateText.setOnClickListener(null);
    viewEndDateText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
