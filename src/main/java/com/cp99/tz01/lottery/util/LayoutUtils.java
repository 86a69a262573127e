/*
 * Builds RelativeLayout parameters for a banner that fills the parent's width and whose height
 * scales with the screen width.
 */
package com.cp99.tz01.lottery.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * @desc 布局工具类
 */
public class LayoutUtils {
    public static RelativeLayout.LayoutParams createBannerLayoutParams(Context context) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Height is screen width times the constant, truncated by the int cast; for example, 1080
        // × 0.3688853247794707 = 398.39…, which gives 398 px.
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.3688853247794707));
    }

}
