/*
 * Fetches a page of promotions over the network and hands them to a view, always sending a list so
 * the view can render an empty state on failure. Each request runs on the IO scheduler and reports
 * on the main thread, and its subscription joins a shared CompositeDisposable that onDestroy
 * clears before dropping the view. The viewPager flag is never read here; it is only passed back
 * with the result.
 */
package com.cp99.tz01.lottery.ui.activity.promotion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.homepage.DiscountActivityList;
import com.cp99.tz01.lottery.entity.homepage.PromotionEntity;
import com.cp99.tz01.lottery.entity.request.DiscountActivityListRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PromotionListPresenterImpl implements PromotionContract.PromotionPresenterApi {

  private final Context context;

  private CompositeDisposable disposables;
  private PromotionContract.PromotionView view;

  public PromotionListPresenterImpl(Context context, PromotionContract.PromotionView view) {
    this.context = context;
    this.view = view;
    this.disposables = new CompositeDisposable();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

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
    // Clearing first disposes pending requests, so no callback reaches the view after it is set to
    // null; the composite stays usable afterwards.
    disposables.clear();
    view = null;
  }

  @Override
  public void loadPromotions(int pageNum, int pageSize, boolean viewPager) {
    // Page fields go straight into the request, with no range check on pageNum or pageSize.
    DiscountActivityListRequest param = new DiscountActivityListRequest();
    param.setFrontType("android");
    param.setCurrent(pageNum);
    param.setSize(pageSize);
    ApiManager.getInstance()
        .getApiService()
        .queryDiscountActivityList(RequestHeaders.buildHeaders(context), param)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<DiscountActivityList>(context) {

          @Override
          public void onHandleSuccess(DiscountActivityList data) {
            onListReceived(data);
          }

          @Override
          public void onHandleError(String errorMsg) {
            // A null or empty message falls back to the generic network error text.
            if (TextUtils.isEmpty(errorMsg)) {
              ToastUtils.showCenteredResource(R.string.network_error, context);
            } else {
              ToastUtils.showCentered(errorMsg, context);
            }
            // The view still receives an empty list on error, so it gets an answer even when the
            // request fails.
            showEmpty(viewPager);
          }

          @Override
          public void onHandleComplete() {

          }

          @Override
          public void onHandleSubscribe(Disposable d) {
            disposables.add(d);
          }

          public void onListReceived(DiscountActivityList list) {
            // A null payload is handled like an error and yields an empty list; a non-null payload
            // passes its inner list through unchanged.
            if (list != null) {
              showList(list.getList(), viewPager);
            } else {
              showEmpty(viewPager);
            }
          }
        });
  }

  private void showList(List<PromotionEntity> list, boolean viewPager) {
    view.showPromotions(list, viewPager);
  }

  /**
   * Builds a fresh list on each call, so the view can keep or change it freely.
   */
  private void showEmpty(boolean viewPager) {
    view.showPromotions(new ArrayList<PromotionEntity>(), viewPager);
  }
}
