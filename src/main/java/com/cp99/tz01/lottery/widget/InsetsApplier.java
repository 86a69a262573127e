/*
 * Passes system window insets down to the children of a host ViewGroup, trimming each child's
 * share by its gravity and size. applyWindowInsets stores the latest insets, sends each current
 * child an adjusted copy and returns the insets with the system window part consumed. The addView
 * methods give each newly added child its adjusted insets before handing the add to the ViewHost,
 * but only once insets have been received.
 */
package com.cp99.tz01.lottery.widget;

import android.annotation.TargetApi;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public class InsetsApplier {
    /**
     * Supplies the parent ViewGroup, per-child gravity and the real add operations, which this
     * class only wraps.
     */
    private ViewHost host;
    /**
     * Null until the first applyWindowInsets, and while it is null the add paths skip inset
     * handling.
     */
    private WindowInsets insets;

    public interface ViewHost {
        void addView(View view, int index, ViewGroup.LayoutParams params);

        boolean addViewUpdatable(View view, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout);

        int getGravity(ViewGroup.LayoutParams params);

        ViewGroup getParentView();
    }

    public InsetsApplier(ViewHost host) {
        this.host = host;
    }

    @TargetApi(21)
    public WindowInsets applyWindowInsets(WindowInsets insets) {
        this.insets = insets;

        ViewGroup viewGroup = this.host.getParentView();

        int layoutDirection = ViewCompat.getLayoutDirection(viewGroup);
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            applyInsetsToView(layoutDirection, view, view.getLayoutParams());
        }
        // The system window part is returned as consumed because the children have already
        // received their share.
        return insets.consumeSystemWindowInsets();
    }

    /**
     * Insets are dispatched before the host adds the view, so the child already holds them when it
     * joins the parent.
     */
    public void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        if (insets != null) {
            applyInsetsToViewWithParent(view, layoutParams);
        }
        host.addView(view, index, layoutParams);
    }

    public boolean addViewUpdatable(View view, int index, ViewGroup.LayoutParams layoutParams, boolean preventRequestLayout) {
        if (insets != null) {
            applyInsetsToViewWithParent(view, layoutParams);
        }
        return host.addViewUpdatable(view, index, layoutParams, preventRequestLayout);
    }

    @TargetApi(20)
    private void applyInsetsToView(int layoutDirection, View view, ViewGroup.LayoutParams layoutParams) {
        int viewGravity = host.getGravity(layoutParams);
        // Relative gravity such as start or end is resolved to left or right for the given layout
        // direction, so the bit tests below see absolute edges.
        int absoluteGravity = GravityCompat.getAbsoluteGravity(viewGravity, layoutDirection);
        int innerLeftWindowInset = insets.getSystemWindowInsetLeft();
        int innerRightWindowInset = insets.getSystemWindowInsetRight();
        // Only views that do not fill the width and are pulled to an edge keep that edge's inset
        if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            // Example: with side insets left 0 and right 48, a MATCH_PARENT child gets 0 and 48
            // unchanged, while a narrower child whose gravity lacks the bit checked for an edge
            // has that edge set to 0.
            if ((absoluteGravity & 2) == 0) {
                innerLeftWindowInset = 0;
            }

            if ((absoluteGravity & 4) == 0) {
                innerRightWindowInset = 0;
            }
        }

        int innerTopWindowInset = insets.getSystemWindowInsetTop();
        int innerBottomWindowInset = insets.getSystemWindowInsetBottom();
        // The same rule applies vertically, using the gravity bits checked for the top and bottom
        // edges.
        if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            if ((absoluteGravity & 0x20) == 0) {
                innerTopWindowInset = 0;
            }

            if ((absoluteGravity & 0x40) == 0) {
                innerBottomWindowInset = 0;
            }
        }

        // A new insets object is built for this child alone, so the stored insets stay intact for
        // the next child.
        WindowInsets insetsToAdd = insets.replaceSystemWindowInsets(
                innerLeftWindowInset,
                innerTopWindowInset,
                innerRightWindowInset,
                innerBottomWindowInset);

        view.dispatchApplyWindowInsets(insetsToAdd);
    }

    /**
     * Uses the parent's layout direction, as applyWindowInsets does, since the new view is not yet
     * attached.
     */
    private void applyInsetsToViewWithParent(View view, ViewGroup.LayoutParams layoutParams) {
        applyInsetsToView(ViewCompat.getLayoutDirection(host.getParentView()), view, layoutParams);
    }
}
