package com.cp99.tz01.lottery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 可横向滑动的标签栏，与 ViewPager 联动：点标签翻页，翻页时标签跟着滚动，当前标签下画一条指示线。
 * Page scrolling is also reported through OnFixedTabScrollListener, so the page can keep a pinned
 * copy of the first tab at the left edge.
 */
public class FixedSlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    private final int selectedColor;
    private final int unselectedColor;

    private ViewPager viewPager;
    private int currentTab;
    private float currentPositionOffset;
    private int lastScrollX;
    private OnTabSelectListener onTabSelectListener;
    private OnFixedTabScrollListener fixedTabScrollListener;

    public FixedSlidingTabLayout(Context context) {
        this(context, null);
    }

    public FixedSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = Math.round(2 * density);
        tabPadding = Math.round(14 * density);
        selectedColor = ContextCompat.getColor(context, R.color.widget_tab_selected);
        unselectedColor = ContextCompat.getColor(context, R.color.widget_tab_unselected);
        indicatorPaint.setColor(selectedColor);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Gives the pager an adapter over the fragments, titled by titles, and builds one tab per
     * title.
     */
    public void setupWithViewPager(ViewPager viewPager, String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
        this.viewPager = viewPager;
        viewPager.setAdapter(new InnerPagerAdapter(activity.getSupportFragmentManager(), fragments, titles));
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        buildTabs(titles);
    }

    private void buildTabs(String[] titles) {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = tabsContainer.indexOfChild(v);
                    if (position < 0 || viewPager == null) {
                        return;
                    }
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                    } else if (onTabSelectListener != null) {
                        onTabSelectListener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        currentTab = viewPager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabSelection(currentTab);
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public void setCurrentTab(int currentTab) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    public void setFixPageScrolledListener(OnFixedTabScrollListener listener) {
        this.fixedTabScrollListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
        if (fixedTabScrollListener != null) {
            fixedTabScrollListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            fixedTabScrollListener.onFixPageScrolled(this, position, Math.round(positionOffset * 100),
                    positionOffsetPixels, lastScrollX);
        }
    }

    /**
     * A page reached by a tap, a swipe or setCurrentTab is reported as selected.
     */
    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelect(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? selectedColor : unselectedColor);
        }
    }

    /**
     * Keeps the current tab (moving with the page offset) in the middle of the strip.
     */
    private void scrollToCurrentTab() {
        if (tabsContainer.getChildCount() == 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        int offset = (int) (currentPositionOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset + tab.getWidth() / 2 - getWidth() / 2;
        if (newScrollX != lastScrollX) {
            scrollTo(newScrollX, 0);
            lastScrollX = getScrollX();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentPositionOffset > 0 && currentTab < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        float inset = tabPadding;
        canvas.drawRect(left + inset, getHeight() - indicatorHeight, right - inset, getHeight(), indicatorPaint);
    }

    /**
     * 页面滚动回调。
     */
    public interface OnFixedTabScrollListener {
        /**
         * positionOffset is in hundredths of a page; scrollViewOffset is the strip's scroll
         * position in px.
         */
        void onFixPageScrolled(FixedSlidingTabLayout tabLayout, int position, int positionOffset, int positionOffsetPixels, int scrollViewOffset);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    private static class InnerPagerAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<Fragment> fragments;
        private final String[] titles;

        InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
