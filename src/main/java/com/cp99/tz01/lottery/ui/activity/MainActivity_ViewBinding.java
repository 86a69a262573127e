/*
 * Sets MainActivity's tab layout field by id and its tab titles from the string array resource
 * when bound. unbind clears the view field, and a second unbind throws IllegalStateException.
 */
package com.cp99.tz01.lottery.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_main, "field 'commonTabLayout'", CommonTabLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitles = res.getStringArray(R.array.main_tab_menu_name);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mTitles is left set, because it holds strings rather than views.
    target.commonTabLayout = null;
  }
}
