/*
 * Loads the prize list for the lottery screen through ApiManager on the io scheduler and delivers
 * it to the view on the main thread. Two CompositeDisposable fields separate the work.
 * fetchDisposable holds the one-shot load and the row-update searches; pollDisposable holds the
 * 30-second timer and the requests it fires. refresh cancels both before starting again,
 * filterLotteries cancels polling, and onDestroy cancels both and drops the view. Results reach
 * the view only through showLotteries and updateLottery.
 */
package com.cp99.tz01.lottery.ui.fragment.lottery;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.lottery.LotteryInfo;
import com.cp99.tz01.lottery.entity.lottery.LotteryListResult;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LotteryPresenterImpl implements LotteryContract.LotteryPresenter {
  private final Context context;
  private LotteryContract.LotteryView view;
  private CompositeDisposable fetchDisposable;
  private CompositeDisposable pollDisposable;

  public LotteryPresenterImpl(Context mContext, LotteryContract.LotteryView mView) {
    this.context = mContext;
    view = mView;
    this.fetchDisposable = new CompositeDisposable();
    this.pollDisposable = new CompositeDisposable();
  }

  /**
   * Does nothing; the first load comes from refresh().
   */
  @Override public void start() {
  }

  @Override public void onCreate(Bundle savedInstanceState) {

  }

  @Override public void onStart() {

  }

  @Override public void onResume() {

  }

  @Override public void onPause() {

  }

  @Override public void onStop() {

  }

  /**
   * Disposes in-flight requests, searches and the timer before the view reference is dropped, so
   * their results are not delivered to a destroyed view.
   */
  @Override public void onDestroy() {
    fetchDisposable.clear();
    pollDisposable.clear();
    view = null;
  }

  @Override
  public void refresh() {
    // Clearing first means a second refresh replaces an earlier load and timer instead of running
    // alongside them.
    fetchDisposable.clear();
    pollDisposable.clear();

    loadLotteries();
    // Reloads the list every 30 seconds while no user id is stored.
    if (TextUtils.isEmpty(AppSettings.UserIdPrefs.get(context))) {
      // The first tick comes after 30 seconds rather than at once, since loadLotteries has just
      // been called. Poll errors are ignored, and a result with no list leaves the current rows in
      // place, unlike the initial load.
      pollDisposable.add(Observable.interval(30L, 30L, TimeUnit.SECONDS)
          .subscribeOn(Schedulers.computation())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
              ApiManager.getInstance()
                  .getApiService()
                  .queryPrizeList(RequestHeaders.buildHeaders(context))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new BaseObserver(context, false, false) {
                    @Override public void onHandleSuccess(Object o) {
                      handleResult((LotteryListResult) o);
                    }

                    @Override public void onHandleSubscribe(Disposable d) {
                      // Each poll request joins pollDisposable, so filterLotteries, refresh or
                      // onDestroy cancel it along with the timer.
                      pollDisposable.add(d);
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    @Override public void onHandleError(String message) {

                    }

                    public void handleResult(LotteryListResult result) {
                      if (result != null && result.getLotteryList() != null) {
                        deliverLotteries(result.getLotteryList());
                      }
                    }
                  });
            }
          }));
    }
  }

  /**
   * Errors show the server message as a toast, or a generic network error when the message is
   * empty, and then empty the list. A null result or a null list also empties it.
   */
  private void loadLotteries() {
    ApiManager.getInstance()
        .getApiService()
        .queryPrizeList(RequestHeaders.buildHeaders(context))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver(context) {
          @Override public void onHandleSuccess(Object o) {
            handleResult((LotteryListResult) o);
          }

          @Override public void onHandleSubscribe(Disposable d) {
            fetchDisposable.add(d);
          }

          @Override
          public void onHandleComplete() {

          }

          @Override public void onHandleError(String message) {
            if (TextUtils.isEmpty(message)) {
              ToastUtils.showCenteredResource(R.string.network_error, context);
            } else {
              ToastUtils.showCentered(message, context);
            }

            notifyEmpty();
          }

          public void handleResult(LotteryListResult result) {
            if (result != null && result.getLotteryList() != null) {
              deliverLotteries(result.getLotteryList());
            } else {
              notifyEmpty();
            }
          }
        });
  }

  /**
   * Both this and notifyEmpty go through showLotteries; null is the signal for the view to clear
   * its rows.
   */
  private void deliverLotteries(List<LotteryInfo> lotteries) {
    view.showLotteries(lotteries);
  }

  private void notifyEmpty() {
    view.showLotteries(null);
  }

  /**
   * Stops polling, which restarts only when refresh runs again. Without a list nothing else
   * happens.
   */
  @Override public void filterLotteries(final String lotteryId, final String lotteryNumber,
      final long lastPrizeTime, final String periodNo, final List<LotteryInfo> lotteries) {
    if (pollDisposable.size() > 0) {
      pollDisposable.clear();
    }

    if (lotteries != null) {
      // Emits the index of the first lottery with the given id.
      fetchDisposable.add(Observable.create(new ObservableOnSubscribe<Integer>() {
        @Override public void subscribe(ObservableEmitter<Integer> emitter) {
          // Runs on the computation scheduler, and lotteryId must be non-null because equals is
          // called on it. If no id matches, only onComplete is sent and nothing changes. For
          // example, ids [A, B, C] with lotteryId B emit 1 and stop.
          for (int index = 0; index < lotteries.size(); index++) {
            final LotteryInfo lottery = lotteries.get(index);

            if (lotteryId.equals(lottery.getLotteryId())) {
              emitter.onNext(index);
              break;
            }
          }

          emitter.onComplete();
        }
      })
          .subscribeOn(Schedulers.computation())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Integer>() {
            @Override public void accept(Integer index) {
              // Re-reads the view's list on the main thread and uses the index only if it is still
              // in range. The new row keeps the name, icon, code and self flag of the current row
              // and takes the period, number and prize time from the arguments.
              if (view != null && view.getLotteries() != null
                  && view.getLotteries().size() > index) {
                final LotteryInfo update = new LotteryInfo();
                update.setLotteryId(lotteryId);
                update.setLotteryName(view.getLotteries().get(index).getLotteryName());
                update.setLotteryIcon(view.getLotteries().get(index).getLotteryIcon());
                update.setCode(view.getLotteries().get(index).getCode());
                update.setSelfFlag(view.getLotteries().get(index).getSelfFlag());
                update.setPeriodNo(periodNo);
                update.setLotteryNumber(lotteryNumber);
                update.setLastPrizeTime(lastPrizeTime);
                view.updateLottery(index, update);
              }
            }
          }));
    }
  }
}
