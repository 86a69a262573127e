/*
 * Fills ChargeTypeActivity's four view fields from the inflated layout and routes the back and
 * detail clicks to its onClick through debounced listeners. unbind clears those fields and
 * listeners and may run only once; a second call throws IllegalStateException.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ChargeTypeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as already cleared.
   */
  private ChargeTypeActivity target;

  private View backView;

  /**
   * Kept, like backView, only so unbind can remove its listener.
   */
  private View detailView;

  public ChargeTypeActivity_ViewBinding(final ChargeTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.usernameText = Utils.findRequiredViewAsType(source, R.id.text_charge_type_username, "field 'usernameText'", TextView.class);
    target.amountLabelText = Utils.findRequiredViewAsType(source, R.id.text_charge_type_amount_label, "field 'amountLabelText'", TextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.text_charge_type_amount, "field 'amountText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_charge_type, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_charge_type, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_charge_type_detail, "method 'onClick'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeTypeActivity target = this.target;
    // Stops a second unbind before it reaches the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameText = null;
    target.amountLabelText = null;
    target.amountText = null;
    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
