/*
 * Creates a guide label whose text comes from the constructor's string resource, drawn white at
 * 20sp, with the ic_guide_arrow_up image placed above it. It tells the GuideComponent host step 4,
 * fit position 32 and offsets -22 and 5.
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

public class TextArrowUpGuide implements GuideComponent {

    private int textRes;

    public TextArrowUpGuide(int textRes) {
        this.textRes = textRes;
    }

    @Override
    public int getStep() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return -22;
    }

    @Override
    public int getYOffset() {
        return 5;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        TextView tv = new TextView(inflater.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.white));
        // Only a positive id is used, so passing 0 gives an empty label instead of an exception
        // from the resource lookup.
        if (textRes > 0) {
            tv.setText(textRes);
        }
        Drawable drawable = ContextCompat.getDrawable(inflater.getContext(), R.mipmap.ic_guide_arrow_up);
        if (drawable != null) {
            // The image keeps its minimum size as explicit bounds, which setCompoundDrawables
            // requires. Passing it in the second (top) slot draws it above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
        }
        return tv;
    }
}
