/*
 * Wires AgentExplainActivity's annotated fields and its back-button click to views in the given
 * layout, and undoes that wiring on unbind.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.explain;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class AgentExplainActivity_ViewBinding implements Unbinder {
  private AgentExplainActivity target;

  private View backView;

  public AgentExplainActivity_ViewBinding(final AgentExplainActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing or the view has another type, and the
    // message names the field.
    target.wView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'wView'", WebView.class);
    target.mPorceessBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_webview, "field 'mPorceessBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back_agent_explain, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AgentExplainActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wView = null;
    target.mPorceessBar = null;

    // backView is kept only so its listener can be removed here.
    backView.setOnClickListener(null);
    backView = null;
  }
}
