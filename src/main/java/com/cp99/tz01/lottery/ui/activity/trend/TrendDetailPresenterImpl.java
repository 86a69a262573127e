/*
 * Fetches a lottery's display list with queryDisplays on an IO thread and handles the result on
 * the main thread, keeping the list and a current index. Each successful load resets the index to
 * 0 and reports the first entry's name and children to the view; selectTrend reports another entry
 * the same way. Requests are tracked in disposables, which onDestroy clears before dropping the
 * view.
 */
package com.cp99.tz01.lottery.ui.activity.trend;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.betting.TrendItemEntity;
import com.cp99.tz01.lottery.entity.request.LotteryIdQuery;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TrendDetailPresenterImpl implements TrendDetailContract.TrendDetailPresenter {
    private final Context context;
    private TrendDetailContract.TrendDetailView view;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private List<TrendItemEntity> trends;
    /**
     * Position in trends of the display last reported to the view; starts at 0.
     */
    private int index;

    public TrendDetailPresenterImpl(Context context, TrendDetailContract.TrendDetailView view) {
        this.context = context;
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        // Disposes each request registered in onHandleSubscribe, so no result arrives after the
        // view is released.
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
    public void loadTrends(String lotteryId) {
        LotteryIdQuery query = new LotteryIdQuery();
        query.setLotteryId(lotteryId);

        ApiManager.getInstance().getApiService().queryDisplays(RequestHeaders.buildHeaders(context), query).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object data) {
                        // The response body is cast unchecked to a display list.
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
                        // An empty server message falls back to the generic network error text.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(msg, context);
                        }
                    }
                });
    }

    @Override
    public List<TrendItemEntity> getTrends() {
        // Never returns null: before any load, or after a load that brought null, callers get an
        // empty list they can bind to.
        if (trends == null) {
            trends = new ArrayList<>();
        }

        return trends;
    }

    @Override
    public void selectTrend(int index) {
        // Re-picking the current display is a no-op, so right after a load, choosing the first
        // entry does nothing. Other indexes must be within trends.
        if (index == this.index) {
            return;
        }
        if (trends != null && trends.size() > 0) {
            this.index = index;
            view.onTrendsLoaded(this.index, trends.get(this.index).getDisplayName(), trends.get(this.index).getChildren());
        }
    }

    private void handleTrends(List<TrendItemEntity> data) {
        // Stored even when null or empty, so getTrends reflects the latest response.
        trends = data;
        if (data != null && data.size() > 0) {
            this.index = 0;
            view.onTrendsLoaded(this.index, data.get(this.index).getDisplayName(), data.get(this.index).getChildren());
        } else {
            ToastUtils.showCenteredResource(R.string.no_data_respond, context);
        }
    }
}
