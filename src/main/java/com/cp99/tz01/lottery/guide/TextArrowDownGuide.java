/*
 * Builds a guide element made of a white 20sp label, taken from the string resource given to the
 * constructor, with the ic_guide_arrow_down image drawn below the text. It reports step 2, fit
 * position 32 and fixed offsets to the GuideComponent host.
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

public class TextArrowDownGuide implements GuideComponent {

    private int textRes;

    public TextArrowDownGuide(int textRes) {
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
        return -12;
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
        // Resource ids are positive, so 0 or less means no text. Calling setText with 0 would
        // throw, since no string resource has that id.
        if (textRes > 0) {
            tv.setText(textRes);
        }
        Drawable drawable = ContextCompat.getDrawable(inflater.getContext(), R.mipmap.ic_guide_arrow_down);
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's bounds as they stand, so they are set from
            // its minimum size first. A drawable whose bounds were never set has empty bounds and
            // does not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, null, drawable);
        }
        return tv;
    }
}
