/*
 * Binds the fragment's mTrendView field to the view with id trend_view in its layout, and clears
 * the field again on unbind.
 */
package com.cp99.tz01.lottery.ui.fragment.trend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.trend.LottoTrendView;

public class TrendFragment_ViewBinding implements Unbinder {
  private TrendFragment target;

  public TrendFragment_ViewBinding(TrendFragment target, View source) {
    this.target = target;

    target.mTrendView = Utils.findRequiredViewAsType(source, R.id.trend_view, "field 'mTrendView'", LottoTrendView.class);
  }

  @Override
  public void unbind() {
    TrendFragment target = this.target;
    // A second unbind fails fast, because the first unbind already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrendView = null;
  }
}
