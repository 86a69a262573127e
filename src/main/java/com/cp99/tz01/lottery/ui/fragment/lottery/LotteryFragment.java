/*
 * Shows the lottery list in a swipe-to-refresh RecyclerView and leaves all loading to a
 * LotteryPresenterImpl created in initView. A swipe calls requestData, which sets loading and asks
 * the presenter to refresh. showLotteries, called back by the presenter, clears loading and stops
 * the spinner. Record events arriving on the main thread through EventBus become
 * presenter.filterLotteries calls that patch one row. Tapping a row opens LotteryItemActivity with
 * that lottery's id, name and code.
 */
package com.cp99.tz01.lottery.ui.fragment.lottery;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.LotteryListAdapter;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.entity.lottery.LotteryInfo;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.model.Record;
import com.cp99.tz01.lottery.ui.activity.lottery.LotteryItemActivity;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.divider.decoration.DividerDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryFragment extends BaseFragment
        implements OnItemClickListener, LotteryContract.LotteryView {
  @BindView(R.id.srl_lottery) SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.recycler_lottery) RecyclerView mRecyclerView;

  private LotteryListAdapter adapter;
  /**
   * True from requestData until showLotteries runs, so repeated swipes do not start overlapping
   * refreshes.
   */
  private boolean loading = false;
  private LotteryContract.LotteryPresenter presenter;
  /**
   * One-shot gate for the public refresh(). It is reset to true each time initView runs.
   */
  private boolean shouldLoad = true;

  @Override public View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_lottery, container, false);
  }

  @Override public void initView(View view) {
    shouldLoad = true;
    presenter = new LotteryPresenterImpl(getContext(), this);
    initViews();
    presenter.start();

    // The isRegistered check stops a second initView from registering the same subscriber twice,
    // which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  private void initViews() {
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        if (!loading) requestData();
      }
    });

    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new LotteryListAdapter();
    adapter.setOnItemClickListener(this);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.addItemDecoration(
        new DividerDecoration.Builder(getContext()).colorResId(R.color.white_eeeeee)
            .sizeResId(R.dimen.lottery_recycler_devider).build());
  }

  /**
   * Unregisters from EventBus, then lets the presenter cancel its subscriptions and drop its view
   * reference.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    presenter.onDestroy();
  }

  private void requestData() {
    if (!loading) {
      loading = true;
      presenter.refresh();
    }
  }

  /**
   * A null list, which the presenter sends when loading fails or returns no list, empties the
   * adapter. An empty list shows a no-data toast and is still set, so old rows disappear.
   */
  @Override public void showLotteries(List<LotteryInfo> list) {
    loading = false;
    mSwipeRefreshLayout.setRefreshing(false);

    if (list != null) {
      if (list.size() == 0) {
        ToastUtils.showCenteredResource(R.string.no_data_respond, getContext());
      }

      if (adapter != null) {
        adapter.setData(list);
      }
    } else if (adapter != null) {
      adapter.clear();
    }
  }

  @Override public void updateLottery(int index, LotteryInfo lottery) {
    // Indices at or past the current item count are dropped, because the list may have been
    // replaced since the presenter found the index.
    if (adapter != null && adapter.getItemCount() > index) {
      adapter.updateItem(index, lottery);
    }
  }

  @Override public List<LotteryInfo> getLotteries() {
    if (adapter != null) {
      return adapter.getData();
    }

    return null;
  }

  @Override public void onItemClick(int position) {
    final Bundle bundle = new Bundle();
    bundle.putString("id", adapter.getItem(position).getLotteryId());
    bundle.putString("title", adapter.getItem(position).getLotteryName());
    bundle.putString("code", adapter.getItem(position).getCode());
    openActivity(LotteryItemActivity.class, bundle);
  }

  /**
   * Runs on the main thread. The event's image URL is used as the lottery id, its title as the
   * drawn number, its time as the last prize time and its description as the period number. Events
   * missing an id or period, and events that arrive before any rows exist, are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onReceiveLottery(Record event) {
    if (event != null
        && !TextUtils.isEmpty(event.getImageUrl())
        && !TextUtils.isEmpty(event.getDescription())
        && adapter != null
        && adapter.getItemCount() > 0) {
      presenter.filterLotteries(event.getImageUrl(), event.getTitle(), event.getTime(),
          event.getDescription(), adapter.getData());
    }
  }

  // Only the first call triggers a load.
  public void refresh() {
    // Goes straight to the presenter without setting loading. The gate is reopened only by
    // initView.
    if (shouldLoad) {
      shouldLoad = false;
      presenter.refresh();
    }
  }
}
