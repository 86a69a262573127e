/*
 * Connects an AgentExtensionViewHolder to its row. The constructor fetches seven views by ID,
 * checking the type of each, and unbind, allowed once, forgets the holder and nulls all seven
 * fields.
 */
package com.cp99.tz01.lottery.holder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class AgentExtensionViewHolder_ViewBinding implements Unbinder {
  private AgentExtensionViewHolder target;

  public AgentExtensionViewHolder_ViewBinding(AgentExtensionViewHolder target, View source) {
    this.target = target;

    // itemLayout is checked as a LinearLayout and the two cards below as CardView; a layout using
    // any other class for these IDs throws here.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_extension_item, "field 'itemLayout'", LinearLayout.class);
    target.codeText = Utils.findRequiredViewAsType(source, R.id.text_extension_item_invitation_code, "field 'codeText'", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.text_extension_item_type, "field 'typeText'", TextView.class);
    target.rebateText = Utils.findRequiredViewAsType(source, R.id.text_extension_item_rebate, "field 'rebateText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.text_extension_item_status, "field 'statusText'", TextView.class);
    target.modifyCard = Utils.findRequiredViewAsType(source, R.id.card_extension_item_modify, "field 'modifyCard'", CardView.class);
    // deleteCard takes the view with the _detail ID.
    target.deleteCard = Utils.findRequiredViewAsType(source, R.id.card_extension_item_detail, "field 'deleteCard'", CardView.class);
  }

  @Override
  public void unbind() {
    AgentExtensionViewHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping references to the row's views after unbind.
    target.itemLayout = null;
    target.codeText = null;
    target.typeText = null;
    target.rebateText = null;
    target.statusText = null;
    target.modifyCard = null;
    target.deleteCard = null;
  }
}
