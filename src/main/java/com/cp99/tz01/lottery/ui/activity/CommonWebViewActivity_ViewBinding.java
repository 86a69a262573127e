/*
 * Connects CommonWebViewActivity's annotated fields to views in its layout and routes clicks on
 * four views to the activity's OnClick method. The constructor looks up each required view by id
 * and casts it, failing with the quoted field or method description if a view is missing or has
 * another type. It keeps each clickable view so unbind can remove that view's listener. unbind
 * nulls the activity's view fields and listeners, and it can run only once.
 */
package com.cp99.tz01.lottery.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is what lets a second unbind be detected.
   */
  private CommonWebViewActivity target;

  private View viewClose;

  private View viewRefresh;

  private View viewSubtitle;

  private View viewBack;

  public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_common_webview_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_common_web_view_close, "field 'closeText' and method 'OnClick'");
    target.closeText = Utils.castView(view, R.id.text_common_web_view_close, "field 'closeText'", TextView.class);
    viewClose = view;
    // DebouncingOnClickListener filters out clicks that follow the previous one in quick
    // succession before it calls doClick, so a rapid double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.wView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'wView'", WebView.class);
    target.mPorceessBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_webview, "field 'mPorceessBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.layout_common_webview_refresh, "field 'refreshLayout' and method 'OnClick'");
    target.refreshLayout = Utils.castView(view, R.id.layout_common_webview_refresh, "field 'refreshLayout'", RelativeLayout.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_common_webview_subtitle, "field 'subTitleLayout' and method 'OnClick'");
    target.subTitleLayout = Utils.castView(view, R.id.layout_common_webview_subtitle, "field 'subTitleLayout'", RelativeLayout.class);
    viewSubtitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back view has no field, only a click binding. It is therefore kept just in viewBack, so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back_common_web_view, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.closeText = null;
    target.wView = null;
    target.mPorceessBar = null;
    target.refreshLayout = null;
    target.subTitleLayout = null;

    // Clearing the listeners drops the references from these views to the activity held by the
    // anonymous listener objects.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewSubtitle.setOnClickListener(null);
    viewSubtitle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
