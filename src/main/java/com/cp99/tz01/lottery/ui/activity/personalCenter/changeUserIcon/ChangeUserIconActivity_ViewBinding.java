/*
 * Connects ChangeUserIconActivity's grid to its mRecyclerView field and routes the back and save
 * buttons through debounced listeners to target.onClick, which switches on the view id. unbind
 * clears the field and both listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.changeUserIcon;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ChangeUserIconActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ChangeUserIconActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View viewBack;
  private View viewSave;

  public ChangeUserIconActivity_ViewBinding(final ChangeUserIconActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the layout lacks the id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_change_user_icon, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_change_user_icon, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_user_icon_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeUserIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
