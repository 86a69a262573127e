/*
 * Binds eight views of a ChildViewHolder from a source view: four LinearLayouts for next, modify,
 * transfer and report, plus one ImageView for each. unbind then drops all eight and the target
 * reference, and a repeated call throws.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class ChildViewHolder_ViewBinding implements Unbinder {
  private ChildViewHolder target;

  public ChildViewHolder_ViewBinding(ChildViewHolder target, View source) {
    this.target = target;

    // The layout ids and image ids come in matching pairs, so each action has both a container
    // field and an icon field.
    target.nextLayout = Utils.findRequiredViewAsType(source, R.id.layout_agent_manage_child_next, "field 'nextLayout'", LinearLayout.class);
    target.modifyLayout = Utils.findRequiredViewAsType(source, R.id.layout_agent_manage_child_modify, "field 'modifyLayout'", LinearLayout.class);
    target.transferLayout = Utils.findRequiredViewAsType(source, R.id.layout_agent_manage_child_transfer, "field 'transferLayout'", LinearLayout.class);
    target.reportLayout = Utils.findRequiredViewAsType(source, R.id.layout_agent_manage_child_report, "field 'reportLayout'", LinearLayout.class);
    // These image fields carry "Layout" in their names but hold ImageViews; go by the type, not
    // the name.
    target.imagenextLayout = Utils.findRequiredViewAsType(source, R.id.image_agent_manage_child_next, "field 'imagenextLayout'", ImageView.class);
    target.imagemodifyLayout = Utils.findRequiredViewAsType(source, R.id.image_agent_manage_child_modify, "field 'imagemodifyLayout'", ImageView.class);
    target.imagetransferLayout = Utils.findRequiredViewAsType(source, R.id.image_agent_manage_child_transfer, "field 'imagetransferLayout'", ImageView.class);
    target.imagereportLayout = Utils.findRequiredViewAsType(source, R.id.image_agent_manage_child_report, "field 'imagereportLayout'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are nulled, matching the eight set in the constructor.
    target.nextLayout = null;
    target.modifyLayout = null;
    target.transferLayout = null;
    target.reportLayout = null;
    target.imagenextLayout = null;
    target.imagemodifyLayout = null;
    target.imagetransferLayout = null;
    target.imagereportLayout = null;
  }
}
