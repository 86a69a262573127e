/*
 * Binds the six text views of a GroupViewHolder (username, type, rebate, balance, count and
 * detail) from a source view by id, and unbind releases them once.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class GroupViewHolder_ViewBinding implements Unbinder {
  private GroupViewHolder target;

  public GroupViewHolder_ViewBinding(GroupViewHolder target, View source) {
    this.target = target;

    // Every id here belongs to the agent manage parent row. Each one must exist as a TextView in
    // the source view, or the lookup throws and names the field.
    target.usernameText = Utils.findRequiredViewAsType(source, R.id.text_agent_manage_parent_username, "field 'usernameText'", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.text_agent_manage_parent_type, "field 'typeText'", TextView.class);
    target.rebateText = Utils.findRequiredViewAsType(source, R.id.text_agent_manage_parent_rebate, "field 'rebateText'", TextView.class);
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.text_agent_manage_parent_balance, "field 'balanceText'", TextView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.text_agent_manage_parent_count, "field 'countText'", TextView.class);
    target.detailText = Utils.findRequiredViewAsType(source, R.id.text_agent_manage_parent_detail, "field 'detailText'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of repeating the clear.
    this.target = null;

    target.usernameText = null;
    target.typeText = null;
    target.rebateText = null;
    target.balanceText = null;
    target.countText = null;
    target.detailText = null;
  }
}
