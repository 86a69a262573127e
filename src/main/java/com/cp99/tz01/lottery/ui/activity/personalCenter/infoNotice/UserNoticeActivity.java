/*
 * Shows a paged, pull-to-refresh list of message items for the "type" extra, titled by the "title"
 * extra, in the same layout as NoticeActivity but loaded through the message presenter into
 * NoticeAdapter2. onCreate hides the no-data layout, builds the presenter, wires the list and asks
 * for page 1 of 20; a swipe refresh or onLoadMore from the scroll listener sends later requests.
 * Results come back through showMessages, and showEmpty reveals the no-data layout. page,
 * refreshing, loadingMore and noMoreData are shared by these paths and limit the list to one
 * request at a time.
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
import com.cp99.tz01.lottery.adapter.NoticeAdapter2;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.listener.RecyclerScrollListener;
import com.cp99.tz01.lottery.entity.homepage.MessageItem;
import com.cp99.tz01.lottery.widget.LoadMoreAdapter;

import java.util.List;

/**
 * 通知列表页
 */
public class UserNoticeActivity extends BaseActivity implements OnItemClickListener, MessageListContract.MessageView {
    private MessageListContract.MessagePresenter presenter;
    private NoticeAdapter2 adapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Last page requested, starting at 1; reduced by one after a short load-more page, so the next
     * attempt, after a refresh clears noMoreData, does not skip a page.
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
        // Starts hidden; only showEmpty shows it.
        layoutNoDataRecords.setVisibility(View.GONE);

        // A non-empty "title" extra replaces the layout's title text; an empty or missing one
        // leaves it.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        presenter = new MessagePresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        setupViews();
        // Every request reads "type" from the intent again, so all pages and refreshes use one
        // category; InfoNoticeActivity sends "03" here.
        presenter.loadMessages(getIntent().getStringExtra("type"), page, 20, false);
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
        // Reset so the request right after setupViews in onCreate is for page 1.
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

        adapter = new NoticeAdapter2();
        adapter.setListener(this);

        // The message adapter is wrapped, and the RecyclerView is given the wrapper, so the
        // load_more_item row can be toggled apart from the message data.
        loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, adapter);
        mRecyclerView.setAdapter(loadMoreAdapter);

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
        // Clearing noMoreData re-enables paging after the reload; refreshing stays true until
        // showMessages, so a second swipe meanwhile is ignored.
        if (!refreshing) {
            noMoreData = false;
            page = 1;
            refreshing = true;
            presenter.loadMessages(getIntent().getStringExtra("type"), page, 20, false);
        }
    }

    private void loadMore() {
        // Skipped while a load-more is running or after a short page; page is raised before the
        // request is made.
        if (!loadingMore && !noMoreData) {
            loadingMore = true;
            page++;
            presenter.loadMessages(getIntent().getStringExtra("type"), page, 20, true);

            // The load-more row is shown only when messages are already listed, so an empty list
            // shows no lone row.
            loadMoreAdapter.setLoadMoreVisible(adapter.getItemCount() > 0);
        }
    }

    @Override
    public void showMessages(List<MessageItem> items, boolean isLoadMore) {
        refreshing = false;
        loadingMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        if (isLoadMore) {
            loadMoreAdapter.setLoadMoreVisible(false);
        } else {
            // A replacing load hides the no-data layout; a load-more leaves its visibility as it
            // is.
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
        // Only the back button is bound to this handler.
        if (view.getId() == R.id.back_notice) {
            finish();
        }
    }

    @Override
    public void onItemClick(int position) {

    }
}
