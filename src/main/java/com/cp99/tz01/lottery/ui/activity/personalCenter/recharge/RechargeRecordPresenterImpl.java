/*
 * Loads recharge records for the recharge-record view through the app's API service. loadRecords
 * writes the page number and size into the caller's PageQuery, sends it with user headers on the
 * io scheduler, and handles the result on the main thread. A null response, a null list or an
 * error each reach the view as an empty list, so the view gets a page result on failure too. Each
 * request's Disposable is held in a shared CompositeDisposable, which onDestroy clears before
 * dropping the view reference.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.recharge;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.homepage.RechargeListEntity;
import com.cp99.tz01.lottery.entity.homepage.RechargeRecordEntity;
import com.cp99.tz01.lottery.entity.request.PageQuery;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RechargeRecordPresenterImpl implements RechargeRecordContract.RechargePresenter {

  private final Context context;

  private RechargeRecordContract.RechargeRecordView view;

  private CompositeDisposable disposables;

  public RechargeRecordPresenterImpl(Context context, RechargeRecordContract.RechargeRecordView view) {
    this.context = context;
    this.view = view;
    disposables = new CompositeDisposable();
  }

  @Override
  public void onResume() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

  }

  @Override
  public void onStart() {

  }

  @Override
  public void onPause() {

  }

  @Override
  public void onStop() {

  }

  /**
   * Clearing the disposables first cancels in-flight requests, so their callbacks do not run
   * against the view reference nulled on the next line.
   */
  @Override
  public void onDestroy() {
    disposables.clear();
    this.view = null;
  }

  /**
   * Mutates the PageQuery that is passed in. After loadRecords(2, 20, false, q), q carries
   * current=2 and size=20, and these values are what get sent.
   */
  @Override
  public void loadRecords(int page, int size, boolean firstQuery, PageQuery pageQuery) {
    pageQuery.setCurrent(page);
    pageQuery.setSize(size);
    ApiManager.getInstance().getApiService()
        .queryRechargeList(RequestHeaders.buildUserHeaders(context), pageQuery)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver(context) {
              @Override
              public void onHandleSuccess(Object t) {
                handleRecharge((RechargeListEntity) t);
              }

              @Override
              public void onHandleSubscribe(Disposable d) {
                // Keeping the request here lets onDestroy cancel it.
                disposables.add(d);
              }

              // An empty message falls back to the generic network-error string. Either way the
              // view still gets an empty page, so its first-query or paging state can settle.
              @Override
              public void onHandleError(String msg) {
                if (TextUtils.isEmpty(msg)) {
                  ToastUtils.showCenteredResource(R.string.network_error, context);
                } else {
                  ToastUtils.showCentered(msg, context);
                }
                showEmpty(firstQuery);
              }

              @Override
              public void onHandleComplete() {

              }

              // A null entity and a null list are treated alike as "no records". A non-null list,
              // even an empty one, is passed through as is.
              public void handleRecharge(RechargeListEntity entity) {
                if (entity == null || entity.getRechargeList() == null) {
                  showEmpty(firstQuery);
                } else {
                  showRecords(entity.getRechargeList(), firstQuery);
                }
              }
            });
  }

  private void showRecords(List<RechargeRecordEntity> records, boolean firstQuery) {
    view.showRecords(records, firstQuery);
  }

  /**
   * A fresh empty list is built for each call, so the view never receives null.
   */
  private void showEmpty(boolean firstQuery) {
    view.showRecords(new ArrayList<RechargeRecordEntity>(), firstQuery);
  }
}
