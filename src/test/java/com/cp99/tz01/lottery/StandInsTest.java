package com.cp99.tz01.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.divider.decoration.DividerDecoration;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import io.reactivex.functions.Consumer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The library stand-ins under stubs/java do their work. */
@RunWith(RobolectricTestRunner.class)
public class StandInsTest {
    private FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static ViewGroup descendant(View root, Class<?> type) {
        if (type.isInstance(root)) return (ViewGroup) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ViewGroup found = descendant(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static CustomTabEntity tab(final String title) {
        return new CustomTabEntity() {
            public String getTabTitle() { return title; }
            public int getTabSelectedIcon() { return android.R.drawable.star_on; }
            public int getTabUnselectedIcon() { return android.R.drawable.star_off; }
        };
    }

    @Test
    public void commonTabLayoutSwitchesFragments() {
        FragmentActivity activity = activity();
        LinearLayout root = new LinearLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        container.setId(0x1234);
        CommonTabLayout tabs = new CommonTabLayout(activity);
        root.addView(container);
        root.addView(tabs);
        activity.setContentView(root);
        ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(new Fragment(), new Fragment()));
        final List<String> calls = new ArrayList<>();
        tabs.setTabData(new ArrayList<>(Arrays.asList(tab("首页"), tab("购彩"))), activity, 0x1234, fragments);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            public void onTabSelect(int position) { calls.add("select" + position); }
            public void onTabReselect(int position) { calls.add("reselect" + position); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.get(0).isAdded() && !fragments.get(0).isHidden() && fragments.get(1).isHidden());
        ((View) withText(tabs, "购彩").getParent()).performClick();
        ((View) withText(tabs, "购彩").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("select1", "reselect1"), calls);
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(fragments.get(0).isHidden() && !fragments.get(1).isHidden());
    }

    @Test
    public void slidingTabLayoutFollowsPager() {
        FragmentActivity activity = activity();
        final ViewPager pager = new ViewPager(activity);
        pager.setId(0x2345);
        SlidingTabLayout tabs = new SlidingTabLayout(activity);
        LinearLayout root = new LinearLayout(activity);
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            public Fragment getItem(int position) { return new Fragment(); }
            public int getCount() { return 3; }
            public CharSequence getPageTitle(int position) { return "走势" + position; }
        });
        final List<Integer> selected = new ArrayList<>();
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            public void onTabSelect(int position) { selected.add(position); }
            public void onTabReselect(int position) { }
        });
        tabs.setViewPager(pager);
        tabs.notifyDataSetChanged();
        withText(tabs, "走势2").performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.asList(2), selected);
        tabs.setCurrentTab(1);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void timePickerReturnsChosenDateInRange() {
        FragmentActivity activity = activity();
        final Date[] chosen = new Date[1];
        Calendar start = Calendar.getInstance();
        start.set(2020, Calendar.MARCH, 10);
        Calendar end = Calendar.getInstance();
        end.set(2021, Calendar.MAY, 20);
        TimePickerView picker = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            public void onTimeSelect(Date date, View v) { chosen[0] = date; }
        }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定")
                .setTitleText("").setRangDate(start, end).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(true)
                .build();
        Calendar later = Calendar.getInstance();
        later.set(2023, Calendar.AUGUST, 25);
        picker.setDate(later);
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        NumberPicker year = (NumberPicker) descendant(content, NumberPicker.class);
        assertEquals(2021, year.getValue());
        withText(content, "确定").performClick();
        Calendar result = Calendar.getInstance();
        result.setTime(chosen[0]);
        assertEquals(2021, result.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, result.get(Calendar.MONTH));
        assertEquals(20, result.get(Calendar.DAY_OF_MONTH));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void optionsPickerReadsListWhenShown() {
        FragmentActivity activity = activity();
        final int[] chosen = {-1};
        List<String> items = new ArrayList<>();
        OptionsPickerView picker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int option2, int options3, View v) { chosen[0] = options1; }
        }).setTitleText("选择").setContentTextSize(17).build();
        picker.setPicker(items);
        picker.setSelectOptions(2);
        items.addAll(Arrays.asList("1800", "1850", "1900", "1950"));
        picker.show();
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(content, "确定").performClick();
        assertEquals(2, chosen[0]);
    }

    @Test
    public void dividerSpacesAllButLastItem() {
        FragmentActivity activity = activity();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { ((TextView) holder.itemView).setText("行" + position); }
            public int getItemCount() { return 3; }
        });
        list.addItemDecoration(new DividerDecoration.Builder(activity).colorResId(android.R.color.darker_gray)
                .sizeResId(android.R.dimen.app_icon_size).build());
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        int size = activity.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        Rect rect = new Rect();
        list.getDecoratedBoundsWithMargins(list.getChildAt(0), rect);
        assertEquals(list.getChildAt(0).getHeight() + size, rect.height());
        list.getDecoratedBoundsWithMargins(list.getChildAt(2), rect);
        assertEquals(list.getChildAt(2).getHeight(), rect.height());
    }

    @Test
    public void autoScrollViewPagerAdvances() {
        FragmentActivity activity = activity();
        AutoScrollViewPager pager = new AutoScrollViewPager(activity);
        pager.setId(0x3456);
        activity.setContentView(pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            public Fragment getItem(int position) { return new Fragment(); }
            public int getCount() { return 2; }
        });
        pager.setInterval(3000);
        pager.startAutoScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, pager.getCurrentItem());
        pager.stopAutoScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void rxPermissionsAsksAndEmitsAnswer() {
        FragmentActivity activity = activity();
        final List<Boolean> results = new ArrayList<>();
        Consumer<Boolean> collect = new Consumer<Boolean>() {
            public void accept(Boolean granted) { results.add(granted); }
        };
        new RxPermissions(activity).request(Manifest.permission.READ_PHONE_STATE).subscribe(collect);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        new RxPermissions(activity).request(Manifest.permission.READ_PHONE_STATE).subscribe(collect);
        assertEquals(Arrays.asList(false, true), results);
    }
}
