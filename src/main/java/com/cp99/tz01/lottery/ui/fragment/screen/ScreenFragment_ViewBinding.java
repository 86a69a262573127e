/*
 * Binds ScreenFragment to its layout with ButterKnife. The constructor finds the three annotated
 * views and stores them in the fragment's package-private fields. It then attaches a debounced
 * listener to each of the four clickable views, and each listener forwards the click to the
 * fragment's onClick. The clickable views are kept only so unbind can remove their listeners.
 * unbind clears everything once.
 */
package com.cp99.tz01.lottery.ui.fragment.screen;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ScreenFragment_ViewBinding implements Unbinder {
  private ScreenFragment target;

  private View dateBeginView;

  private View dateEndView;

  private View cancelView;

  private View confirmView;

  /**
   * Each lookup throws if the id is missing from the layout or, for typed lookups, if the view is
   * not of the expected class.
   */
  public ScreenFragment_ViewBinding(final ScreenFragment target, View source) {
    this.target = target;

    View view;
    target.beginDateText = Utils.findRequiredViewAsType(source, R.id.text_screen_date_begin, "field 'beginDateText'", TextView.class);
    target.endDateText = Utils.findRequiredViewAsType(source, R.id.text_screen_date_end, "field 'endDateText'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_screen, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.cardview_screen_date_begin, "method 'onClick'");
    dateBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_screen_date_end, "method 'onClick'");
    dateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_screen_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_screen_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenFragment target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beginDateText = null;
    target.endDateText = null;
    target.mGridView = null;

    // Detaching the listeners keeps clicks from reaching the fragment after its views are cleared.
    dateBeginView.setOnClickListener(null);
    dateBeginView = null;
    dateEndView.setOnClickListener(null);
    dateEndView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
