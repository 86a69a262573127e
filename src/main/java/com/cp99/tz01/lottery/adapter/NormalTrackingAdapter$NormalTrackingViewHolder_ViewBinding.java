/*
 * Connects a NormalTrackingViewHolder to the views of its row. The constructor looks up each of
 * six child views by id in the row view and stores them in the holder's fields, and unbind clears
 * those fields again.
 */
package com.cp99.tz01.lottery.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class NormalTrackingAdapter$NormalTrackingViewHolder_ViewBinding implements Unbinder {
  private NormalTrackingAdapter.NormalTrackingViewHolder target;

  public NormalTrackingAdapter$NormalTrackingViewHolder_ViewBinding(NormalTrackingAdapter.NormalTrackingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the stated type; otherwise it fails with
    // the field name in the message.
    target.periodNoText = Utils.findRequiredViewAsType(source, R.id.text_normal_tracking_item_no, "field 'periodNoText'", TextView.class);
    target.addText = Utils.findRequiredViewAsType(source, R.id.text_normal_tracking_item_add, "field 'addText'", TextView.class);
    target.multipleEdit = Utils.findRequiredViewAsType(source, R.id.edit_normal_tracking_item_multiple, "field 'multipleEdit'", EditText.class);
    target.reduceText = Utils.findRequiredViewAsType(source, R.id.text_normal_tracking_item_reduce, "field 'reduceText'", TextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.text_normal_tracking_item_amount, "field 'amountText'", TextView.class);
    target.beginTimeText = Utils.findRequiredViewAsType(source, R.id.text_normal_tracking_item_beginTime, "field 'beginTimeText'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalTrackingAdapter.NormalTrackingViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.periodNoText = null;
    target.addText = null;
    target.multipleEdit = null;
    target.reduceText = null;
    target.amountText = null;
    target.beginTimeText = null;
  }
}
