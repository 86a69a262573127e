/*
 * Binds ModifyRealNameActivity's label, edit box and confirm button from the inflated layout, and
 * sends taps on the confirm and back views to the activity's onClick. The two clickable views are
 * held here so unbind can remove their listeners. unbind also nulls the activity's fields and
 * throws if the bindings were already cleared.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.realName;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ModifyRealNameActivity_ViewBinding implements Unbinder {
  private ModifyRealNameActivity target;

  private View sureView;
  private View backView;

  public ModifyRealNameActivity_ViewBinding(final ModifyRealNameActivity target, View source) {
    this.target = target;

    View view;
    target.oldNameText = Utils.findRequiredViewAsType(source, R.id.text_modify_realname_oldname, "field 'oldNameText'", TextView.class);
    target.newnameEdit = Utils.findRequiredViewAsType(source, R.id.edit_modify_realname_newname, "field 'newnameEdit'", EditText.class);
    // The confirm button is both a field and a click target, so one lookup serves both, and the
    // cast checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_modify_realname_sure, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = Utils.castView(view, R.id.btn_modify_realname_sure, "field 'sureBtn'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_mofify_realname, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyRealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldNameText = null;
    target.newnameEdit = null;
    target.sureBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    sureView.setOnClickListener(null);
    sureView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
