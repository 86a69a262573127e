/*
 * Groups three home page lists (banners, hot lottery entries and prizes) and only stores them, so
 * each getter returns null until its setter runs.
 */
package com.cp99.tz01.lottery.entity.homepage;

import java.util.ArrayList;
import java.util.List;

public class HomePageEntity {
    private List<HomeBannerEntity> bannerList;

    /**
     * Typed as ArrayList rather than List, so the setter accepts only an ArrayList.
     */
    private ArrayList<HomeHotEntity> lotteryList;

    /**
     * Prize elements are plain Object, so their structure is not fixed here.
     */
    private List<Object> prizeList;

    public List<HomeBannerEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<HomeBannerEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public ArrayList<HomeHotEntity> getLotteryList() {
        return lotteryList;
    }

    public void setLotteryList(ArrayList<HomeHotEntity> lotteryList) {
        this.lotteryList = lotteryList;
    }

    public List<Object> getPrizeList() {
        return prizeList;
    }

    public void setPrizeList(List<Object> prizeList) {
        this.prizeList = prizeList;
    }
}
