/*
 * Shows a paged list of balance detail entries, with pull-to-refresh, scroll-driven paging and a
 * side drawer of filters. onCreate binds the filter fragment, creates the presenter and asks for
 * page 1. Every request goes through presenter.requestData with a page size of 20, and the
 * presenter answers through showData with the same loadMore flag it was given. currentPage and the
 * refreshing, loadingMore and noMoreData flags hold the paging state: requests set them, and
 * showData clears or updates them. Confirming the drawer restarts the list at page 1 with the
 * filter the drawer returns.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.accountDetail;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.AccountDetailAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.listener.RecyclerScrollListener;
import com.cp99.tz01.lottery.entity.homepage.BalanceDetailEntity;
import com.cp99.tz01.lottery.entity.request.BaseRequest;
import com.cp99.tz01.lottery.ui.fragment.screen.ScreenFragment;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.widget.LoadMoreAdapter;

import java.util.List;

/**
 * @ClassName AccountDetailActivity
 * @Description 账户明细页面
 */
public class AccountDetailActivity extends BaseActivity implements
        AccountDetailContract.AccountDetailView, ScreenFragment.ScreenCallback {
    @BindView(R.id.srl_account_detail)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_account_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.drawer_account_detail)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.screen_list_drawer)
    View mScreenDrawer;

    private AccountDetailAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private AccountDetailContract.AccountDetailPresenter presenter;

    /**
     * Page last requested; it starts at 1, and loadData, refreshData and onConfirm reset it to 1.
     */
    private int currentPage = 1;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Set once a page shorter than 20 rows arrives; it blocks loadMore until refreshData or
     * onConfirm clears it.
     */
    private boolean noMoreData = false;

    private ScreenFragment screenFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        // The fragment must be bound before loadData runs, since every request reads its filter
        // through getFilterParams.
        screenFragment = (ScreenFragment) getSupportFragmentManager().findFragmentById(R.id.screen_list_fragment);
        screenFragment.setCallback(this);
        presenter = new AccountDetailPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Only onCreate calls this, and it also sets up the views, so the listeners are installed
     * once.
     */
    private void loadData() {
        currentPage = 1;
        initViews();
        // Page 1 with loadMore false, so showData replaces the adapter contents.
        presenter.requestData(currentPage, 20, false, screenFragment.getFilterParams());
    }

    private void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!refreshing) {
                    refreshData();
                }
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountDetailAdapter();
        // The load-more wrapper surrounds the real adapter and is what the RecyclerView holds, so
        // footer visibility is toggled on it while rows go to adapter.
        loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, adapter);
        mRecyclerView.setAdapter(loadMoreAdapter);
        mRecyclerView.addItemDecoration(new com.divider.decoration.DividerDecoration.Builder(this)
                .colorResId(R.color.white_eeeeee)
                .sizeResId(R.dimen.line_recycler_devieder)
                .marginResId(R.dimen.recycler_devider_margin_12dp, R.dimen.recycler_devider_margin_12dp)
                .build());
        mRecyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onLoadMore() {
                // This check and the one inside loadMore keep a second page request from starting
                // while one is in flight.
                if (!loadingMore) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Sets refreshing, so repeated pulls send one request until showData clears the flag.
     */
    private void refreshData() {
        if (!refreshing) {
            currentPage = 1;
            noMoreData = false;
            refreshing = true;
            presenter.requestData(currentPage, 20, false, screenFragment.getFilterParams());
        }
    }

    private void loadMore() {
        if (!loadingMore && !noMoreData) {
            loadingMore = true;
            // The page number moves before the request, so the request asks for the next page.
            currentPage++;
            presenter.requestData(currentPage, 20, true, screenFragment.getFilterParams());
            // The loading footer appears only when rows are already shown; an empty list gets no
            // footer.
            loadMoreAdapter.setLoadMoreVisible(adapter.getItemCount() > 0);
        }
    }

    @Override
    public void showData(List<BalanceDetailEntity> data, boolean loadMore) {
        // Any response ends both the refresh and the load-more state, including the empty list the
        // presenter sends on error or null data.
        refreshing = false;
        loadingMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        if (loadMore) {
            loadMoreAdapter.setLoadMoreVisible(false);
        }
        // A page under 20 rows counts as the last one. Example: page 2 is requested and 7 rows
        // return, so noMoreData becomes true and currentPage goes from 2 back to 1.
        if (data.size() < 20) {
            noMoreData = true;
            if (loadMore) {
                currentPage--;
            }
        }
        // An empty result shows a toast but still reaches the adapter below; with loadMore false,
        // this empties the list.
        if (data.size() == 0) {
            ToastUtils.showCenteredResource(R.string.no_data_respond, this);
        }
        if (adapter != null) {
            // Load-more pages are appended; first pages replace what is shown.
            if (loadMore) {
                adapter.addData(data);
            } else {
                adapter.setData(data);
            }
        }
    }

    @OnClick({R.id.back_account_detail, R.id.text_account_detail_screen})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_account_detail:
                finish();
                break;
            case R.id.text_account_detail_screen:
                // Opens the filter drawer; its result comes back through onCancel or onConfirm.
                mDrawerLayout.openDrawer(mScreenDrawer);
                break;
        }
    }

    @Override
    public void onCancel() {
        closeScreenDrawer();
    }

    /**
     * The new filter replaces the one passed to requestData and is sent from page 1.
     */
    @Override
    public void onConfirm(BaseRequest baseRequest) {
        closeScreenDrawer();
        // Resets paging so the filtered list starts fresh; loadMore false makes showData replace
        // the rows.
        currentPage = 1;
        noMoreData = false;
        presenter.requestData(currentPage, 20, false, baseRequest);
    }

    private void closeScreenDrawer() {
        // The drawer is closed only when it is open.
        if (mDrawerLayout.isDrawerOpen(mScreenDrawer)) {
            mDrawerLayout.closeDrawer(mScreenDrawer);
        }
    }
}
