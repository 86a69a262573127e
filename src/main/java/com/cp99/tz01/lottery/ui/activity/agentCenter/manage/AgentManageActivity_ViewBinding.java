/*
 * Binds AgentManageActivity's views and click handlers to the layout. The constructor looks up
 * each required view by id into the activity's fields and wires four views to the activity's
 * onClick, and unbind reverses all of it. unbind can run only once per binding, since a second
 * call throws.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

/**
 * Keeps the four clickable views so unbind can detach their listeners after the activity's fields
 * are cleared.
 */
public class AgentManageActivity_ViewBinding implements Unbinder {
  private AgentManageActivity target;

  private View viewBack;

  private View viewUserType;

  private View viewSearch;

  private View viewAdd;

  public AgentManageActivity_ViewBinding(final AgentManageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the view is missing or of the wrong type, with the quoted text naming
    // the field or method in the error.
    target.linearlayoutAgentManageLevel = Utils.findRequiredViewAsType(source, R.id.linearlayout_agent_manage_level, "field 'linearlayoutAgentManageLevel'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_agent_manage_level, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the userTypeText field and its click handler.
    view = Utils.findRequiredView(source, R.id.text_agent_manage_userType, "field 'userTypeText' and method 'onClick'");
    target.userTypeText = Utils.castView(view, R.id.text_agent_manage_userType, "field 'userTypeText'", TextView.class);
    viewUserType = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_agent_manage_search, "field 'searchEdit'", EditText.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expand_agent_manage_lower, "field 'mExpandableListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.back_agent_manage, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_agent_manage_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_agent_manage_add, "method 'onClick'");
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
    AgentManageActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearlayoutAgentManageLevel = null;
    target.mRecyclerView = null;
    target.userTypeText = null;
    target.searchEdit = null;
    target.mExpandableListView = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    viewUserType.setOnClickListener(null);
    viewUserType = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
