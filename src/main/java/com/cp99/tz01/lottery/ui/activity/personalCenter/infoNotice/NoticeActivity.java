/*
 * Shows a paged, pull-to-refresh list of notices of one category, chosen by the "type" extra and
 * titled by the "title" extra. onCreate hides the no-data layout, builds the presenter, wires the
 * list and asks for page 1 of 20; a swipe refresh or the scroll listener's onLoadMore sends later
 * requests. Each result arrives through showNotices, and showEmpty reveals the no-data layout.
 * page, refreshing, loadingMore and noMoreData are shared by these paths: the flags stop
 * overlapping requests, and a page shorter than 20 stops paging until the next refresh.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.infoNotice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.NoticeAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.listener.RecyclerScrollListener;
import com.cp99.tz01.lottery.entity.homepage.NoticeEntity;
import com.cp99.tz01.lottery.widget.LoadMoreAdapter;

import java.util.List;

/**
 * 通知列表页
 */
public class NoticeActivity extends BaseActivity implements OnItemClickListener, NoticeListContract.NoticeView {
    private NoticeListContract.NoticePresenter presenter;
    private NoticeAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Last page requested, 1-based; a short load-more page moves it back by one so it again names
     * the last page that held data.
     */
    private int page = 1;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean noMoreData = false;

    @BindView(R.id.text_notice_title)
    TextView titleText;
    @BindView(R.id.srl_notice)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_notice)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_data_records)
    LinearLayout layoutNoDataRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Hidden at start; only showEmpty makes it visible.
        layoutNoDataRecords.setVisibility(View.GONE);

        // The title is replaced only when the extra is non-empty; otherwise the text from the
        // layout stays.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        presenter = new NoticePresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        setupViews();
        // The "type" extra is read again from the intent on every request, so refreshes and later
        // pages ask for the same category; if it is absent, the null value is passed on unchanged.
        presenter.loadNotices(getIntent().getStringExtra("type"), page, 20, false);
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

    private void setupViews() {
        // Reset so the first request in onCreate, right after this, is for page 1.
        page = 1;
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!refreshing) {
                    refresh();
                }
            }
        });

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new NoticeAdapter();
        adapter.setOnItemClickListener(this);

        // The notice adapter is wrapped, and the RecyclerView shows the wrapper, so the
        // load_more_item row can be toggled apart from the notice data.
        loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, adapter);
        mRecyclerView.setAdapter(loadMoreAdapter);

        // Adds a divider between rows, with its colour and thickness taken from resources.
        mRecyclerView.addItemDecoration(new com.divider.decoration.DividerDecoration.Builder(this)
                .colorResId(R.color.white_f7f7f7)
                .sizeResId(R.dimen.lottery_recycler_devider)
                .build());

        mRecyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onLoadMore() {
                if (!loadingMore) {
                    loadMore();
                }
            }
        });
    }

    private void refresh() {
        // noMoreData is cleared so paging can start again once the list is replaced; refreshing
        // stays true until showNotices, so repeated swipes send nothing new.
        if (!refreshing) {
            noMoreData = false;
            page = 1;
            refreshing = true;
            presenter.loadNotices(getIntent().getStringExtra("type"), page, 20, false);
        }
    }

    private void loadMore() {
        // page is raised before the request; the load-more row appears only if notices are already
        // shown.
        if (!loadingMore && !noMoreData) {
            loadingMore = true;
            page++;
            presenter.loadNotices(getIntent().getStringExtra("type"), page, 20, true);

            loadMoreAdapter.setLoadMoreVisible(adapter.getItemCount() > 0);
        }
    }

    @Override
    public void showNotices(List<NoticeEntity> items, boolean isLoadMore) {
        refreshing = false;
        loadingMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        if (isLoadMore) {
            loadMoreAdapter.setLoadMoreVisible(false);
        } else {
            // A replacing load hides the no-data layout; a load-more leaves it as it is.
            layoutNoDataRecords.setVisibility(View.GONE);
        }
        if (items.size() < 20) {
            noMoreData = true;
            if (isLoadMore) {
                page--;
            }
        }
        if (adapter != null) {
            if (isLoadMore) {
                adapter.addData(items);
            } else {
                adapter.setData(items);
            }
        }
    }

    /**
     * Shown after an empty first page; the next replacing load hides it again.
     */
    @Override
    public void showEmpty() {
        layoutNoDataRecords.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.back_notice})
    void onClick(View view) {
        // Only the back button is routed here.
        if (view.getId() == R.id.back_notice) {
            finish();
        }
    }

    @Override
    public void onItemClick(int position) {

    }
}
