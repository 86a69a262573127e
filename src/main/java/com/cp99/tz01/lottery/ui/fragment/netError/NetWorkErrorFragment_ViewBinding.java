/*
 * Binds the error layout of a NetWorkErrorFragment to its onClick method through a debouncing
 * click listener, and undoes that binding in unbind, which may run only once.
 */
package com.cp99.tz01.lottery.ui.fragment.netError;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class NetWorkErrorFragment_ViewBinding implements Unbinder {
  private NetWorkErrorFragment target;

  private View layoutNetworkError;

  public NetWorkErrorFragment_ViewBinding(final NetWorkErrorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_network_error, "method 'onClick'");
    layoutNetworkError = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps triggers a single
    // retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails fast because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    layoutNetworkError.setOnClickListener(null);
    layoutNetworkError = null;
  }
}
