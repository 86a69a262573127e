/*
 * Gives the GuideComponent host step 3, fit position 32 and offsets -10 and -25, and builds an
 * ImageView of the ic_home_guide_finger_right image that moves side to side for as long as it
 * exists.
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

public class FingerRightLowGuide implements GuideComponent {
    @Override
    public int getStep() {
        return 3;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return -10;
    }

    @Override
    public int getYOffset() {
        return -25;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        ImageView iv = new ImageView(inflater.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(params);
        iv.setImageResource(R.mipmap.ic_home_guide_finger_right);

        // Keyframes -20, 20, -20 make each 1500 ms pass start and end at the same shift, so the
        // infinite RESTART repeat has no visible jump. The animation begins here, before the
        // caller attaches the view.
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "translationX", -20.0f, 20.0f, -20.0f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
        return iv;
    }
}
