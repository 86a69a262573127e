/*
 * Drives the home screen by reading login state from stored preferences and fetching home data,
 * notices, prize rankings, system config, an IM token and the latest app version through the
 * shared API service. Every request runs on the io scheduler, delivers on the main thread and
 * registers its Disposable in subscriptions. The five-minute ranking poll lives in
 * pollSubscription, so a new home load can cancel it without touching other requests. Config
 * values are cached in fields that the getters return, so they are null until loadConfig has
 * succeeded. onDestroy clears both containers and nulls the view, so view-facing calls require
 * that it has not run.
 */
package com.cp99.tz01.lottery.ui.fragment.homePage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.ApiResponse;
import com.cp99.tz01.lottery.entity.RongyunToken;
import com.cp99.tz01.lottery.entity.feedback.ConfigItemEntity;
import com.cp99.tz01.lottery.entity.homepage.AnnounceEssayList;
import com.cp99.tz01.lottery.entity.homepage.HomePageEntity;
import com.cp99.tz01.lottery.entity.homepage.LatestVersion;
import com.cp99.tz01.lottery.entity.homepage.PrizeRankingListEntity;
import com.cp99.tz01.lottery.entity.request.AnnounceEssayRequest;
import com.cp99.tz01.lottery.entity.request.PackNameRequest;
import com.cp99.tz01.lottery.iMlib.ImManager;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.RequestHeaders;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomePresenter implements HomeContract.Presenter {

    /**
     * Used for preferences, request headers, resources and IM connection.
     */
    private final Context context;
    /**
     * Set to null in onDestroy; every callback dereferences it without a check.
     */
    private HomeContract.View view;
    private CompositeDisposable subscriptions;

    private String h5Url;
    private String activityTitle; //活动标题
    private String ruleDetailUrl; // 活动详情链接
    private String activityImage; //活动详情图片链接

    // 登录IM服务器重试
    private final int MAX_TOKEN_RETRY = 10;
    /**
     * Counts IOException retries of the token request and is reset only by a successful response;
     * with a delay of 3000 + count * 1000 ms, the first retry waits 4000 ms and the tenth waits
     * 13000 ms.
     */
    private int tokenRetryCount = 0;
    private int tokenRetryDelay = 0;
    /**
     * Allows three retries of the config request, waiting 3000, 6000 and then 9000 ms (count *
     * 3000).
     */
    private final int MAX_CONFIG_RETRY = 3;

    // 查询配置信息重试
    private int configRetryCount = 0;

    // 红包开关
    private boolean redPacketEnabled;

    /**
     * Kept apart from subscriptions so requestHomeData can cancel the old poll without cancelling
     * unrelated requests.
     */
    private CompositeDisposable pollSubscription;

    public HomePresenter(Context context, HomeContract.View view) {
        this.context = context;
        this.view = view;
        subscriptions = new CompositeDisposable();
        pollSubscription = new CompositeDisposable();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Disposing before the view is nulled stops in-flight callbacks from being delivered to a
        // null view; clear still lets the containers accept later additions.
        subscriptions.clear();
        pollSubscription.clear();
        view = null;
    }

    @Override
    public void onRefresh() {
        // The user counts as logged in only when both the token and the user id are non-empty.
        String token = AppSettings.TokenPrefs.get(context);
        String userId = AppSettings.UserIdPrefs.get(context);
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) { // 登出状态
            view.showLoggedOut();
        } else { // 登录状态
            view.showLoggedIn(); // 显示余额及利润中心
        }
    }

    @Override
    public void loadHomeData() {
        requestHomeData();
    }

    @Override
    public String getBalanceText() {
        // Prefixes the localized currency unit to the stored balance string, e.g. unit followed by
        // "100.00".
        return context.getResources().getString(R.string.unit_monty) + AppSettings.BalancePrefs.get(context);
    }

    @Override
    public String getH5Url() {
        // Holds the "h5Url" config value, or null until loadConfig has processed it.
        return h5Url;
    }

    @Override
    public String getActivityTitle() {
        return activityTitle;
    }

    @Override
    public String getRuleDetailUrl() {
        return ruleDetailUrl;
    }

    @Override
    public String getActivityImage() {
        return activityImage;
    }

    private void requestHomeData() {
        // Cancels any running ranking poll first, so repeated home loads never leave several
        // 300-second timers running at once.
        pollSubscription.clear();
        ApiManager.getInstance().getApiService().getHomeIndex(RequestHeaders.buildHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        handleHomeData((HomePageEntity) o);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable b) {
                        subscriptions.add(b);
                    }

                    public void handleHomeData(HomePageEntity homePageEntity) {
                        view.hideLoading();
                        // A null body only hides the loading state and starts neither the notice
                        // request nor the poll.
                        if (null != homePageEntity) {
                            view.showContent();
                            view.showHomeData(homePageEntity.getBannerList(), homePageEntity.getLotteryList(), homePageEntity.getPrizeList());

                            // Requests page 1 with up to 100 entries of type "02"; the result
                            // feeds showHotList.
                            loadPrizeList("02", 1, 100);

                            //每5分钟轮询一次中奖排行
                            pollSubscription.add(Observable.interval(0L, 300L, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.trampoline())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) {
                                            loadPrizeRanking();
                                        }
                                    }));
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    @Override
                    public void onHandleError(String message) {
                        // On failure the content area is still shown, with the error state on top,
                        // instead of staying in loading.
                        view.hideLoading();
                        view.showContent();
                        view.showLoadError();
                    }

                });
    }

    /**
     * Polled ranking refresh whose errors are swallowed, so the last shown ranking remains on
     * screen after a failed request.
     */
    private void loadPrizeRanking() {
        ApiManager.getInstance().getApiService().queryPrizeRankingList(RequestHeaders.buildHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false, false) {
                    @Override
                    public void onHandleSuccess(Object result) {
                        handlePrizeRanking((PrizeRankingListEntity) result);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        subscriptions.add(d);
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    @Override
                    public void onHandleError(String message) {

                    }

                    public void handlePrizeRanking(PrizeRankingListEntity rankingList) {
                        // An empty or missing list leaves the current ranking untouched instead of
                        // clearing it.
                        if (null != rankingList && null != rankingList.getPrizeRankingList() && rankingList.getPrizeRankingList().size() > 0) {
                            view.showPrizeRanking(rankingList.getPrizeRankingList());
                        }
                    }
                });
    }

    /**
     * Builds a paged notice request from type, page number and page size, and shows only non-empty
     * results.
     */
    private void loadPrizeList(String type, int current, int size) {
        AnnounceEssayRequest requestBody = new AnnounceEssayRequest();
        requestBody.setType(type);
        requestBody.setCurrent(current);
        requestBody.setSize(size);
        ApiManager.getInstance().getApiService().queryAnnounceEssayList(RequestHeaders.buildHeaders(context), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false, false) {
                    @Override
                    public void onHandleSuccess(Object result) {
                        handleHotList((AnnounceEssayList) result);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        subscriptions.add(d);
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    @Override
                    public void onHandleError(String message) {

                    }

                    public void handleHotList(AnnounceEssayList announceEssayList) {
                        // An empty result keeps the previously shown hot list.
                        if (null != announceEssayList && null != announceEssayList.getList() && announceEssayList.getList().size() > 0) {
                            view.showHotList(announceEssayList.getList());
                        }
                    }
                });
    }

    @Override
    public void loadConfig() {
        // Fetches the system config with linear-backoff retries, applies each entry to preferences
        // or cached fields in doOnNext, and then tells the view about the red packet switch.
        ApiManager.getInstance().getApiService().querySystemConfig(RequestHeaders.buildHeaders(context))
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> observable) {
                        // Emitting a value from the returned source resubscribes to the request,
                        // and returning an error ends the chain with that error.
                        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) {
                                Logger.info(throwable.toString());
                                // Only IOExceptions are retried; any other throwable, or a fourth
                                // IOException, goes straight to onHandleError.
                                if (throwable instanceof IOException && configRetryCount < MAX_CONFIG_RETRY) {
                                    configRetryCount++;
                                    // The delay grows with the attempt: 3000 ms, then 6000 ms,
                                    // then 9000 ms.
                                    return Observable.just(Integer.valueOf(1)).delay(configRetryCount * 3000, TimeUnit.MILLISECONDS);
                                }
                                return Observable.error(throwable);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ApiResponse<List<ConfigItemEntity>>>() {
                    @Override
                    public void accept(ApiResponse<List<ConfigItemEntity>> listApiResponse) {
                        if (null != listApiResponse && null != listApiResponse.getData()) {
                            List<ConfigItemEntity> list = listApiResponse.getData();
                            if (list != null && list.size() > 0) {
                                for (ConfigItemEntity entity : list) {
                                    // Keys not listed here are skipped without effect.
                                    switch (entity.getKey()) {
                                        case "REGISTER_NEED_EXPEND_CODE":
                                            break;
                                        case "REGISTER_NEED_EXPEND_CODE_TX":
                                            // Only the string "1" counts as true; any other value,
                                            // including null, stores false.
                                            AppSettings.RegisterNeedExpendCodeTxPrefs.save("1".equals(entity.getValue()), context);
                                            break;
                                        case "TEST_PLAY_MONEY":
                                            AppSettings.LoginPrefs.save(entity.getValue(), context);
                                            break;
                                        case "RED_PACKET_SWITCH":
                                            AppSettings.RedPacketSwitchPrefs.save("1".equals(entity.getValue()), context);
                                            // Also cached in the field because handleConfig reads
                                            // it to decide whether to show the activity banner.
                                            redPacketEnabled = "1".equals(entity.getValue());
                                            break;
                                        case "chatRoomId":
                                            ImManager.setChatRoomId(entity.getValue());
                                            break;
                                        case "activityH5Img":
                                            activityImage = entity.getValue();
                                            break;
                                        case "activityRuleDetailUrl":
                                            ruleDetailUrl = entity.getValue();
                                            break;
                                        case "h5Url":
                                            h5Url = entity.getValue();
                                            break;
                                        case "activityTitle":
                                            activityTitle = entity.getValue();
                                            break;
                                        case "AGENT_LEVEL_SWITCH":
                                            AppSettings.SettingsPrefs.save("1".equals(entity.getValue()), context);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false, false) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        handleConfig((List<ConfigItemEntity>) o);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable b) {
                        subscriptions.add(b);
                    }

                    @Override
                    public void onHandleComplete() {
                    }

                    @Override
                    public void onHandleError(String message) {

                    }

                    public void handleConfig(List<ConfigItemEntity> configList) {
                        // Resetting only here gives the next loadConfig call the full three
                        // retries after a success.
                        configRetryCount = 0; // 重置重试次数

                        view.showRedPacketSwitch(redPacketEnabled);
                        // Activity image and link are shown only when the red packet switch is on;
                        // otherwise only the switch state is pushed.
                        if (redPacketEnabled) {
                            view.showActivityInfo(activityImage, h5Url);
                        }
                    }
                });
    }

    @Override
    public void uploadToken() {
        // Skips the request when no user id is stored or the IM client is already connected.
        if (AppSettings.UserIdPrefs.get(context).isEmpty() || ImManager.isConnected()) {
            return;
        }
        // Uses signed headers, unlike the other requests in this class.
        ApiManager.getInstance().getApiService().getRongyunToken(RequestHeaders.buildSignedHeaders(context))
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> observable) {
                        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) {
                                Logger.info(throwable.toString());
                                if (throwable instanceof IOException && tokenRetryCount < MAX_TOKEN_RETRY) {
                                    tokenRetryCount++;
                                    // For example, tokenRetryCount 3 gives 3000 + 3 * 1000 = 6000
                                    // ms before the next attempt.
                                    tokenRetryDelay = 3000 + (tokenRetryCount * 1000);
                                    return Observable.just(Integer.valueOf(1)).delay(tokenRetryDelay, TimeUnit.MILLISECONDS);
                                }
                                return Observable.error(throwable);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false, false) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        handleToken((RongyunToken) o);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable b) {
                        subscriptions.add(b);
                    }

                    @Override
                    public void onHandleComplete() {
                    }

                    @Override
                    public void onHandleError(String message) {

                    }

                    public void handleToken(RongyunToken data) {
                        // Clearing both counters lets a later uploadToken retry ten times again.
                        tokenRetryCount = 0;
                        tokenRetryDelay = 0;

                        if (null != data) {
                            // A null body means the IM connection is not attempted.
                            ImManager.connect(data.getToken(), context);
                        }
                    }
                });
    }

    @Override
    public void checkVersion() {
        // Cleared before the request, so the flag stays false unless a newer build is actually
        // found.
        AppSettings.HasNewVersionPrefs.save(false, context);
        final PackNameRequest requestBody = new PackNameRequest();
        // Sends a fixed package name, not one read from the running app.
        requestBody.setPackName("com.tg9.xwc.cash");
        ApiManager.getInstance().getApiService().getLatestVersion(RequestHeaders.buildHeaders(context), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false, false) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        handleLatestVersion((LatestVersion) o);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable b) {
                        subscriptions.add(b);
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    @Override
                    public void onHandleError(String message) {

                    }

                    public void handleLatestVersion(LatestVersion data) {
                        if (null != data) {
                            handleVersion(data);
                        }
                    }
                });
    }

    private void handleVersion(LatestVersion latestVersion) {
        // Compares the installed version code with the server's build number; an empty build
        // string skips the check.
        int versionCode = AppUtils.getVersionCode(context);
        if (!TextUtils.isEmpty(latestVersion.getBuild())) {
            try {
                // For example, installed 12 and server build "15" sets the flag and shows the
                // dialog, while "12" or "10" does nothing.
                if (versionCode < Integer.parseInt(latestVersion.getBuild())) {
                    AppSettings.HasNewVersionPrefs.save(true, context);
                    // Forced only when updateForce is exactly "1"; every other value shows an
                    // optional update.
                    if ("1".equals(latestVersion.getUpdateForce())) {
                        view.showUpdateDialog(true, latestVersion.getVersion(), latestVersion.getSoftUrl(), latestVersion.getVersionDesc());
                    } else {
                        view.showUpdateDialog(false, latestVersion.getVersion(), latestVersion.getSoftUrl(), latestVersion.getVersionDesc());
                    }
                }
            } catch (Exception e) {
                // A non-numeric build string lands here and is only logged, so no dialog is shown.
                Logger.info(e.getMessage());
            }
        }
    }
}
