package com.cp99.tz01.lottery.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新布局，与 HerticalSwipeRefreshLayout 相同：横向滑动留给子视图（如分类翻页）。
 */
public class FriendlySwipeRefreshLayout extends HerticalSwipeRefreshLayout {

    public FriendlySwipeRefreshLayout(Context context) {
        super(context);
    }

    public FriendlySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
