/*
 * Connects HelpCenterActivity's container layout and back button to views found under a given
 * root, routes back clicks to onClick, and reverses both in unbind. The required lookups make a
 * layout that lacks either id fail when binding.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.help;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  /**
   * Kept so that unbind can detach the listener it set.
   */
  private View backView;

  public HelpCenterActivity_ViewBinding( final HelpCenterActivity target, View source ) {
    this.target = target;

    View view;
    target.containerLayout = Utils.findRequiredViewAsType( source, R.id.layout_help_center_container, "field 'containerLayout'", LinearLayout.class );
    view = Utils.findRequiredView( source, R.id.back_help_center, "method 'onClick'" );
    backView = view;
    // Rapid repeat clicks are filtered out before reaching the activity's onClick.
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick( View clickedView ) {
        target.onClick( clickedView );
      }
    } );
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    // The first unbind clears target, so any later call throws.
    if( target == null ) throw new IllegalStateException( "Bindings already cleared." );
    this.target = null;

    target.containerLayout = null;

    backView.setOnClickListener( null );
    backView = null;
  }
}
