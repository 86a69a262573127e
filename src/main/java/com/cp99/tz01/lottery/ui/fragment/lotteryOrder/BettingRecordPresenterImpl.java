/*
 * Fetches one page of betting records from the API and passes it to a view. loadBettingRecords
 * builds a query from the filters and sends it with signed headers. The request runs on an IO
 * thread, and the reply is handled on the main thread. Each subscription goes into a shared
 * disposable set, which onDestroy clears before dropping the view. Success and failure both end in
 * a single showRecords call that carries the caller's loadingMore flag, and an error or a missing
 * page is sent as an empty list.
 */
package com.cp99.tz01.lottery.ui.fragment.lotteryOrder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.betting2.BettingItem;
import com.cp99.tz01.lottery.entity.betting2.BettingItemPage;
import com.cp99.tz01.lottery.entity.request.LotteryBettingPageQuery;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BettingRecordPresenterImpl implements BettingRecordContract.BettingRecordPresenter {
  private final Context context;
  private BettingRecordContract.BettingRecordView view;
  /**
   * Holds the running request subscriptions so onDestroy can cancel them; clear() disposes them
   * but leaves the set usable for later requests.
   */
  private io.reactivex.disposables.CompositeDisposable disposables;

  public BettingRecordPresenterImpl(Context context, BettingRecordContract.BettingRecordView view) {
    this.context = context;
    this.view = view;
    disposables = new io.reactivex.disposables.CompositeDisposable();
  }

  @Override
  public void onStart() { }

  @Override
  public void onDestroy() {
    // Pending requests are disposed before the view is dropped, so their replies are no longer
    // delivered to the observer.
    disposables.clear();
    view = null;
  }

  @Override
  public void onCreate(Bundle savedState) {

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
  public void loadBettingRecords(String orderType, String beginDate, String endDate, String lotteryId, int current, int size, boolean loadingMore) {
    requestBettingRecords(orderType, beginDate, endDate, lotteryId, current, size, loadingMore);
  }

  private void requestBettingRecords(String orderType, String beginDate, String endDate, String lotteryId, int current, int size, final boolean loadingMore) {
    LotteryBettingPageQuery record = new LotteryBettingPageQuery();
    record.setStatus(orderType);
    record.setCurrent(current);
    record.setSize(size);
    // The range is sent as bounds on buy time: endDate becomes the upper bound (ltBuyTime) and
    // beginDate the lower bound (gtBuyTime).
    record.setLtBuyTime(endDate);
    record.setGtBuyTime(beginDate);
    record.setLotteryId(lotteryId);
    ApiManager.getInstance().getApiService()
        .queryBettingInfoList(RequestHeaders.buildSignedHeaders(context), record)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver(context) {
          @Override
          public void onHandleSuccess(Object res) {
            // The observer hands back an untyped result; any type other than BettingItemPage
            // throws ClassCastException here.
            BettingItemPage page = (BettingItemPage)res;
            handlePage(page, loadingMore);
          }
          @Override
          public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
            disposables.add(d);
          }
          @Override
          public void onHandleComplete() {
          }
          @Override
          public void onHandleError(String error) {
            // An empty message falls back to the generic network error string. Either way, the
            // view then gets an empty list so it can clear its loading state.
            if (TextUtils.isEmpty(error)) {
              ToastUtils.showCenteredResource(R.string.network_error, context);
            } else {
              ToastUtils.showCentered(error, context);
            }
            deliverEmpty(loadingMore);
          }
        });
  }

  /**
   * A null page or a null list becomes an empty list, so the view never gets null from here; an
   * empty list from the server is passed on unchanged.
   */
  public void handlePage(BettingItemPage page, boolean loadingMore) {
    if (page != null && page.getBettingInfoList() != null) {
      deliverRecords(page.getBettingInfoList(), loadingMore);
    } else {
      deliverEmpty(loadingMore);
    }
  }

  private void deliverRecords(List<BettingItem> records, boolean loadingMore) {
    view.showRecords(records, loadingMore);
  }

  private void deliverEmpty(boolean loadingMore) {
    final List<BettingItem> emptyList = new ArrayList<>();
    view.showRecords(emptyList, loadingMore);
  }
}
