package com.cp99.tz01.lottery.widget.guide;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 引导层上的一个部件（手指、箭头文字等），摆在高亮目标的某一边。
 */
public interface GuideComponent {
    /**
     * GuideView places an unknown step like ANCHOR_BOTTOM and an unknown fit like FIT_CENTER.
     */
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;

    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    /**
     * Side of the target the piece sits on: ANCHOR_LEFT, ANCHOR_TOP, ANCHOR_RIGHT or ANCHOR_BOTTOM.
     */
    int getStep();

    /**
     * Alignment along that side: FIT_START, FIT_END or FIT_CENTER.
     */
    int getFitPosition();

    /**
     * Horizontal shift in dp.
     */
    int getXOffset();

    /**
     * Vertical shift in dp.
     */
    int getYOffset();

    /**
     * Called once per component when the GuideView is built. The view is added at wrap_content
     * size.
     */
    View createView(LayoutInflater inflater);
}
