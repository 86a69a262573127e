// Library stand-in: own small code in place of FlycoTabLayout (com.flyco.tablayout), which the package registry does not serve.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Stand-in for FlycoTabLayout's CommonTabLayout: a row of equal tabs,
 * each an icon over a title taken from a CustomTabEntity. The selected tab shows its selected icon
 * and colour and a line under it; a tap selects the tab and tells the listener. Given fragments
 * and a container, it adds them all and shows only the selected one.
 * Attributes: tl_textSelectColor, tl_textUnselectColor, tl_textsize, tl_indicator_color,
 * tl_indicator_height, tl_iconVisible (res/values/stubs_attrs.xml).
 */
public class CommonTabLayout extends LinearLayout {
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private final int selectColor;
    private final int unselectColor;
    private final float textSize;
    private final int indicatorHeight;
    private final boolean iconVisible;
    private final Paint indicatorPaint = new Paint();
    private int currentTab;
    private OnTabSelectListener listener;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        selectColor = a.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, primaryColor(context));
        unselectColor = a.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, 0xFF666666);
        textSize = a.getDimension(R.styleable.CommonTabLayout_tl_textsize, 12 * getResources().getDisplayMetrics().scaledDensity);
        iconVisible = a.getBoolean(R.styleable.CommonTabLayout_tl_iconVisible, true);
        // With icons shown, the line under the selected tab defaults to no height in this stub, so
        // none is drawn; the library's default line is 2dp tall whatever the icon setting.
        indicatorHeight = a.getDimensionPixelSize(R.styleable.CommonTabLayout_tl_indicator_height,
                iconVisible ? 0 : Math.round(2 * density));
        indicatorPaint.setColor(a.getColor(R.styleable.CommonTabLayout_tl_indicator_color, selectColor));
        a.recycle();
    }

    /** The app's theme colour (colorPrimary), the default colour of the selected tab. */
    static int primaryColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, value, true)) {
            return value.data;
        }
        return 0xFFE0313B;
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        // An empty list just leaves the row without tabs here, whereas the library throws
        // IllegalStateException for a null or empty list.
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    /** Adds every fragment to the container (all hidden but the selected one), then sets the tabs. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        this.fragmentManager = fa.getSupportFragmentManager();
        this.fragments = fragments;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment);
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
        setTabData(tabEntitys);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Selects a tab (and shows its fragment) without telling the listener. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    private View createTab(final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        if (iconVisible) {
            int size = Math.round(24 * getResources().getDisplayMetrics().density);
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tab.addView(icon, new LayoutParams(size, size));
        }
        TextView title = new TextView(getContext());
        title.setText(tabEntities.get(position).getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        title.setGravity(Gravity.CENTER);
        tab.addView(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        return tab;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentTab;
            if (iconVisible) {
                CustomTabEntity entity = tabEntities.get(i);
                int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
                ImageView image = (ImageView) tab.getChildAt(0);
                if (icon != 0) {
                    image.setImageResource(icon);
                }
                image.setVisibility(icon != 0 ? VISIBLE : GONE);
            }
            tab.setSelected(selected);
            ((TextView) tab.getChildAt(tab.getChildCount() - 1)).setTextColor(selected ? selectColor : unselectColor);
        }
        if (fragmentManager != null && fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == currentTab) {
                    transaction.show(fragments.get(i));
                } else {
                    transaction.hide(fragments.get(i));
                }
            }
            transaction.commitAllowingStateLoss();
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The line jumps straight to the selected tab on redraw, whereas the library by default
        // slides it there with an animation.
        if (indicatorHeight > 0 && currentTab < getChildCount()) {
            View tab = getChildAt(currentTab);
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
