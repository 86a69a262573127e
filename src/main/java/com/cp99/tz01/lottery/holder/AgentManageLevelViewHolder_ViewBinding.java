/*
 * Sets, and later clears, the one name field of an AgentManageLevelViewHolder; unbind may be
 * called only once.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class AgentManageLevelViewHolder_ViewBinding implements Unbinder {
  private AgentManageLevelViewHolder target;

  public AgentManageLevelViewHolder_ViewBinding(AgentManageLevelViewHolder target, View source) {
    this.target = target;

    // Throws if the row lacks this ID or the view there is not a TextView.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_agent_manage_level_item_name, "field 'nameText'", TextView.class);
  }

  @Override
  public void unbind() {
    AgentManageLevelViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
  }
}
