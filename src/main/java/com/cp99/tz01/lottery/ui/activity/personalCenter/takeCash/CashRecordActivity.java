/*
 * Shows the user's withdrawal records as a paged list of 20 per request, with pull-to-refresh,
 * load-more on scroll and a filter drawer hosted by CashRecordFragment. Every load goes through
 * presenter.loadRecords with a page number, the page size, an append flag and a filter. The
 * presenter answers with showRecords, which clears the in-flight flags and either replaces or
 * appends the adapter's data. The fields pageNo, refreshing, loadingMore and noMoreData are shared
 * by refresh, loadNextPage, onConfirm and showRecords, and must be reset together when a load
 * starts again from page 1.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.CashRecordAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.listener.RecyclerScrollListener;
import com.cp99.tz01.lottery.entity.request.RecordFilter;
import com.cp99.tz01.lottery.entity.homepage.CashRecordEntity;
import com.cp99.tz01.lottery.ui.fragment.screen.CashRecordFragment;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.widget.LoadMoreAdapter;

import java.util.List;

/**
 * 提现记录
 */
public class CashRecordActivity extends BaseActivity implements OnItemClickListener,
        CashRecordContract.CashRecordView, CashRecordFragment.Listener {

    @BindView(R.id.srl_cash_record)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_cash_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.drawer_cash_record)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.screen_list_drawer)
    View mScreenDrawer;

    private CashRecordAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private CashRecordFragment screenFragment;
    private CashRecordContract.CashRecordPresenterApi presenter;

    /**
     * Last page requested; it is raised before a load-more request and lowered again if that page
     * turns out short.
     */
    private int pageNo = 1;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Set once a page returns fewer than 20 records; it stops load-more requests until a refresh
     * or a new filter clears it.
     */
    private boolean noMoreData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_record);

        // init fragment
        screenFragment = (CashRecordFragment) getSupportFragmentManager().
                findFragmentById(R.id.screen_list_fragment);
        // The fragment must be found and given its listener before reload, which asks it for the
        // current filter.
        screenFragment.setListener(this);
        presenter = new CashRecordPresenter(this, this);
        presenter.onCreate(savedInstanceState);

        reload();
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
     * 初始化列表并从头加载第一页记录
     */
    private void reload() {
        pageNo = 1;
        // Builds a fresh adapter pair, so the first load always fills an empty list.
        setupList();
        presenter.loadRecords(pageNo, 20, false, this.screenFragment.buildFilter());
    }


    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The adapter item is cast to Parcelable and passed under "data", the key
        // CashRecordDetailActivity reads.
        bundle.putParcelable("data", (Parcelable) adapter.getItem(position));
        openActivity(CashRecordDetailActivity.class, bundle);
    }


    @OnClick({ R.id.back_cash_record, R.id.text_cash_record_screen})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_cash_record_screen:
                mDrawerLayout.openDrawer(mScreenDrawer);     // 打开筛选抽屉
                break;
            case R.id.back_cash_record:
                finish();
            default:
        }
    }


    /**
     * 设置列表显示
     */
    private void setupList() {
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // Ignores the gesture while a refresh is still waiting for showRecords.
                        if (!refreshing) {
                            refresh();
                        }
                    }
                });

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CashRecordAdapter();
        adapter.setClickListener(this);
        // Wraps the record adapter so a load-more footer row can be shown below it.
        loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, adapter);
        mRecyclerView.setAdapter(loadMoreAdapter);

        mRecyclerView.addItemDecoration(new com.divider.decoration.DividerDecoration.Builder(this)
                .colorResId(R.color.white_eeeeee)
                .sizeResId(R.dimen.line_recycler_devieder)
                .marginResId(R.dimen.recycler_devider_margin_12dp, R.dimen.recycler_devider_margin_12dp)
                .build());

        // 分页加载
        mRecyclerView.addOnScrollListener(new RecyclerScrollListener() {

            @Override
            public void onLoadMore() {
                if (!loadingMore) {
                    loadNextPage();
                }
            }
        });
    }


    /**
     * 刷新数据
     */
    private void refresh() {
        if (!refreshing) {
            // noMoreData is cleared, so paging starts again after a short page.
            pageNo = 1;
            noMoreData = false;
            refreshing = true;
            presenter.loadRecords(pageNo, 20, false, this.screenFragment.buildFilter());
        }
    }


    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        if (loadingMore || noMoreData) {
            return;
        }
        loadingMore = true;
        // Worked case: with pages 1 and 2 loaded, pageNo becomes 3 here; if page 3 brings 12
        // records, showRecords sets noMoreData and steps pageNo back to 2.
        pageNo++;
        presenter.loadRecords(pageNo, 20, true, this.screenFragment.buildFilter());
        // The footer is shown only when the list already has rows.
        loadMoreAdapter.setLoadMoreVisible(adapter.getItemCount() > 0);
    }


    @Override
    public void showRecords(List<CashRecordEntity> records, boolean loadMore) {
        // Both flags are cleared whatever kind of load finished, so a refresh reply also ends a
        // pending load-more.
        refreshing = false;
        loadingMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        if (loadMore) {
            loadMoreAdapter.setLoadMoreVisible(false);
        }
        // A short first page sets noMoreData without touching pageNo, which is decremented only
        // for appended pages.
        if (records.size() < 20) {
            noMoreData = true;
            if (loadMore) {
                pageNo--;
            }
        }
        // Zero records shows a toast for a load-more reply as well as for a first page.
        if (records.size() == 0) {
            ToastUtils.showCenteredResource(R.string.no_data_respond, this);
        }
        // Null only before setupList has run.
        if (this.adapter != null) {
            if (loadMore) {
                this.adapter.addData(records);
            } else {
                this.adapter.setData(records);
            }
        }
    }

    @Override
    public void onCancel() {
        closeScreenDrawer();
    }

    @Override
    public void onConfirm(RecordFilter filter) {
        closeScreenDrawer();
        // A new filter starts again from page 1; it does not set the refreshing flag.
        pageNo = 1;
        noMoreData = false;
        // Uses the filter handed over by the fragment instead of calling buildFilter, and replaces
        // the list because loadMore is false.
        presenter.loadRecords(pageNo, 20, false, filter);
    }

    /**
     * 关闭筛选抽屉
     */
    private void closeScreenDrawer() {
        if (mDrawerLayout.isDrawerOpen(mScreenDrawer)) {
            mDrawerLayout.closeDrawer(mScreenDrawer);
        }
    }
}
