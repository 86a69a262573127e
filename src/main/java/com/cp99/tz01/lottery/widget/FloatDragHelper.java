package com.cp99.tz01.lottery.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Moves a floating view with the finger inside its parent and snaps it to the nearer side edge
 * when the finger lifts. Shared by DragFloatImage and DragFloatLinearLayout.
 */
class FloatDragHelper {

    private static final long SNAP_DURATION = 200;

    private final View view;
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private boolean dragging;

    FloatDragHelper(View view) {
        this.view = view;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    boolean isDragging() {
        return dragging;
    }

    /**
     * Follows one touch event. Returns true once the movement has become a drag.
     */
    boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                view.animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                if (!dragging) {
                    float dx = rawX - downRawX;
                    float dy = rawY - downRawY;
                    if (dx * dx + dy * dy > touchSlop * touchSlop) {
                        dragging = true;
                        if (view.getParent() != null) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                if (dragging) {
                    moveTo(view.getX() + rawX - lastRawX, view.getY() + rawY - lastRawY);
                }
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    snapToEdge();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void moveTo(float x, float y) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return;
        }
        float maxX = parent.getWidth() - view.getWidth();
        float maxY = parent.getHeight() - view.getHeight();
        view.setX(Math.max(0, Math.min(x, maxX)));
        view.setY(Math.max(0, Math.min(y, maxY)));
    }

    /**
     * Moves the view to the nearer of the parent's left and right edges, keeping it inside the
     * parent vertically.
     */
    void snapToEdge() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null || parent.getWidth() == 0) {
            return;
        }
        float maxX = parent.getWidth() - view.getWidth();
        float maxY = parent.getHeight() - view.getHeight();
        float centerX = view.getX() + view.getWidth() / 2f;
        float targetX = centerX < parent.getWidth() / 2f ? 0 : maxX;
        float targetY = Math.max(0, Math.min(view.getY(), maxY));
        view.animate().x(targetX).y(targetY).setDuration(SNAP_DURATION).start();
    }
}
