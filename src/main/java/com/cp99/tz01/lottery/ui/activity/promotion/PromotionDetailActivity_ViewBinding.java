/*
 * Binds the promotion detail activity's toolbar title, title, time, image and web view fields to
 * views found in a source layout. It also routes the back button through a debounced listener to
 * the activity's onClick. unbind reverses this once: it nulls the five fields and detaches the
 * listener, and it throws if called again.
 */
package com.cp99.tz01.lottery.ui.activity.promotion;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class PromotionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, which is how a repeated unbind is detected.
   */
  private PromotionDetailActivity target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View backView;

  public PromotionDetailActivity_ViewBinding(final PromotionDetailActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_promotion_detail_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.text_promotion_detail_title, "field 'titleText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.text_promotion_detail_time, "field 'timeText'", TextView.class);
    target.detailImage = Utils.findRequiredViewAsType(source, R.id.image_promotion_detail, "field 'detailImage'", ImageView.class);
    target.wView = Utils.findRequiredViewAsType(source, R.id.webview_promotion_detail, "field 'wView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_promotion_detail, "method 'onClick'");
    backView = view;
    // Debouncing keeps rapid repeated taps on back from each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.titleText = null;
    target.timeText = null;
    target.detailImage = null;
    target.wView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
