/*
 * Connects an AgentExtensionActivity to its layout: the constructor looks up the swipe-refresh
 * layout and the recycler view by id into the activity's fields, and gives the back and add views
 * debouncing click listeners that both call the activity's single onClick. unbind undoes this by
 * clearing the fields and listeners, and it may run only once per binding.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.extension;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class AgentExtensionActivity_ViewBinding implements Unbinder {
  private AgentExtensionActivity target;

  private View viewBack;

  private View viewAdd;

  /**
   * Each lookup is a required one, so a layout without one of these ids fails here rather than
   * leaving a null field. Both click targets share target.onClick, which tells them apart by view
   * id.
   */
  public AgentExtensionActivity_ViewBinding(final AgentExtensionActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_agent_extension, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_agent_extension, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_agent_extension, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agent_extension_add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentExtensionActivity target = this.target;
    // target is cleared before anything else, so a second unbind call hits this check and throws
    // instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // The clicked views are kept in their own fields because the activity holds no reference to
    // them, and their listeners still point at the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
