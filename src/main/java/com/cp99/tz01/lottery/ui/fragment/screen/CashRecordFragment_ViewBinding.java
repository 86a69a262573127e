/*
 * Binds the filter fragment's two date labels and its status grid to the layout. Clicks on the two
 * date cards and the cancel and confirm buttons go through debouncing listeners to the fragment's
 * onClick. The four clickable views are kept here so unbind can remove their listeners. Unbind
 * clears the fields and listeners once and throws if called again.
 */
package com.cp99.tz01.lottery.ui.fragment.screen;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class CashRecordFragment_ViewBinding implements Unbinder {
  private CashRecordFragment target;

  private View viewDateBegin;

  private View viewDateEnd;

  private View viewCancel;

  private View viewConfirm;

  public CashRecordFragment_ViewBinding(final CashRecordFragment target, View source) {
    this.target = target;

    View view;
    target.beginDateText = Utils.findRequiredViewAsType(source, R.id.text_screen_date_begin, "field 'beginDateText'", TextView.class);
    target.endDateText = Utils.findRequiredViewAsType(source, R.id.text_screen_date_end, "field 'endDateText'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_screen, "field 'mGridView'", GridView.class);
    // The date cards are click-only: the fragment has no field for them, so only this object's
    // field keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.cardview_screen_date_begin, "method 'onClick'");
    viewDateBegin = view;
    // Each debouncing listener captures the fragment and calls onClick with the clicked view,
    // which the fragment switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_screen_date_end, "method 'onClick'");
    viewDateEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_screen_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_screen_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashRecordFragment target = this.target;
    // A null target marks a finished unbind, so a repeated call fails here instead of touching the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the old layout.
    target.beginDateText = null;
    target.endDateText = null;
    target.mGridView = null;

    // Removing each listener releases the fragment that the anonymous listeners hold, before the
    // view references themselves are dropped.
    viewDateBegin.setOnClickListener(null);
    viewDateBegin = null;
    viewDateEnd.setOnClickListener(null);
    viewDateEnd = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
