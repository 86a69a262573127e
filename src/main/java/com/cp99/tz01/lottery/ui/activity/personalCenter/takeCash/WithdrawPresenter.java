/*
 * Drives the withdrawal screen through two signed requests, each run on an IO thread with its
 * results delivered on the main thread. loadWithdrawInfo fetches the user's bank list and two
 * quantities. It passes the list to the view, or null when it is absent, and shows or hides a
 * colored tip depending on whether the recharge quantity exceeds the play quantity. withdraw
 * submits a request, toasts success or the error text, and tells the view it is done on
 * completion. Both requests share one disposable set, which onDestroy clears before dropping the
 * view.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.LotteryBase;
import com.cp99.tz01.lottery.entity.SpanEntity;
import com.cp99.tz01.lottery.entity.homepage.UserBankEntity;
import com.cp99.tz01.lottery.entity.homepage.UserBankQuantityEntity;
import com.cp99.tz01.lottery.entity.request.PayRequest;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.SpannableUtils;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WithdrawPresenter implements WithdrawContract.WithdrawPresenterApi {
  private final Context context;
  private WithdrawContract.WithdrawView view;
  /**
   * Receives each request's subscription so that onDestroy can cancel requests still in flight.
   */
  private CompositeDisposable disposables;

  public WithdrawPresenter(Context context, WithdrawContract.WithdrawView view) {
    this.context = context;
    this.view = view;
    this.disposables = new CompositeDisposable();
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
    // Disposing before nulling the view keeps onWithdrawDone, showBanks and showChargeTip from
    // running against a null view.
    disposables.clear();
    view = null;
  }

  @Override
  public void withdraw(PayRequest payRequest) {
    ApiManager.getInstance().getApiService().takeFee(RequestHeaders.buildSignedHeaders(context), payRequest)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<LotteryBase>(false, context) {
          @Override
          public void onHandleSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onHandleSuccess(LotteryBase data) {
            showSuccess(data);
          }

          @Override
          public void onHandleError(String message) {
            if (TextUtils.isEmpty(message)) {
              ToastUtils.showCenteredResource(R.string.network_error, context);
            } else {
              ToastUtils.showCentered(message, context);
            }
          }

          @Override
          public void onHandleComplete() {
            // onWithdrawDone is called only here; onHandleError in this observer shows a toast and
            // does not call it.
            view.onWithdrawDone();
          }

          // A success only shows a toast; the response body is not read.
          public void showSuccess(LotteryBase data) {
            ToastUtils.showResource(R.string.take_cash_success, context);
          }
        });
  }

  @Override
  public void loadWithdrawInfo() {
    ApiManager.getInstance().getApiService().queryLotUserBankInfo(RequestHeaders.buildSignedHeaders(context))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<UserBankQuantityEntity>(context) {
          @Override
          public void onHandleSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onHandleSuccess(UserBankQuantityEntity data) {
            showInfo(data);
          }

          @Override
          public void onHandleError(String message) {
            if (TextUtils.isEmpty(message)) {
              ToastUtils.showCenteredResource(R.string.network_error, context);
            } else {
              ToastUtils.showCentered(message, context);
            }
          }

          @Override
          public void onHandleComplete() {

          }

          public void showInfo(UserBankQuantityEntity result) {
            // A null response shows a no-data toast and leaves both the bank list and the tip
            // untouched.
            if (result != null) {
              if (result.getLotUserBankList() != null) {
                showBanks(result.getLotUserBankList());
              } else {
                // A missing list is passed on as null, not as an empty list.
                showNoBank();
              }
              // The tip shows only when the recharge quantity is positive and larger than the play
              // quantity. For example, 500 and 200 show it, while 200 and 500, or 0 and any value,
              // hide it.
              if (result.getRechargeCodeQuantity() > 0 && result.getRechargeCodeQuantity() > result.getPlayCodeQuantity()) {
                view.showChargeTip(true, buildChargeTip(context, result.getRechargeCodeQuantity(), result.getPlayCodeQuantity()));
              } else {
                view.showChargeTip(false, null);
              }
            } else {
              ToastUtils.showCenteredResource(R.string.no_data_respond, context);
            }
          }
        });
  }

  private void showBanks(List<UserBankEntity> data) {
    view.showBanks(data);
  }

  private void showNoBank() {
    view.showBanks(null);
  }

  /**
   * Builds the tip from five pieces in a fixed order, text alternating with amounts, and colors
   * each piece from colorIds at the same index, so both arrays must keep the same length. The
   * second amount is the difference: with recharge 500 and play 200, the pieces are tip1, 500
   * formatted plus the yuan unit, tip2, 300 formatted plus the unit, and tip3.
   */
  private SpannableStringBuilder buildChargeTip(Context context, double rechargeQuantity, double playQuantity) {
    String[] textArray = {
        context.getResources().getString(R.string.charge_quantity_tip1),
        BettingHelper.formatDecimalNoGrouping(rechargeQuantity) + context.getResources().getString(R.string.unit_yuan),
        context.getResources().getString(R.string.charge_quantity_tip2),
        BettingHelper.formatDecimalNoGrouping(rechargeQuantity - playQuantity) + context.getResources().getString(R.string.unit_yuan),
        context.getResources().getString(R.string.charge_quantity_tip3)
    };
    // The indices match textArray: the two amounts take red_e12b2b and the three text pieces take
    // black_989899.
    int[] colorIds = {
        R.color.black_989899,
        R.color.red_e12b2b,
        R.color.black_989899,
        R.color.red_e12b2b,
        R.color.black_989899
    };
    ArrayList<SpanEntity> entities = new ArrayList<>();
    for (int i = 0; i < textArray.length; i++) {
      SpanEntity entity = new SpanEntity();
      entity.setStr(textArray[i]);
      entity.setTextColorId(colorIds[i]);
      entities.add(entity);
    }
    return SpannableUtils.buildSpannable(entities, context);
  }
}
