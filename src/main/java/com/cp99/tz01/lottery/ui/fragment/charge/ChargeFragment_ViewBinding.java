/*
 * Binds the recharge fragment's recycler view from its layout, throwing if the id is missing, and
 * clears it again on unbind; a second unbind throws.
 */
package com.cp99.tz01.lottery.ui.fragment.charge;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ChargeFragment_ViewBinding implements Unbinder {
  private ChargeFragment target;

  public ChargeFragment_ViewBinding(ChargeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_recharge, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
