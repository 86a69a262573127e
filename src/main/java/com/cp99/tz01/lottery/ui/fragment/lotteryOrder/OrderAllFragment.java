/*
 * Shows one tab of the user's betting records as a paged list with pull-to-refresh and load-more.
 * The order type and lottery id come from the fragment arguments, and updateQuery can later
 * replace the date range and the lottery. Every request goes through BettingRecordPresenterImpl,
 * which answers in showRecords. refreshing and loadingMore each block a second request of their
 * own kind, and noMoreData stops paging after a page shorter than pageSize. dropLoadMore discards
 * a load-more reply that a refresh has overtaken. Tapping a record opens its detail screen, and
 * coming back with RESULT_OK reloads the list from the first page.
 */
package com.cp99.tz01.lottery.ui.fragment.lotteryOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.OrderAllAdapter;
import com.cp99.tz01.lottery.base.BaseFragment2;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.listener.RecyclerScrollListener;
import com.cp99.tz01.lottery.entity.betting2.BettingItem;
import com.cp99.tz01.lottery.ui.activity.orderItem.OrderItemActivity;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.LoadMoreAdapter;

import java.util.List;

public class OrderAllFragment extends BaseFragment2 implements OnItemClickListener, BettingRecordContract.BettingRecordView {

  private String orderType;
  private OrderAllAdapter adapter;
  private LoadMoreAdapter loadMoreAdapter;
  private BettingRecordContract.BettingRecordPresenter presenter;
  private String beginDate;
  private String endDate;
  private String lotteryId;
  /**
   * Records asked for per request; a reply with fewer than this many marks the end of the data.
   */
  private final int pageSize = 20;
  /**
   * Page numbering starts at 1, and pageIndex is reset to this value on every refresh.
   */
  private final int initialPage = 1;
  private int pageIndex = initialPage;
  @BindView(R.id.recycler_order)
  RecyclerView mRecyclerView;
  @BindView(R.id.srl_order)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.layout_order_empty)
  RelativeLayout emptyLayout;
  @BindView(R.id.text_order_no_record)
  TextView emptyText;
  private boolean refreshing = false;
  private boolean loadingMore = false;
  private boolean noMoreData = false;
  // Set when a refresh starts while a load-more is in flight; that load-more's reply is dropped.
  private boolean dropLoadMore = false;

  public OrderAllFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      orderType = getArguments().getString("type");
      // The dates start empty and are only set by updateQuery; without arguments, orderType,
      // lotteryId and the dates all stay null.
      beginDate = "";
      endDate = "";
      lotteryId = getArguments().getString("id");
    }
  }

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_order_all, container, false);
  }

  @Override
  public void initView(View view) {
    // Starts from the first page and sends the first request as a refresh (loadingMore false)
    // before any scrolling happens.
    pageIndex = initialPage;
    presenter = new BettingRecordPresenterImpl(getContext(), this);
    setupRecyclerView();
    updateEmptyText();
    presenter.loadBettingRecords(orderType, beginDate, endDate, lotteryId, pageIndex, pageSize, false);
  }

  private void setupRecyclerView() {
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        if (refreshing == false) {
          refreshData();
        }
      }
    });
    // improve performance if you know that changes in contents do not change the size of the RecyclerView
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    // use a linear layout manager
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new OrderAllAdapter();
    adapter.setOnItemClickListener(this);
    loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, adapter);
    mRecyclerView.setAdapter(loadMoreAdapter);
    // 添加自定义分割线 -- 默认分割线
    mRecyclerView.addItemDecoration(new com.divider.decoration.DividerDecoration.Builder(getContext()).colorResId(R.color.white_eeeeee)
        .sizeResId(R.dimen.lottery_recycler_devider).build());
    // The scroll listener fires onLoadMore, and loadMore also checks noMoreData, so reaching the
    // bottom after the last page sends no request.
    mRecyclerView.addOnScrollListener(new RecyclerScrollListener() {
      @Override
      public void onLoadMore() {
        if (loadingMore == false) {
          loadMore();
        }
      }
    });
  }

  /**
   * Clearing refreshing lets this query replace a refresh that is still waiting. Both replies then
   * come back to showRecords as refreshes, and whichever arrives last sets the list.
   */
  public void updateQuery(String startTime, final String endTime, final String lottery) {
    beginDate = startTime;
    endDate = endTime;
    lotteryId = lottery;
    // allow loading further pages again
    noMoreData = false;
    // refresh, even while an earlier refresh is still waiting for results
    refreshing = false;
    refreshData();
  }

  private void refreshData() {
    if (refreshing == false) {
      if (presenter != null) {
        pageIndex = initialPage;
        noMoreData = false;
        refreshing = true;
        // A load-more still in flight would append a page of the old query to the new list, so its
        // reply is marked to be dropped. loadingMore stays true until that reply arrives, which
        // blocks further load-mores.
        dropLoadMore = loadingMore;
        presenter.loadBettingRecords(orderType, beginDate, endDate, lotteryId, pageIndex, pageSize, false);
      }
    }
  }

  private void loadMore() {
    // prevent multiple loading
    if (loadingMore == false && noMoreData == false) {
      // The flag and the page number change before the request, so a second scroll event cannot
      // ask for the same page.
      loadingMore = true;
      pageIndex += 1;
      presenter.loadBettingRecords(orderType, beginDate, endDate, lotteryId, pageIndex, pageSize, true);
      // The footer shows only when the list has items, so an empty list does not show a lone
      // loading row.
      loadMoreAdapter.setLoadMoreVisible(adapter.getItemCount() > 0);
    }
  }

  @OnClick(R.id.btn_order_betting_immediately)
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_order_betting_immediately:
        if (getActivity() != null) {
          getActivity().setResult(Activity.RESULT_OK);
          getActivity().finish();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void showRecords(List<BettingItem> records, boolean loadMore) {
    // Clears the busy flag of the reply's kind first, so a failed or empty response still lets
    // the user retry.
    if (loadMore) {
      loadingMore = false;
      loadMoreAdapter.setLoadMoreVisible(false);
      // Returning here also skips the swipe indicator and the list updates, so only the refresh's
      // own reply decides what is shown; resetting the flag lets the next load-more through.
      if (dropLoadMore) {
        dropLoadMore = false;
        return;
      }
    } else {
      refreshing = false;
    }
    // Every reply that gets this far stops the swipe indicator, load-more replies included.
    mSwipeRefreshLayout.setRefreshing(false);
    if (records != null) {
      // Example with pageSize 20: a third page of 7 records sets noMoreData and moves pageIndex
      // from 3 back to 2, while a first page of 7 only sets noMoreData.
      if (records.size() < pageSize) {
        noMoreData = true;
        if (loadMore) {
          pageIndex -= 1;
        }
      }
      if (records.size() > 0) {
        ViewUtils.setVisibleOrGone(mRecyclerView, true);
        ViewUtils.setVisibleOrGone(emptyLayout, false);
        if (adapter != null) {
          if (loadMore) {
            // Further pages are appended, while a refresh replaces the whole list, so items from
            // an earlier query disappear.
            adapter.addData(records);
          } else {
            adapter.setData(records);
          }
        }
      } else if (!loadMore) {
        // An empty first page hides the list; an empty further page keeps the items shown.
        ViewUtils.setVisibleOrGone(mRecyclerView, false);
        ViewUtils.setVisibleOrGone(emptyLayout, true);
      }
    } else {
      // A null list is treated like an empty first page, whichever kind of reply it is.
      ViewUtils.setVisibleOrGone(mRecyclerView, false);
      ViewUtils.setVisibleOrGone(emptyLayout, true);
    }
  }

  private void updateEmptyText() {
    // Picks the insert for the empty-list message by order type. An empty type uses an empty
    // insert. Types other than "02", "00" and "05" leave the text from the layout unchanged.
    if (TextUtils.isEmpty(orderType)) {
      emptyText.setText(String.format(getResources().getString(R.string.order_no_record_format), ""));
    } else if ("02".equals(orderType)) {
      emptyText.setText(String.format(getResources().getString(R.string.order_no_record_format), getResources().getString(R.string.order_has_winning)));
    } else if ("00".equals(orderType)) {
      emptyText.setText(String.format(getResources().getString(R.string.order_no_record_format), getResources().getString(R.string.wait_lottery)));
    } else if ("05".equals(orderType)) {
      emptyText.setText(String.format(getResources().getString(R.string.order_no_record_format), getResources().getString(R.string.revoke_lottery)));
    }
  }

  @Override
  protected void lazyLoad() {
    Logger.info("lazyLoad");
  }

  @Override
  public void onItemClick(int position) {
    Bundle bundle = new Bundle();
    // The record's id goes to the detail screen under the "id" key, and request code 1 links its
    // result back to onActivityResult.
    BettingItem bettingItem = (BettingItem) adapter.getItem(position);
    bundle.putString("id", bettingItem.getUserBettingRecordId());
    Intent intent = new Intent(getActivity(), OrderItemActivity.class);
    intent.putExtras(bundle);
    startActivityForResult(intent, 1);
    getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK goes on to the request-code check; any other result returns without
    // reloading.
    switch (resultCode) {
      case Activity.RESULT_OK:
        break;
      default:
        return;
    }
    switch (requestCode) {
      case 1:
        // Reloads the list from its first page.
        refreshData();
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // presenter is null if initView never ran. Otherwise its pending requests are cancelled and
    // its view reference is dropped.
    if (presenter != null) {
      presenter.onDestroy();
    }
  }
}
