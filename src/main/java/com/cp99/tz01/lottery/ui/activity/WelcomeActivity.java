/*
 * Shows a full-screen guide that can be swiped, with one ImageView page per image in guideImages,
 * inside a ViewPager. Tapping the last page opens MainActivity and closes the guide.
 */
package com.cp99.tz01.lottery.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.ViewPagerAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *  引导页
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.viewpager_welcome)
    ViewPager bannerViewPager;

    /**
     * There is only one entry, so the only page is also the last one, and tapping it moves on to
     * MainActivity.
     */
    private static final int[] guideImages = {R.mipmap.bg_agent_center};

    private List<View> pages;
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleAndFullScreen();
        setContentView(R.layout.activity_welcome);

        //banner图
        pages = new ArrayList<>();
        ImageView bannerImage;
        // A single LayoutParams object is shared by every page, and each page fills the pager.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i=0; i<guideImages.length; i++) {
            bannerImage = new ImageView(this);
            bannerImage.setLayoutParams(layoutParams);
            bannerImage.setBackgroundResource(guideImages[i]);
            // Only the last page gets a click listener; earlier pages can only be swiped past.
            if (i == guideImages.length-1) {
                bannerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击进入主页
                        openActivity(MainActivity.class);
                        finish();
                    }
                });
            }
            pages.add(bannerImage);
        }

        pagerAdapter = new ViewPagerAdapter(pages);
        bannerViewPager.setAdapter(pagerAdapter);
    }

    private void hideTitleAndFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
