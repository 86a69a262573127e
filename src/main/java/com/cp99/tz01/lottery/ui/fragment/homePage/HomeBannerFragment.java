/*
 * Shows home-page banners from the "data" argument in an auto-scrolling pager with a circle
 * indicator. Each page is a BannerFragment built from one banner entity. initView sizes the
 * container, creates the adapter, starts scrolling and then passes in the list. The outer fragment
 * and its inner adapter share fragmentCache: showBanners clears it and getItem fills it by
 * position, so each page fragment is built at most once per list.
 */
package com.cp99.tz01.lottery.ui.fragment.homePage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.entity.homepage.HomeBannerEntity;
import com.cp99.tz01.lottery.util.LayoutUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页顶部： 中间横幅
 *
 */
public class HomeBannerFragment extends BaseFragment {

    /**
     * Outer container whose size is replaced in initView by LayoutUtils.createBannerLayoutParams.
     */
    @BindView(R.id.layout_home_banner)
    RelativeLayout bannerLayout;
    @BindView(R.id.viewpager_homepage_main)
    AutoScrollViewPager bannerViewPager;
    @BindView(R.id.indicator_homepage_main)
    CirclePageIndicator indicator;

    /**
     * Created in setupBanner. showBanners creates it again if it is still missing.
     */
    private BannerPagerAdapter pagerAdapter;
    /**
     * Banner fragments are cached by position for the banner list shown; a new list clears it.
     */
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();

    private List<HomeBannerEntity> banners;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Null when there are no arguments, which leaves the pager with zero pages.
            banners = getArguments().getParcelableArrayList("data");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_banner, container, false);
    }

    @Override
    public void initView(View contentView) {
        bannerLayout.setLayoutParams(LayoutUtils.createBannerLayoutParams(getActivity()));
        setupBanner();
        showBanners(banners);
    }

    private void setupBanner() {
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        pagerAdapter = new BannerPagerAdapter(getChildFragmentManager());
        bannerViewPager.setAdapter(pagerAdapter);

        // The indicator reads the pager's adapter when attached, so the adapter must be set before
        // this call.
        indicator.setViewPager(bannerViewPager);

        // The interval is in milliseconds: 3 * 1000 = 3000, so the pager advances one page every 3
        // seconds.
        bannerViewPager.setInterval(3 * 1000);
        bannerViewPager.startAutoScroll();
    }

    /**
     * Clearing the cache before swapping lists keeps old pages from reappearing. For example,
     * going from [A, B] to [C, D] would otherwise return A's fragment again for position 0.
     */
    private void showBanners(List<HomeBannerEntity> banners) {
        if (pagerAdapter == null) {
            setupBanner();
        }
        fragmentCache.clear();
        pagerAdapter.setBanners(banners);
        // Notifies the pager that the count changed.
        pagerAdapter.notifyDataSetChanged();
    }


    /**
     * A non-static inner class, so it can reach the outer fragment's fragmentCache.
     */
    private class BannerPagerAdapter extends FragmentPagerAdapter {

        /**
         * Null until setBanners is called; getCount then reports 0.
         */
        private List<HomeBannerEntity> banners;

        public BannerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setBanners(List<HomeBannerEntity> banners) {
            this.banners = banners;
        }

        @Override
        public Fragment getItem(int position) {
            // The cache is keyed by position only, so it is valid only for the list that filled
            // it.
            Fragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                fragment = new BannerFragment();
                Bundle bundle = new Bundle();
                // Copies one banner's title, image URL, id, target URL and content type into the
                // page's arguments, each under its own key.
                bundle.putString("title", banners.get(position).getTitle());
                bundle.putString("pic", banners.get(position).getImgUrl());
                bundle.putString("id", banners.get(position).getId());
                bundle.putString("url", banners.get(position).getTargetUrl());
                bundle.putInt("type", banners.get(position).getContentType());
                fragment.setArguments(bundle);

                fragmentCache.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // A null list yields 0 pages instead of failing.
            return banners == null ? 0 : banners.size();
        }
    }

}
