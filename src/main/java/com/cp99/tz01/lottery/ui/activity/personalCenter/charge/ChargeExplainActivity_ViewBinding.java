/*
 * Wires the explain screen's back button: the constructor finds the required view and forwards its
 * debounced clicks to ChargeExplainActivity.onClick, and unbind detaches the listener and drops
 * both references.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ChargeExplainActivity_ViewBinding implements Unbinder {
  private ChargeExplainActivity target;

  private View backView;

  public ChargeExplainActivity_ViewBinding(final ChargeExplainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_charge_explain, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeExplainActivity target = this.target;
    // Throws when called a second time, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
