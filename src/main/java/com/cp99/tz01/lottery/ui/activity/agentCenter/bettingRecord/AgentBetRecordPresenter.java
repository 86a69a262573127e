/*
 * Fetches the lottery list once through the API, doing the work on the io scheduler and delivering
 * results on the main thread, then caches it and tells the view to show it. The selected index,
 * set by the view, points into that cached list and resolves to a lottery id. getSelectedLotteryId
 * returns an empty string until loadRecords has stored data. onDestroy cancels pending requests
 * and drops the view.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.bettingRecord;

import android.content.Context;
import android.os.Bundle;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.lottery.LotteryItem;
import com.cp99.tz01.lottery.entity.request.LotteryRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AgentBetRecordPresenter implements AgentBetRecordContract.Presenter {
  private final Context context;

  private AgentBetRecordContract.View view;
  /**
   * Collects request subscriptions so onDestroy can cancel any that are still in flight.
   */
  private CompositeDisposable disposables;

  /**
   * Starts at 0, so the first record counts as selected until setSelectedIndex is called; the
   * setter does no bounds check.
   */
  private int selectedIndex;
  private List<LotteryItem> records;

  public AgentBetRecordPresenter(Context context, AgentBetRecordContract.View view) {
    this.context = context;
    this.view    = view;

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
    // Disposing pending requests first keeps a late success callback from calling showRecords on
    // the view after it is set to null.
    disposables.clear();
    view = null;
  }

  @Override
  public void loadRecords() {
    // Only a non-empty cached list is reused; a null or empty list, including the one getRecords
    // creates, triggers a new request.
    if (records != null && records.size() > 0) {
      view.showRecords();
    } else {
      LotteryRequest request = new LotteryRequest();
      ApiManager.getInstance()
          .getApiService()
          .queryLottery(RequestHeaders.buildHeaders(context), request)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new BaseObserver<List<LotteryItem>>(context) {
            @Override
            public void onHandleSubscribe(Disposable d) {
              // Registering the subscription here lets onDestroy cancel this request.
              disposables.add(d);
            }

            @Override
            public void onHandleSuccess(List<LotteryItem> data) {
              onBusinessSuccess(data);
            }

            @Override
            public void onHandleComplete() {

            }

            @Override
            public void onHandleError(String msg) {

            }

            public void onBusinessSuccess(List<LotteryItem> data) {
              // Null data is ignored without notice. An empty list shows a toast and leaves the
              // cache unchanged, so the next loadRecords call requests again.
              if (data != null) {
                if (data.size() > 0) {
                  records = data;
                  view.showRecords();
                } else {
                  ToastUtils.showCenteredResource(R.string.no_data_respond, AgentBetRecordPresenter.this.context);
                }
              }
            }
          });
    }
  }

  @Override
  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }

  @Override
  public int getSelectedIndex() {
    return selectedIndex;
  }

  @Override
  public String getSelectedLotteryId() {
    // Example: with three records, index 2 returns the third item's id, while index 3 or -1
    // returns an empty string.
    if (selectedIndex < 0)
      return "";
    if (records != null && records.size() > selectedIndex)
      return records.get(selectedIndex).getLotteryId();
    else
      return "";
  }

  @Override
  public List<LotteryItem> getRecords() {
    // Creates an empty list on demand so callers never receive null.
    if (records == null)
      records = new ArrayList<>();
    return records;
  }
}
