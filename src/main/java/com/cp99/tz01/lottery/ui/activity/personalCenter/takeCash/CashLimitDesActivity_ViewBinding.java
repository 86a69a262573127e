/*
 * Attaches a debouncing click listener from the back control to CashLimitDesActivity.onClick,
 * failing at construction if the layout lacks that id. unbind detaches the listener and clears the
 * target, and a second unbind throws.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class CashLimitDesActivity_ViewBinding implements Unbinder {
  private CashLimitDesActivity target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View viewBack;

  public CashLimitDesActivity_ViewBinding(final CashLimitDesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_charge_limit_description, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashLimitDesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
