/*
 * Finds a NoticeViewHolder's time, title and content text views by id in the row view and assigns
 * them. Unbind clears them and can be called only once.
 */
package com.cp99.tz01.lottery.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class NoticeViewHolder_ViewBinding implements Unbinder {
  private NoticeViewHolder target;

  public NoticeViewHolder_ViewBinding(NoticeViewHolder target, View source) {
    this.target = target;

    // Throws if an id is absent from source or is not a TextView, and the quoted field name is
    // used in that message.
    target.timeText = Utils.findRequiredViewAsType(source, R.id.text_notice_item_time, "field 'timeText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_notice_item_title, "field 'titleText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.text_notice_item_content, "field 'contentText'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeText = null;
    target.titleText = null;
    target.contentText = null;
  }
}
