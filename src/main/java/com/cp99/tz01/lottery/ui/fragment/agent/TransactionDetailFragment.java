/*
 * Shows an agent's balance transactions in a paged list with pull-to-refresh and
 * scroll-to-load-more, fetching twenty rows a page through TransactionDetailPresenter. initView
 * sends the first request, refresh and updateQuery start over at page 1, and loadNextPage asks for
 * the next page. Each reply lands in showTransactions, which replaces or appends rows. The flags
 * isRefreshing, isLoadingMore, isLastPage and dropLoadMore are set before a request and cleared
 * there, holding back repeated requests of the same kind.
 */
package com.cp99.tz01.lottery.ui.fragment.agent;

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
import com.cp99.tz01.lottery.adapter.TransactionDetailAdapter;
import com.cp99.tz01.lottery.base.BaseFragment2;
import com.cp99.tz01.lottery.entity.agent.AgentBalanceDetail;
import com.cp99.tz01.lottery.listener.RecyclerScrollListener;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.LoadMoreAdapter;

import java.util.Date;
import java.util.List;

public class TransactionDetailFragment extends BaseFragment2
  implements TransactionDetailContract.View2
{

  @BindView(R.id.recycler_order)
  RecyclerView mRecyclerView;

  @BindView(R.id.srl_order)
  SwipeRefreshLayout mSwipeRefreshLayout;

  @BindView(R.id.layout_order_empty)
  RelativeLayout emptyLayout;

  private TransactionDetailAdapter transactionAdapter;

  private LoadMoreAdapter loadMoreAdapter;

  private TransactionDetailContract.Presenter presenter;

  /**
   * Page last requested; raised before each load-more request and reset to 1 on refresh.
   */
  private int pageIndex = 1;

  /**
   * Set while a first-page request is out; cleared by showTransactions for a reply that is not a
   * load-more.
   */
  private boolean isRefreshing = false;
  private boolean isLoadingMore = false;
  private boolean isLastPage = false;

  /**
   * Set when a refresh starts while a load-more is in flight; that load-more's reply is dropped.
   */
  private boolean dropLoadMore = false;

  private String type;
  private String startTime;
  private String endTime;
  private String userCode;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments, type, the times and userCode stay null, and requests carry nulls.
    if (getArguments() != null) {
      type = getArguments().getString("type");
      // Time bounds start as today, the range the screen's header shows.
      startTime = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
      endTime = startTime;
      userCode = getArguments().getString("code");
    }
  }

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Reuses the betting-record layout, so the bound ids are those of that screen.
    return inflater.inflate(R.layout.fragment_betting_record, container, false);
  }

  @Override
  public void initView(View view) {
    pageIndex = 1;
    presenter = new TransactionDetailPresenter(getContext(), this);
    initRecyclerView();

    // Page size 20 here and in the other requests must equal the full-page threshold in
    // showTransactions.
    presenter.request(type, startTime, endTime, userCode, pageIndex, 20, false);
  }

  private void initRecyclerView() {
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        if (!isRefreshing) {
          refresh();
        }
      }
    });

    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    transactionAdapter = new TransactionDetailAdapter();
    loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, transactionAdapter);
    mRecyclerView.setAdapter(loadMoreAdapter);
    mRecyclerView.addItemDecoration(new com.divider.decoration.DividerDecoration.Builder(getContext())
      .colorResId(R.color.white_eeeeee)
      .sizeResId(R.dimen.lottery_recycler_devider).build());
    mRecyclerView.addOnScrollListener(new RecyclerScrollListener() {
      @Override
      public void onLoadMore() {
        // loadNextPage checks the same flag and also stops after the last page.
        if (!isLoadingMore) {
          loadNextPage();
        }
      }
    });

  }


  /**
   * Replaces the time range and user code, keeps type, and reloads from page 1. isRefreshing is
   * cleared first, so the reload is sent even while an earlier refresh is out, and isLastPage is
   * cleared so load-more works again under the new filter.
   */
  public void updateQuery(String startTime, String endTime, String code) {
    this.startTime = startTime;
    this.endTime = endTime;
    isLastPage = false;
    userCode = code;
    isRefreshing = false;
    refresh();
  }

  private void refresh() {
    if (!isRefreshing && presenter != null) {
      pageIndex = 1;
      isLastPage = false;
      isRefreshing = true;
      // Example: page 2 is loading when a refresh starts; its reply only clears isLoadingMore and
      // hides the footer, so no old rows land after the new page 1.
      dropLoadMore = isLoadingMore;
      presenter.request(type, startTime, endTime, userCode, pageIndex, 20, false);
    }
  }

  private void loadNextPage() {
    if (!isLoadingMore && !isLastPage) {
      isLoadingMore = true;
      // Raised before the request: after page 1 the first load-more asks for page 2.
      pageIndex++;
      presenter.request(type, startTime, endTime, userCode, pageIndex, 20, true);
      // The footer is shown only when rows already exist.
      loadMoreAdapter.setLoadMoreVisible((transactionAdapter.getItemCount() > 0));
    }
  }

  @Override
  public void showTransactions(List<AgentBalanceDetail> transactions, boolean isLoadMore) {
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
    mSwipeRefreshLayout.setRefreshing(false);

    if (transactions != null) {
      // Fewer rows than a full page: no further pages
      if (transactions.size() < 20) {
        isLastPage = true;
        if (isLoadMore) {
          // Example: page 4 brings 7 rows, so isLastPage is set and pageIndex returns to 3. An
          // error also arrives as an empty list and ends paging until the next refresh.
          pageIndex--;
        }
      }

      // Zero rows on a first page shows the empty layout; an empty load-more page keeps the
      // rows already shown.
      if (transactions.size() > 0 || isLoadMore) {
        ViewUtils.setVisibleOrGone(mRecyclerView, true);
        ViewUtils.setVisibleOrGone(emptyLayout, false);

        if (transactionAdapter != null) {
          if (isLoadMore) {
            transactionAdapter.addData(transactions);
          } else {
            transactionAdapter.setData(transactions);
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
    // Only logs; the first request is sent from initView.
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

}
