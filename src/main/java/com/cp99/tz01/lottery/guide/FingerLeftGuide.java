/*
 * Supplies one guide element to the GuideComponent host. It reports fixed step, fit position and
 * x/y offset values and builds a view holding the ic_home_guide_finger image, which slides back
 * and forth.
 */
package com.cp99.tz01.lottery.guide;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.guide.GuideComponent;

public class FingerLeftGuide implements GuideComponent {

    @Override
    public int getStep() {
        return 1;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return 10;
    }

    @Override
    public int getYOffset() {
        return -10;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        ImageView iv = new ImageView(inflater.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(params);
        iv.setImageResource(R.mipmap.ic_home_guide_finger);

        // Animates translationX from -20 to 20 and back to -20 in 1500 ms, repeating forever. Each
        // cycle ends where it starts, so RESTART loops without a jump, and the animation is
        // already running before the view is returned.
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "translationX", -20.0f, 20.0f, -20.0f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
        return iv;
    }
}
