/*
 * Presenter for SettingActivity that decides which login state the view shows and carries out
 * logout. onCreate reads the stored user id once to pick the state. logout calls the API with user
 * headers on the io scheduler and handles the result on the main thread. Its request is kept in a
 * CompositeDisposable that onDestroy clears before dropping the view. A successful result clears
 * the user session, and completion toasts success and closes the screen.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.LotteryBase;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.UserSession;

public class SettingPresenterImpl implements SettingContract.SettingPresenter {

  private final Context context;

  private SettingContract.SettingView view;

  private io.reactivex.disposables.CompositeDisposable disposables;

  public SettingPresenterImpl(Context context, SettingContract.SettingView view) {
    this.context = context;
    this.view = view;
    disposables = new io.reactivex.disposables.CompositeDisposable();
  }

  /**
   * An empty or absent user id counts as logged out. Any other value counts as logged in.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (TextUtils.isEmpty(AppSettings.UserIdPrefs.get(context))) {
      view.showLoggedOut();
    } else {
      view.showLoggedIn();
    }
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

  /**
   * Cancelling the pending logout first keeps its callbacks, including view.exit in
   * onHandleComplete, from running after the view is released.
   */
  @Override
  public void onDestroy() {
    disposables.clear();
    this.view = null;
  }

  @Override
  public void logout() {
    // With no stored user id nothing is sent and the view gets no callback.
    if (!TextUtils.isEmpty(AppSettings.UserIdPrefs.get(context))) {
      ApiManager.getInstance().getApiService().loginOut(RequestHeaders.buildUserHeaders(context))
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new BaseObserver(context) {
            @Override
            public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
              disposables.add(d);
            }

            @Override
            public void onHandleSuccess(Object t) {
              handleLogout((LotteryBase) t);
            }

            // An empty message falls back to the generic network-error string. This handler clears
            // nothing and does not close the screen.
            @Override
            public void onHandleError(String msg) {
              if (TextUtils.isEmpty(msg)) {
                ToastUtils.showCenteredResource(R.string.network_error, context);
              } else {
                ToastUtils.showCentered(msg, context);
              }
            }

            // The success toast and exit are placed here, not in the success handler, so the
            // screen closes when the stream completes.
            @Override
            public void onHandleComplete() {
              ToastUtils.showResource(R.string.logout_success, context);
              view.exit();
            }

            // The response body is not inspected. Any successful result clears the stored user
            // info.
            public void handleLogout(LotteryBase result) {
              UserSession.clearUserInfo(context);
            }
          });
    }
  }
}
