/*
 * Holds small view helpers for dp-to-pixel conversion, theme colour lookup, inflation without
 * attaching, and visibility toggles.
 */
package com.cp99.tz01.lottery.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static float dpToPx(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The result is dp × display density; for example, 16 dp at density 2.0 gives 32 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }

    public static int dpToPxRounded(float dp, Context context) {
        // Rounds to the nearest pixel, so 10.5 px becomes 11.
        return Math.round(dpToPx(dp, context));
    }

    public static int getThemeColor(int attr, int defaultColor, Context context) {
        // Looks the attribute up in the context's current theme.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attr});
        // defaultColor is returned when the theme does not define the attribute.
        int result = typedArray.getColor(0, defaultColor);
        typedArray.recycle();
        return result;
    }

    public static View inflateLayout(int layoutId, ViewGroup parent) {
        Context context = parent.getContext();
        // With attachToRoot false, the parent supplies the layout params but the view is not
        // added, so the caller (for example a RecyclerView adapter) must add it.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return view;
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static void setVisibleOrGone(View view, boolean doShow) {
        // GONE releases the view's layout space.
        view.setVisibility(doShow ? View.VISIBLE : View.GONE);
    }

    public static void setVisibleOrInvisible(View view, boolean doShow) {
        // INVISIBLE hides the view but keeps its layout space.
        view.setVisibility(doShow ? View.VISIBLE : View.INVISIBLE);
    }
}
