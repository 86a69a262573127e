/*
 * Wires HelpDetailActivity's title text, WebView and back button from the source view, and routes
 * back-button clicks to target.onClick. unbind clears the two fields and the listener, so the
 * activity no longer holds its views.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class HelpDetailActivity_ViewBinding implements Unbinder {
  private HelpDetailActivity target;

  private View backView;

  public HelpDetailActivity_ViewBinding( final HelpDetailActivity target, View source ) {
    this.target = target;

    View view;
    // Throws, with the quoted name in its message, if the layout lacks this id or the view is not
    // a TextView.
    target.titleText = Utils.findRequiredViewAsType( source, R.id.text_help_detail_title, "field 'titleText'", TextView.class );
    target.wView = Utils.findRequiredViewAsType( source, R.id.webview_help_detail, "field 'wView'", WebView.class );
    view = Utils.findRequiredView( source, R.id.back_help_detail, "method 'onClick'" );
    backView = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been handled.
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick( View clickedView ) {
        target.onClick( clickedView );
      }
    } );
  }

  @Override
  public void unbind() {
    HelpDetailActivity target = this.target;
    // Checking target makes a repeated unbind throw instead of touching fields that are already
    // cleared.
    if( target == null ) throw new IllegalStateException( "Bindings already cleared." );
    this.target = null;

    target.titleText = null;
    target.wView = null;

    backView.setOnClickListener( null );
    backView = null;
  }
}
