// Library stand-in: own small code in place of FlycoTabLayout (com.flyco.tablayout), which the package registry does not serve.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Stand-in for FlycoTabLayout's SlidingTabLayout: a scrollable row of
 * titled tabs for a ViewPager (titles from the adapter's getPageTitle) with a line under the
 * current page that follows the pager. A tap moves the pager and tells the listener.
 * Attributes: tl_textSelectColor, tl_textUnselectColor, tl_textsize, tl_indicator_color,
 * tl_indicator_height, tl_tab_space_equal (res/values/stubs_attrs.xml).
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final int selectColor;
    private final int unselectColor;
    private final float textSize;
    private final int indicatorHeight;
    private final boolean tabSpaceEqual;
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private float currentOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        // The defaults differ from the library's: the selected text takes the app's primary colour
        // from CommonTabLayout.primaryColor and the unselected text a fixed grey, where
        // FlycoTabLayout uses white and a translucent white.
        selectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, CommonTabLayout.primaryColor(context));
        unselectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, 0xFF666666);
        textSize = a.getDimension(R.styleable.SlidingTabLayout_tl_textsize, 14 * getResources().getDisplayMetrics().scaledDensity);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_height, Math.round(2 * density));
        indicatorPaint.setColor(a.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, selectColor));
        tabSpaceEqual = a.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        a.recycle();
        setFillViewport(tabSpaceEqual);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Follows the given pager and builds the tabs from its adapter's titles. */
    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager adapter's page count and titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gives an empty tab row here, while the library's setViewPager
        // throws IllegalStateException when the pager or its adapter is null.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = Math.round(15 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            LinearLayout.LayoutParams params = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, params);
        }
        currentTab = Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0));
        currentOffset = 0;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        viewPager.setCurrentItem(currentTab);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The library also scrolls the strip to the current tab on every scroll step, but this
        // stub only moves the indicator here and scrolls the strip in updateTabs once a page is
        // selected.
        currentTab = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentOffset = 0;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == currentTab);
            tab.setTextColor(i == currentTab ? selectColor : unselectColor);
        }
        final View selected = tabsContainer.getChildAt(currentTab);
        if (selected != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (indicatorHeight <= 0 || tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
