/*
 * Draws a full-window tutorial overlay. A mask colour fills the view, and a circle or rounded
 * rectangle around the builder's target view is cleared unless overlay mode is on. Each component
 * view is placed on one side of that area. The builder supplies the target, shape, padding, flags
 * and components, and the constructor inflates one view per component, kept index-aligned with the
 * components list. show() attaches the overlay to the activity's decor view, onLayout recomputes
 * the target rectangle and positions the pieces, and dismiss() detaches it and notifies the
 * listener.
 */
package com.cp99.tz01.lottery.widget.guide;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cp99.tz01.lottery.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导层：盖住整个页面的半透明遮罩，目标视图处留出高亮，周围摆放引导部件。
 */
public class GuideView extends FrameLayout {

    private final GuideBuilder config;
    private final List<GuideComponent> components;
    private final List<View> componentViews = new ArrayList<>();
    private final Paint maskPaint = new Paint();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    private final int[] location = new int[2];
    private boolean cancelable;
    private boolean showing;

    GuideView(GuideBuilder builder) {
        // The builder's target view must be set before build(), since its context becomes this
        // view's context.
        super(builder.targetView.getContext());
        this.config = builder;
        this.components = new ArrayList<>(builder.components);
        this.cancelable = builder.cancelable;
        setWillNotDraw(false);
        setClickable(true);
        maskPaint.setColor(ContextCompat.getColor(getContext(), R.color.widget_guide_mask));
        // CLEAR turns every pixel it covers transparent; dispatchDraw uses it to cut the highlight
        // hole.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (GuideComponent component : components) {
            View view = component.createView(inflater);
            componentViews.add(view);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show(Activity activity) {
        // Keeps the same view from being added to the decor a second time.
        if (showing) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Added to the decor view with MATCH_PARENT, so it covers everything in the activity's
        // window.
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (config.animated) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(300).start();
        }
    }

    /**
     * Removes the overlay and tells the dismiss listener; a second call does nothing.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        // Cleared before the animation starts, so a second dismiss() during the 300 ms fade
        // returns early.
        showing = false;
        if (config.animated) {
            animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    removeFromParent();
                }
            }).start();
        } else {
            removeFromParent();
        }
        // Runs right away, so with animation the listener is told before the view has been removed
        // from its parent.
        if (config.dismissListener != null) {
            config.dismissListener.onDismiss(this);
        }
    }

    private void removeFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dismisses when the finger lifts, not on down, so the tap completes before the overlay
        // goes.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && cancelable) {
            dismiss();
        }
        // The guide takes every touch so nothing under it reacts while it shows.
        return true;
    }

    private void updateTargetRect() {
        View target = config.targetView;
        getLocationInWindow(location);
        // Taking the negative of this view's window position and adding the target's window
        // position gives the target in this view's coordinates: with this view at (0, 0), the
        // target at (100, 300), size 200x80 and padding 8, the rectangle is (92, 292, 308, 388).
        int left = -location[0];
        int top = -location[1];
        target.getLocationInWindow(location);
        left += location[0];
        top += location[1];
        targetRect.set(left - config.padding, top - config.padding,
                left + target.getWidth() + config.padding, top + target.getHeight() + config.padding);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputed on every layout, so the highlight and the pieces follow the target if it has
        // moved; children keep the sizes measured by FrameLayout.
        updateTargetRect();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < componentViews.size(); i++) {
            View view = componentViews.get(i);
            // components and componentViews share indices because the constructor added the views
            // in component order.
            GuideComponent component = components.get(i);
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            float x;
            float y;
            switch (component.getStep()) {
                case GuideComponent.ANCHOR_LEFT:
                    x = targetRect.left - w;
                    y = alignVertically(component.getFitPosition(), h);
                    break;
                case GuideComponent.ANCHOR_RIGHT:
                    x = targetRect.right;
                    y = alignVertically(component.getFitPosition(), h);
                    break;
                case GuideComponent.ANCHOR_TOP:
                    x = alignHorizontally(component.getFitPosition(), w);
                    y = targetRect.top - h;
                    break;
                case GuideComponent.ANCHOR_BOTTOM:
                // Any unknown side is treated as below the target.
                default:
                    x = alignHorizontally(component.getFitPosition(), w);
                    y = targetRect.bottom;
                    break;
            }
            // Offsets are in dp: an x offset of 10 at density 3.0 moves the piece 30 px.
            int left = Math.round(x + component.getXOffset() * density);
            int top = Math.round(y + component.getYOffset() * density);
            view.layout(left, top, left + w, top + h);
        }
    }

    private float alignVertically(int fit, int h) {
        switch (fit) {
            case GuideComponent.FIT_START:
                return targetRect.top;
            case GuideComponent.FIT_END:
                return targetRect.bottom - h;
            case GuideComponent.FIT_CENTER:
            // Unknown fit values centre the piece on the target's middle.
            default:
                return targetRect.centerY() - h / 2f;
        }
    }

    private float alignHorizontally(int fit, int w) {
        switch (fit) {
            case GuideComponent.FIT_START:
                return targetRect.left;
            case GuideComponent.FIT_END:
                return targetRect.right - w;
            case GuideComponent.FIT_CENTER:
            default:
                return targetRect.centerX() - w / 2f;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // An offscreen layer makes CLEAR cut a hole only in the mask just drawn, not in the window
        // content underneath.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (!config.overlay) {
            if (config.shape == GuideBuilder.SHAPE_CIRCLE) {
                // The circle always spans the padded rectangle's longer side: a 216x96 rectangle
                // with a radius setting of 50 gets radius 108.
                float radius = Math.max(config.highlightRadius,
                        Math.max(targetRect.width(), targetRect.height()) / 2f);
                canvas.drawCircle(targetRect.centerX(), targetRect.centerY(), radius, clearPaint);
            } else {
                // The corner radius is capped at half the shorter side: with a 96 px height and a
                // setting of 60 the corners use 48.
                float radius = Math.min(config.highlightRadius, Math.min(targetRect.width(), targetRect.height()) / 2f);
                canvas.drawRoundRect(targetRect, radius, radius, clearPaint);
            }
        }
        canvas.restoreToCount(layer);
        // Children draw after the layer is restored, so the guide pieces sit on top of the mask
        // and are never cleared.
        super.dispatchDraw(canvas);
    }
}
