/*
 * Loads the list of lotteries once, keeps it, and tracks which one is selected. loadLotteries
 * answers from the kept list when it has items; otherwise it requests the list from the API. A
 * non-empty reply is stored and the view is told through onLotteriesLoaded, while an empty reply
 * only shows a toast. The selected index starts at -1, and getSelectedLotteryId turns the index
 * into an id or an empty string.
 */
package com.cp99.tz01.lottery.ui.fragment.lotteryOrder;

import android.content.Context;
import android.os.Bundle;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.lottery.LotteryItem;
import com.cp99.tz01.lottery.entity.request.LotteryRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LotteryTabPresenterImpl implements LotteryTabContract.LotteryTabPresenter {
  private final Context context;
  private LotteryTabContract.LotteryTabView view;
  private io.reactivex.disposables.CompositeDisposable disposables;
  private int selectedIndex;
  private List<LotteryItem> lotteries;

  public LotteryTabPresenterImpl(Context context, LotteryTabContract.LotteryTabView view) {
    this.context = context;
    this.view = view;
    disposables = new io.reactivex.disposables.CompositeDisposable();
    // -1 means no lottery is selected; getSelectedLotteryId returns an empty string for it.
    selectedIndex = -1;
  }

  @Override
  public void onStart() { }

  @Override
  public void onDestroy() {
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
  public void loadLotteries() {
    // A kept non-empty list is reused without a network call, and the view is told right away.
    if (lotteries != null && lotteries.size() > 0) {
      view.onLotteriesLoaded();
    } else {
      LotteryRequest request = new LotteryRequest();
      ApiManager.getInstance().getApiService()
          .queryLottery(RequestHeaders.buildHeaders(context), request)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new BaseObserver(context) {
            @Override
            public void onHandleSuccess(Object res) {
              // The list is cast without checking its elements, so a wrong element type would only
              // show up when an item is read.
              List<LotteryItem> lotteries = (List<LotteryItem>)res;
              handleLotteries(lotteries);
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
            }
          });
    }
  }

  public void handleLotteries(List<LotteryItem> lotteries) {
    if (lotteries != null) {
      // A null reply is ignored. An empty reply leaves lotteries unchanged and shows a toast, and
      // the view is not notified.
      if (lotteries.size() > 0) {
        this.lotteries = lotteries;
        view.onLotteriesLoaded();
      } else {
        ToastUtils.showCenteredResource(R.string.no_data_respond, context);
      }
    }
  }

  @Override
  public void setSelectedIndex(int index) {
    selectedIndex = index;
  }

  @Override
  public int getSelectedIndex() {
    return selectedIndex;
  }

  @Override
  public List<LotteryItem> getLotteries() {
    // Never returns null: an empty list is created and kept, and loadLotteries still treats it as
    // not loaded.
    if (lotteries == null) {
      lotteries = new ArrayList<>();
    }
    return lotteries;
  }

  @Override
  public String getSelectedLotteryId() {
    // Example: index 2 with 5 lotteries returns the id of item 2, while index 2 with only 2
    // lotteries, or index -1, returns an empty string.
    if (selectedIndex < 0) {
      return "";
    } else {
      if (lotteries != null && lotteries.size() > selectedIndex) {
        return lotteries.get(selectedIndex).getLotteryId();
      }
    }
    return "";
  }
}
