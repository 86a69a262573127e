/*
 * Connects GuideDetailActivity's title text, list and back button to views found under a given
 * root view, and detaches them again in unbind. The lookups use the required-view helpers, so a
 * layout that lacks one of these ids fails at binding time instead of leaving a field null.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class GuideDetailActivity_ViewBinding implements Unbinder {
  private GuideDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backView;

  public GuideDetailActivity_ViewBinding( final GuideDetailActivity target, View source ) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType( source, R.id.text_help_guide_detail_title, "field 'titleText'", TextView.class );
    target.mRecyclerView = Utils.findRequiredViewAsType( source, R.id.recycler_help_guide_detail, "field 'mRecyclerView'", RecyclerView.class );
    view = Utils.findRequiredView( source, R.id.back_help_guide_detail, "method 'onClick'" );
    backView = view;
    // The debouncing listener filters out rapid repeat clicks before it forwards a click to the
    // activity's onClick.
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick( View clickedView ) {
        target.onClick( clickedView );
      }
    } );
  }

  @Override
  public void unbind() {
    GuideDetailActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if( target == null ) throw new IllegalStateException( "Bindings already cleared." );
    this.target = null;

    target.titleText = null;
    target.mRecyclerView = null;

    backView.setOnClickListener( null );
    backView = null;
  }
}
