/*
 * Fetches one page of cash records for the view. loadRecords stamps the page number and size onto
 * the caller's filter and sends it with signed headers on an IO thread, and the result arrives on
 * the main thread. A success with a list passes that list on; a null result, a null list or an
 * error sends an empty list instead, tagged with the same isLoadMore flag. Subscriptions go into a
 * shared disposable set, which onDestroy clears before dropping the view.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.homepage.CashRecordEntity;
import com.cp99.tz01.lottery.entity.homepage.TakeFeeListEntity;
import com.cp99.tz01.lottery.entity.request.RecordFilter;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CashRecordPresenter implements CashRecordContract.CashRecordPresenterApi {
  private final Context context;
  private CashRecordContract.CashRecordView view;
  /**
   * Collects each request's subscription via onHandleSubscribe so that onDestroy can cancel
   * requests still running.
   */
  private CompositeDisposable disposables;

  public CashRecordPresenter(Context context, CashRecordContract.CashRecordView view) {
    this.context = context;
    this.view = view;
    disposables = new CompositeDisposable();
  }

  @Override
  public void onCreate(Bundle bundle) {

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
  public void onDestroy() {
    // Disposing first means no pending response reaches showRecords after the view has been set to
    // null.
    disposables.clear();
    view = null;
  }

  @Override
  public void loadRecords(int page, int size, boolean isLoadMore, RecordFilter filter) {
    // This mutates the caller's filter, so that same object carries the last requested page and
    // size afterwards.
    filter.setCurrent(page);
    filter.setSize(size);
    ApiManager.getInstance().getApiService().queryTakeFeeList(
        RequestHeaders.buildSignedHeaders(context),
        filter
    ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<TakeFeeListEntity>(context) {
          @Override
          public void onHandleSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onHandleSuccess(TakeFeeListEntity data) {
            showResult(data);
          }

          public void showResult(TakeFeeListEntity result) {
            if (result != null && result.getTakeFeeList() != null) {
              showRecords(result.getTakeFeeList(), isLoadMore);
            } else {
              showEmpty(isLoadMore);
            }
          }

          @Override
          public void onHandleError(String message) {
            if (TextUtils.isEmpty(message)) {
              ToastUtils.showCenteredResource(R.string.network_error, context);
            } else {
              ToastUtils.showCentered(message, context);
            }
            // An error still sends an empty list, so the view gets a callback for this page either
            // way.
            showEmpty(isLoadMore);
          }

          @Override
          public void onHandleComplete() {

          }
        });
  }

  private void showRecords(List<CashRecordEntity> data, boolean isLoadMore) {
    view.showRecords(data, isLoadMore);
  }

  private void showEmpty(boolean isLoadMore) {
    view.showRecords(new ArrayList<CashRecordEntity>(), isLoadMore);
  }
}
