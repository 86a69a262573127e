/*
 * Declares the two sides of the home screen: View holds the callbacks a screen implements to show
 * login state, loading and error states, banners, notices, rankings and dialogs, and Presenter
 * holds the requests the screen makes. HomePresenter implements Presenter and calls back into
 * View, and Presenter extends LifecycleListener so it can follow the host's lifecycle.
 */
package com.cp99.tz01.lottery.ui.fragment.homePage;

import com.cp99.tz01.lottery.base.LifecycleListener;
import com.cp99.tz01.lottery.entity.homepage.HomeBannerEntity;
import com.cp99.tz01.lottery.entity.homepage.HomeHotEntity;
import com.cp99.tz01.lottery.entity.homepage.NoticeEntity;
import com.cp99.tz01.lottery.entity.homepage.PrizeRankingEntity;

import java.util.ArrayList;
import java.util.List;

public interface HomeContract {

    interface View {
        void showLoggedIn();

        void showLoggedOut();

        void showLoadError();

        void showContent();

        void hideLoading();

        /**
         * Lists arrive already unpacked from the home index response; the hot list is an ArrayList
         * so it can be passed on in a bundle.
         */
        void showHomeData(List<HomeBannerEntity> banners, ArrayList<HomeHotEntity> hots, List<Object> lotteries);

        /**
         * isForceUpdate is true only when the server marks the update as forced.
         */
        void showUpdateDialog(boolean isForceUpdate, String versionCode, String webLink, String content);

        void showActivityInfo(String imageUrl, String h5Url);

        void showRedPacketSwitch(boolean isEnabled);

        void showHotList(List<NoticeEntity> hotList);

        void showPrizeRanking(ArrayList<PrizeRankingEntity> prizeList);
    }

    /**
     * Getters return values cached from the last config load, so they can be null before
     * loadConfig succeeds.
     */
    interface Presenter extends LifecycleListener {
        void onRefresh();

        void loadHomeData();

        void loadConfig();

        void uploadToken();

        String getBalanceText();

        String getH5Url();

        String getActivityTitle();

        String getRuleDetailUrl();

        void checkVersion();

        String getActivityImage();

    }
}
