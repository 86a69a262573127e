/*
 * Requests trend chart data for a lottery and display id, reshapes it, and hands it to the trend
 * view. The request runs on an I/O thread and its answer arrives on the main thread. There,
 * handleResult moves every fixed header column after the first into the content columns, puts the
 * matching row values in front of each row's content, and then calls showTrend. Subscriptions are
 * kept in one CompositeDisposable, so onDestroy can dispose them before it drops the view.
 */
package com.cp99.tz01.lottery.ui.fragment.trend;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.betting.BetSlip;
import com.cp99.tz01.lottery.entity.betting.TrendBodyRow;
import com.cp99.tz01.lottery.entity.betting.TrendCell;
import com.cp99.tz01.lottery.entity.request.LotteryDisplayRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TrendPresenterImpl implements TrendContract.TrendPresenter {

    private final Context context;
    private TrendContract.TrendView view;
    private io.reactivex.disposables.CompositeDisposable disposables;

    public TrendPresenterImpl(Context context, TrendContract.TrendView view) {
        this.context = context;
        this.view = view;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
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
        disposables.clear();
        // Disposal comes first, so a response still in flight does not call the view that is
        // nulled on the next line.
        this.view = null;
    }


    @Override
    public void loadTrend(String value, String id) {

        LotteryDisplayRequest request = new LotteryDisplayRequest();
        // value is sent as the lottery id, and id as the display id.
        request.setLotteryId(value);
        request.setDisplayId(id);

        ApiManager.getInstance().getApiService().queryTrend(RequestHeaders.buildHeaders(context), request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object response) {
                        handleResult((BetSlip)response);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    public void handleResult(BetSlip slip) {
                        // Without a slip or body rows there is nothing to draw, so a no-data toast
                        // is shown and the view is not called.
                        if(slip == null || slip.getBodyList() == null) {
                            ToastUtils.showCenteredResource(R.string.no_data_respond, context);
                            return;
                        }

                        // 表头只保留第一列为固定列，其余列并入内容列；每行数据做同样的拆分
                        if(slip.getHead() !=null && slip.getHead().getNormal() != null
                                && slip.getHead().getNormal().size() > 1) {
                            // For example, a head with normal [A, B, C] and content [X, Y] becomes
                            // normal [A] and content [B, C, X, Y]. A head with one normal column
                            // or none is left as it is, and in that case the rows are not reshaped
                            // either.
                            List<String> normal = slip.getHead().getNormal().subList(0,1);
                            // The values are copied into a new list, so the addAll below grows
                            // this copy and not the head's normal list.
                            List<String> content = new ArrayList<>(slip.getHead().getNormal().subList(1,slip.getHead().getNormal().size()));
                            content.addAll(slip.getHead().getContent());

                            slip.getHead().setNormal(normal);
                            slip.getHead().setContent(content);

                            if (slip.getBodyList() != null) {
                                for (TrendBodyRow row : slip.getBodyList()) {
                                    // Rows with at most one normal value are left as they are.
                                    if (row.getNormal() != null && row.getNormal().size() > 1) {
                                        // Each value after the first becomes a TrendCell carrying
                                        // only that value, and these cells are placed in front of
                                        // the row's existing content to match the header order.
                                        // The row's normal list itself is not shortened.
                                        List<String> value = row.getNormal().subList(1, row.getNormal().size());
                                        List<TrendCell> cells = new ArrayList<>();
                                        for (String item : value) {
                                            TrendCell cell = new TrendCell();
                                            cell.setValue(item);
                                            cells.add(cell);
                                        }
                                        cells.addAll(row.getContent());
                                        row.setContent(cells);
                                    }
                                }
                            }
                        }
                        // This line is reached only for a slip with body rows. Config, head and
                        // calculate list are passed on exactly as they were returned.
                        view.showTrend(slip.getConfig(), slip.getHead(), slip.getBodyList(), slip.getCalculateList());
                    }

                    @Override
                    public void onHandleError(String fail) {
                        // Errors only show a toast, using the network error string when the
                        // message is empty; the view keeps whatever it was already showing.
                        if (TextUtils.isEmpty(fail)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(fail, context);
                        }
                    }
                });
    }
}
