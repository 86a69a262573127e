/*
 * Binds an AgencyReportGridHolder's name and value text views from the item view by ID, and nulls
 * them on an unbind that may be called only once.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class AgencyReportGridHolder_ViewBinding implements Unbinder {
  private AgencyReportGridHolder target;

  public AgencyReportGridHolder_ViewBinding(AgencyReportGridHolder target, View source) {
    this.target = target;

    // A missing ID or a view that is not a TextView throws now, at construction, rather than later
    // at first use.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_agency_report_item_name, "field 'nameText'", TextView.class);
    target.valueText = Utils.findRequiredViewAsType(source, R.id.text_agency_report_item_value, "field 'valueText'", TextView.class);
  }

  @Override
  public void unbind() {
    AgencyReportGridHolder target = this.target;
    // Repeating unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.valueText = null;
  }
}
