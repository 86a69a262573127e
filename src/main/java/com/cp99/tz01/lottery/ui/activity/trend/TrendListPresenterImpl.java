/*
 * Two-step loader. loadLotteries fetches the lottery list and, if an id was set beforehand, finds
 * its position; loadTrends then fetches that lottery's displays and reports the first one's
 * children with the lottery id. A non-empty lottery list is cached, so later loadLotteries calls
 * answer from memory. selectLottery only moves the index and id, so refreshTrends or loadTrends
 * must follow to fetch its displays. Requests are held in disposables, which onDestroy clears
 * before releasing the view.
 */
package com.cp99.tz01.lottery.ui.activity.trend;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.betting.TrendItemEntity;
import com.cp99.tz01.lottery.entity.lottery.LotteryItem;
import com.cp99.tz01.lottery.entity.request.LotteryIdQuery;
import com.cp99.tz01.lottery.entity.request.LotteryRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TrendListPresenterImpl implements TrendListContract.TrendListPresenter {
    private final Context context;
    private TrendListContract.TrendListView view;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private List<LotteryItem> lotteries;
    /**
     * Position in lotteries of the selected lottery; 0 until a match or a selection changes it.
     */
    private int lotteryIndex;
    /**
     * Position in trends of the display last reported; reset to 0 on each load.
     */
    private int trendIndex;
    private List<TrendItemEntity> trends;
    /**
     * Lottery id reported to the view with each display. It is set by setLotteryId, by
     * selectLottery, or by a successful loadTrends.
     */
    private String lotteryId;

    public TrendListPresenterImpl(Context context, TrendListContract.TrendListView view) {
        this.context = context;
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        disposables.clear();
        view = null;
    }

    @Override
    public void onStart() {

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
    public void setLotteryId(String lotteryId) {
        // Call before loadLotteries so the fetched list can be searched for this id.
        this.lotteryId=lotteryId;
    }

    @Override
    public void loadLotteries() {
        // A cached non-empty list answers at once without a request; an empty or missing one is
        // fetched again.
        if (lotteries != null && lotteries.size() > 0) {
            view.onLotteriesLoaded();
        } else {
            LotteryRequest request = new LotteryRequest();
            ApiManager.getInstance().getApiService().queryLottery(RequestHeaders.buildHeaders(context), request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver(context) {
                        @Override
                        public void onHandleSuccess(Object data) {
                            handleLotteries((List<LotteryItem>) data);
                        }

                        @Override
                        public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                            disposables.add(d);

                        }

                        @Override
                        public void onHandleComplete() {

                        }

                        @Override
                        public void onHandleError(String msg) {

                        }
                    });
        }
    }

    @Override
    public void selectLottery(int index) {
        // Requires lotteries to be loaded and index to be within that list.
        lotteryIndex = index;
        lotteryId=lotteries.get(lotteryIndex).getLotteryId();
    }

    @Override
    public int getLotteryIndex() {
        return lotteryIndex;
    }

    @Override
    public void refreshTrends() {
        // Reloads displays for the lottery at lotteryIndex, so the lottery list must be loaded
        // first.
        loadTrends(lotteries.get(lotteryIndex).getLotteryId());
    }

    @Override
    public void loadTrends(final String lotteryId) {

        LotteryIdQuery query = new LotteryIdQuery();
        query.setLotteryId(lotteryId);

        ApiManager.getInstance().getApiService().queryDisplays(RequestHeaders.buildHeaders(context), query).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object data) {
                        // The field is updated only when the response succeeds, so a failed
                        // request leaves the reported id at its previous value.
                        TrendListPresenterImpl.this.lotteryId = lotteryId;
                        handleTrends((List<TrendItemEntity>) data);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    @Override
                    public void onHandleError(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(msg, context);
                        }
                    }
                });
    }

    @Override
    public List<LotteryItem> getLotteries() {
        if (lotteries == null) {
            lotteries = new ArrayList<>();
        }
        return lotteries;
    }

    @Override
    public List<TrendItemEntity> getTrends() {
        if (trends == null) {
            trends = new ArrayList<>();
        }
        return trends;
    }

    @Override
    public void selectTrend(int index) {
        // A repeat of the current display is ignored; right after each load, that means index 0.
        if (index == trendIndex) {
            return;
        }
        if (trends != null && trends.size() > 0) {
            trendIndex = index;
            // Reports the stored lotteryId, as handleTrends does; selectLottery and each trend load keep it current.
            view.onTrendsLoaded(lotteryId,trends.get(trendIndex).getDisplayName(), trends.get(trendIndex).getChildren());
        }
    }

    private void handleLotteries(List<LotteryItem> data) {
        // A null response is ignored, and an empty one only shows a toast. In both cases any
        // earlier lotteries and lotteryIndex stay as they were.
        if (data != null) {
            if (data.size() > 0) {
                lotteries = data;
                // Linear search for the preset id: for ids a, b, c and a preset of b, lotteryIndex
                // becomes 1. With no match, lotteryIndex keeps its previous value.
                if (!TextUtils.isEmpty(lotteryId)){
                    int index=0;
                    for (LotteryItem s : data
                            ) {
                        if (lotteryId.equals(s.getLotteryId())){
                            lotteryIndex=index;
                            break;
                        }
                        index++;
                    }
                }

                view.onLotteriesLoaded();
            } else {
                ToastUtils.showCenteredResource(R.string.no_data_respond, context);
            }
        }
    }

    private void handleTrends(List<TrendItemEntity> data) {
        // Stored even when null or empty so getTrends reflects the latest response; only a
        // non-empty list reaches the view.
        trends = data;
        if (data != null && data.size() > 0) {
            trendIndex = 0;
            view.onTrendsLoaded(lotteryId,data.get(trendIndex).getDisplayName(), data.get(trendIndex).getChildren());
        } else {
            ToastUtils.showCenteredResource(R.string.no_data_respond, context);
        }
    }
}
