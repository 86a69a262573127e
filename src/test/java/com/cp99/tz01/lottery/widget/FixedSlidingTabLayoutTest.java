package com.cp99.tz01.lottery.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FixedSlidingTabLayoutTest {

    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(getContext());
            text.setText(getArguments().getString("title"));
            return text;
        }
    }

    @Test
    public void tabsFollowThePager() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        FixedSlidingTabLayout tabLayout = new FixedSlidingTabLayout(activity);
        ViewPager viewPager = new ViewPager(activity);
        viewPager.setId(View.generateViewId());
        root.addView(tabLayout, new LinearLayout.LayoutParams(600, 120));
        root.addView(viewPager, new LinearLayout.LayoutParams(600, 800));
        activity.setContentView(root);

        final List<String> events = new ArrayList<>();
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect " + position);
            }
        });
        final int[] scrolled = new int[1];
        tabLayout.setFixPageScrolledListener(new FixedSlidingTabLayout.OnFixedTabScrollListener() {
            @Override
            public void onFixPageScrolled(FixedSlidingTabLayout layout, int position, int positionOffset, int positionOffsetPixels, int scrollViewOffset) {
                scrolled[0]++;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        String[] titles = {"高频彩", "低频彩", "快乐彩", "六合彩", "PK拾"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (String title : titles) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        tabLayout.setupWithViewPager(viewPager, titles, activity, fragments);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(5, tabLayout.getTabCount());
        assertEquals("高频彩", viewPager.getAdapter().getPageTitle(0));
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        assertEquals("快乐彩", ((TextView) strip.getChildAt(2)).getText().toString());

        strip.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, viewPager.getCurrentItem());
        strip.getChildAt(2).performClick();
        tabLayout.setCurrentTab(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, viewPager.getCurrentItem());
        assertEquals("[select 2, reselect 2, select 0]", events.toString());
        assertTrue(scrolled[0] > 0);
    }
}
