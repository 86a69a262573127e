package com.cp99.tz01.lottery.widget.guide;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导的配置：高亮哪个视图、高亮形状，以及围绕它摆放的部件。build() 得到 GuideView。
 */
public class GuideBuilder {

    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_ROUND_RECT = 1;

    /**
     * Package-private so GuideView reads the settings directly. A target view must be set before
     * build(), because GuideView takes its Context from it.
     */
    View targetView;
    int highlightRadius;
    /**
     * Every other setting starts at zero or false: no padding, square corners, not cancelable, a
     * hole over the target, no fade.
     */
    int shape = SHAPE_ROUND_RECT;
    int padding;
    boolean cancelable;
    boolean overlay;
    boolean animated;
    GuideDismissListener dismissListener;
    /**
     * Components keep the order they were added in. GuideView copies this list in its constructor,
     * so later addGuide calls don't reach an already built view.
     */
    final List<GuideComponent> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * Corner radius of a SHAPE_ROUND_RECT highlight, in px; a SHAPE_CIRCLE highlight is at least
     * this big.
     */
    public GuideBuilder setHighlightRadius(int radius) {
        this.highlightRadius = radius;
        return this;
    }

    /**
     * SHAPE_CIRCLE or SHAPE_ROUND_RECT.
     */
    public GuideBuilder setShape(int shape) {
        // Any value other than SHAPE_CIRCLE is drawn as a rounded rectangle.
        this.shape = shape;
        return this;
    }

    /**
     * Space between the target's edges and the highlight, in px.
     */
    public GuideBuilder setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /**
     * Whether a tap anywhere closes the guide.
     */
    public GuideBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * true: the mask covers the target too; false: the target shows through a hole.
     */
    public GuideBuilder setOverlay(boolean overlay) {
        this.overlay = overlay;
        return this;
    }

    /**
     * Whether the guide fades in and out.
     */
    public GuideBuilder setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public GuideBuilder setDismissListener(GuideDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public GuideBuilder addGuide(GuideComponent component) {
        components.add(component);
        return this;
    }

    public GuideView build() {
        return new GuideView(this);
    }

    public interface GuideDismissListener {
        /**
         * The argument is the GuideView being dismissed.
         */
        void onDismiss(ViewGroup overlay);
    }
}
