/*
 * Shows an agent's betting records in a paged list with pull-to-refresh and scroll-to-load-more,
 * fetching twenty rows a page through BettingRecordPresenter and opening a record's detail screen
 * on tap. initView sends the first request, refresh and updateQuery start over at page 1, and
 * loadNextPage asks for the next page. Every reply comes back through showRecords, which either
 * replaces or appends rows. The flags isRefreshing, isLoadingMore, isLastPage and dropLoadMore are
 * shared by these paths: they are set before a request and cleared in showRecords. The filter
 * fields set in onCreate or updateQuery go out unchanged on every request.
 */
package com.cp99.tz01.lottery.ui.fragment.agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.OrderAllAdapter2;
import com.cp99.tz01.lottery.base.BaseFragment2;
import com.cp99.tz01.lottery.entity.betting2.BettingItem;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.listener.RecyclerScrollListener;
import com.cp99.tz01.lottery.ui.activity.orderItem.OrderItemActivity;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.LoadMoreAdapter;

import java.util.Date;
import java.util.List;

public class BettingRecordFragment extends BaseFragment2
  implements OnItemClickListener, BettingRecordContract.View2
{

  @BindView(R.id.recycler_order)
  RecyclerView mRecyclerView;

  @BindView(R.id.srl_order)
  SwipeRefreshLayout mSwipeRefreshLayout;

  @BindView(R.id.layout_order_empty)
  RelativeLayout emptyLayout;

  /**
   * Holds the record rows; loadMoreAdapter wraps it and is the adapter the RecyclerView actually
   * uses.
   */
  private OrderAllAdapter2 recordAdapter;

  private LoadMoreAdapter loadMoreAdapter;

  private BettingRecordContract.Presenter presenter;

  /**
   * Number of the page last requested; starts at firstPage (1) and is raised before each load-more
   * request.
   */
  private int pageIndex = 1;

  private final int firstPage = 1;

  /**
   * These flags keep a second request of the same kind from starting while one is in flight;
   * showRecords clears the one matching the kind of its reply.
   */
  private boolean isRefreshing = false;
  private boolean isLoadingMore = false;
  private boolean isLastPage = false;

  /**
   * Set when a refresh starts while a load-more is in flight; that load-more's reply is dropped.
   */
  private boolean dropLoadMore = false;

  /**
   * Optional; scroll distances are forwarded to it only when one has been set.
   */
  private RecordScrollListener scrollListener;

  private String type;
  private String startTime;
  private String endTime;
  private String lotteryId;
  private String userCode;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments every filter field stays null, and requests go out with nulls.
    if (getArguments() != null) {
      type = getArguments().getString("type");
      // Time bounds start as today, the range the screen's header shows, until updateQuery
      // supplies others.
      startTime = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
      endTime = startTime;
      lotteryId = getArguments().getString("id");
      userCode = getArguments().getString("code");
    }
  }

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_betting_record, container, false);
  }

  @Override
  public void initView(View view) {
    // The page size 20 used here and in the other requests must match the full-page threshold of
    // 20 in showRecords.
    pageIndex = firstPage;
    presenter = new BettingRecordPresenter(getContext(), this);
    initRecyclerView();

    presenter.request(type, startTime, endTime, lotteryId, userCode, pageIndex, 20, false);
  }

  private void initRecyclerView() {
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A swipe during a running refresh is ignored; refresh checks the same flag as well.
        if (!isRefreshing) {
          refresh();
        }
      }
    });

    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recordAdapter = new OrderAllAdapter2();
    recordAdapter.setListener(this);
    // The RecyclerView gets the wrapping LoadMoreAdapter, while rows are set on recordAdapter.
    loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, recordAdapter);
    mRecyclerView.setAdapter(loadMoreAdapter);
    mRecyclerView.addItemDecoration(new com.divider.decoration.DividerDecoration.Builder(getContext())
      .colorResId(R.color.white_eeeeee)
      .sizeResId(R.dimen.lottery_recycler_devider).build());
    mRecyclerView.addOnScrollListener(new RecyclerScrollListener() {
      @Override
      public void onLoadMore() {
        // loadNextPage repeats this check and also stops once the last page has been reached.
        if (!isLoadingMore) {
          loadNextPage();
        }
      }

      @Override
      public void onScrollUp(int distanceY) {
        if (scrollListener != null) {
          scrollListener.onScrollUp(distanceY);
        }
      }

      @Override
      public void onScrollDown(int distanceY) {
        if (scrollListener != null) {
          scrollListener.onScrollDown(distanceY);
        }
      }
    });
  }


  /**
   * Replaces the filter and reloads from page 1; isLastPage is cleared first, otherwise load-more
   * would stay blocked after a short result under the old filter. type is kept as is. Asked for
   * even while an earlier refresh is running.
   */
  public void updateQuery(String startTime, String endTime, String lotteryId, String code) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.lotteryId = lotteryId;
    isLastPage = false;
    userCode = code;
    // Clearing the flag lets refresh's guard pass; each first-page reply that still arrives goes
    // through setData.
    isRefreshing = false;
    refresh();
  }

  private void refresh() {
    if (!isRefreshing && presenter != null) {
      pageIndex = firstPage;
      isLastPage = false;
      isRefreshing = true;
      // Example: page 3 is in flight when a refresh starts; its reply clears isLoadingMore and
      // hides the footer but adds no rows after the new page 1.
      dropLoadMore = isLoadingMore;
      presenter.request(type, startTime, endTime, lotteryId, userCode, pageIndex, 20, false);
    }
  }

  private void loadNextPage() {
    if (!isLoadingMore && !isLastPage) {
      isLoadingMore = true;
      // pageIndex goes up before the request, so after page 1 the first load-more asks for page 2.
      pageIndex++;
      presenter.request(type, startTime, endTime, lotteryId, userCode, pageIndex, 20, true);
      // The loading footer is shown only when rows already exist, so an empty list never shows it.
      loadMoreAdapter.setLoadMoreVisible((recordAdapter.getItemCount() > 0));
    }
  }

  public void setScrollListener(RecordScrollListener listener) {
    this.scrollListener = listener;
  }


  @Override
  public void showRecords(List<BettingItem> records, boolean isLoadMore) {
    // Load-more and refresh replies each clear only their own in-flight flag.
    if (isLoadMore) {
      isLoadingMore = false;
      loadMoreAdapter.setLoadMoreVisible(false);
      if (dropLoadMore) {
        dropLoadMore = false;
        return;
      }
    } else {
      isRefreshing = false;
    }
    // Stops the swipe spinner for either kind of reply, including one from a scroll load-more.
    mSwipeRefreshLayout.setRefreshing(false);

    if (records != null) {
      // Fewer rows than a full page: no further pages
      if (records.size() < 20) {
        isLastPage = true;
        if (isLoadMore) {
          // Example: page 3 brings 5 rows, so isLastPage is set and pageIndex drops back to 2. The
          // presenter turns a failed or empty response into an empty list, so a failed load-more
          // also ends paging until the next refresh.
          pageIndex--;
        }
      }

      // An empty first page shows the empty layout; an empty load-more page keeps the rows of
      // the earlier pages.
      if (records.size() > 0 || isLoadMore) {
        ViewUtils.setVisibleOrGone(mRecyclerView, true);
        ViewUtils.setVisibleOrGone(emptyLayout, false);

        if (recordAdapter != null) {
          if (isLoadMore) {
            // addData appends after the earlier pages; setData replaces the whole list for a
            // first-page reply.
            recordAdapter.addData(records);
          } else {
            recordAdapter.setData(records);
          }
        }
      } else {
        ViewUtils.setVisibleOrGone(mRecyclerView, false);
        ViewUtils.setVisibleOrGone(emptyLayout, true);
      }
    } else {
      // A null list is handled like an empty first page.
      ViewUtils.setVisibleOrGone(mRecyclerView, false);
      ViewUtils.setVisibleOrGone(emptyLayout, true);
    }
  }


  @Override
  protected void lazyLoad() {
    // Only logs; loading starts in initView instead.
    Logger.info("lazyLoad");
  }


  @Override
  public void onDestroy() {
    super.onDestroy();

    if (presenter != null) {
      // Clears the presenter's subscriptions and its reference to this view.
      presenter.onDestroy();
    }
  }

  @Override
  public void onItemClick(int position) {
    // launch.. order item
    Bundle bundle = new Bundle();
    // position indexes recordAdapter's rows, and the record's id goes to the detail screen under
    // the key "id".
    BettingItem item = (BettingItem) recordAdapter.getItem(position);
    bundle.putString("id", item.getUserBettingRecordId());
    bundle.putBoolean("value", false);
    Intent intent = new Intent(getActivity(), OrderItemActivity.class);
    intent.putExtras(bundle);
    // Request code 1 is the one onActivityResult checks before reloading.
    startActivityForResult(intent, 1);
    getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK for request 1 triggers a reload; every other result leaves the list as it is.
    switch (resultCode) {
      case Activity.RESULT_OK:
        if (requestCode == 1) {
          // Reloads from the first page under the same filter, replacing the list.
          updateQuery(startTime, endTime, lotteryId, userCode);
        }
        break;

      default:
        break;
    }
  }

  /**
   * Receives the list's vertical scroll distances, forwarded from the RecyclerScrollListener set
   * up in initRecyclerView.
   */
  public interface RecordScrollListener {
    void onScrollDown(int distanceY);

    void onScrollUp(int distanceY);
  }
}
