/*
 * Loads one promotion by id and claims its reward, sending results to a view and, after a claim,
 * the new balance to stored prefs and the event bus. Both requests run on the IO scheduler and
 * report on the main thread, and their subscriptions join one CompositeDisposable that onDestroy
 * clears before dropping the view. A load that fails or returns null leaves the view untouched
 * apart from a toast.
 */
package com.cp99.tz01.lottery.ui.activity.promotion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.homepage.ConfirmPrizeResult;
import com.cp99.tz01.lottery.entity.homepage.DiscountActivity;
import com.cp99.tz01.lottery.entity.request.AvailableIdRequest;
import com.cp99.tz01.lottery.entity.request.DiscountActivityByIdRequest;
import com.cp99.tz01.lottery.model.TextItem;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PromotionPresenterImpl implements PromotionContract2.PromotionPresenter {

  private final Context context;

  private CompositeDisposable disposables;
  private PromotionContract2.PromotionView view;

  public PromotionPresenterImpl(Context context, PromotionContract2.PromotionView view) {
    this.context = context;
    this.view = view;
    disposables = new CompositeDisposable();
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
    // Disposal comes before nulling the view, so neither pending request can call back into a null
    // view.
    disposables.clear();
    view = null;
  }

  @Override
  public void loadPromotion(String promotionId) {
    DiscountActivityByIdRequest param = new DiscountActivityByIdRequest();
    param.setResourceId(promotionId);
    // logged-in users send the user headers
    Map<String, String> headers = TextUtils.isEmpty(AppSettings.UserIdPrefs.get(context)) ?
        RequestHeaders.buildHeaders(context) : RequestHeaders.buildUserHeaders(context);
    ApiManager.getInstance()
        .getApiService()
        .queryDiscountActivityById(headers, param)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<DiscountActivity>(context) {

          @Override
          public void onHandleSuccess(DiscountActivity data) {
            onPromotionReceived(data);
          }

          @Override
          public void onHandleError(String errorMsg) {
            // Errors only show a toast, using the generic network text when the message is empty;
            // the view is not told and keeps whatever it showed before.
            if (TextUtils.isEmpty(errorMsg)) {
              ToastUtils.showCenteredResource(R.string.network_error, context);
            } else {
              ToastUtils.showCentered(errorMsg, context);
            }
          }

          @Override
          public void onHandleComplete() {

          }

          @Override
          public void onHandleSubscribe(Disposable d) {
            disposables.add(d);
          }

          public void onPromotionReceived(DiscountActivity promotion) {
            // A null body is ignored without any message.
            if (promotion != null) {
              view.showPromotion(promotion);
            }
          }
        });
  }

  @Override
  public void collectReward(String availableId) {
    AvailableIdRequest param = new AvailableIdRequest();
    param.setAvailableId(availableId);
    // Claiming always uses signed headers, unlike the lookup above, which varies with login state.
    Map<String, String> headers = RequestHeaders.buildSignedHeaders(context);
    ApiManager.getInstance().getApiService()
        .confirmActivityPrize(headers, param)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<ConfirmPrizeResult>(context) {

          @Override
          public void onHandleSuccess(ConfirmPrizeResult data) {
            handleConfirmResult(data);
          }

          @Override
          public void onHandleSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onHandleError(String errorMsg) {
            if (TextUtils.isEmpty(errorMsg)) {
              ToastUtils.showCenteredResource(R.string.network_error, context);
            } else {
              ToastUtils.showCentered(errorMsg, context);
            }
          }

          @Override
          public void onHandleComplete() {

          }

          public void handleConfirmResult(ConfirmPrizeResult data) {
            // A null result does nothing: the view is not notified and the stored balance stays as
            // it was.
            if (data != null) {
              // The view hears of the claim before the balance is formatted, saved and broadcast.
              view.onRewardCollected();
              // The balance is formatted without grouping separators, and that same string is both
              // stored and posted, so the pref and subscribers agree.
              String balance = BettingHelper.formatDecimalNoGrouping(data.getBalance());
              TextItem balanceItem = new TextItem();
              balanceItem.setText(balance);
              if (context != null) {
                AppSettings.BalancePrefs.save(balance, context);
              }
              // Posted on the default EventBus so any subscriber to TextItem can refresh its
              // balance display.
              org.greenrobot.eventbus.EventBus.getDefault().post(balanceItem);
            }
          }
        });
  }
}
