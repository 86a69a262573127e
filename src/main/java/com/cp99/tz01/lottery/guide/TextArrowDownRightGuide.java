/*
 * Produces a white 20sp text label from the constructor's string resource with the
 * ic_guide_arrow_down image under it. For the GuideComponent host it reports step 2, fit position
 * 32, x offset 12 and y offset -5.
 */
package com.cp99.tz01.lottery.guide;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.guide.GuideComponent;

public class TextArrowDownRightGuide implements  GuideComponent {

    private int textRes;

    public TextArrowDownRightGuide(int textRes) {
        this.textRes = textRes;
    }

    @Override
    public int getStep() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 12;
    }

    @Override
    public int getYOffset() {
        return -5;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        TextView tv = new TextView(inflater.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.white));
        // A textRes of 0 or less leaves the label empty, since setText with a non-existent
        // resource id throws.
        if (textRes > 0) {
            tv.setText(textRes);
        }
        Drawable drawable = ContextCompat.getDrawable(inflater.getContext(), R.mipmap.ic_guide_arrow_down);
        if (drawable != null) {
            // The bounds span the drawable's minimum width and height, because
            // setCompoundDrawables draws only within bounds already set. The bottom slot puts the
            // image beneath the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, null, drawable);
        }
        return tv;
    }
}
