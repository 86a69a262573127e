/*
 * Shows a paged, pull-to-refresh list of help questions and opens a detail screen for the tapped
 * one. onCreate builds the presenter, sets the title from the "value" extra, wires the list and
 * requests page 1 of 20; later requests come only from a swipe refresh or the scroll listener's
 * onLoadMore. Every answer returns through onQuestionsLoaded. The fields page, refreshing,
 * loadingMore and noMoreData are shared by these paths: the two flags block overlapping requests,
 * and a short page stops further paging until the next refresh.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.more;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.QuestionMoreAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.listener.RecyclerScrollListener;
import com.cp99.tz01.lottery.entity.helpCenter.HelpQuestionEntity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.detail.HelpDetailActivity;
import com.cp99.tz01.lottery.widget.LoadMoreAdapter;

import java.util.List;

/**
 * 常见问题列表页
 */
public class QuestionMoreActivity extends BaseActivity implements OnItemClickListener, QuestionMoreContract.QuestionMoreView {
    private QuestionMoreContract.QuestionMorePresenter presenter;
    private QuestionMoreAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Number of the last page asked for; 1-based, and stepped back by one when a load-more page
     * comes back short, so it then names the last page that actually held data.
     */
    private int page = 1;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean noMoreData = false;

    @BindView(R.id.text_question_more_title)
    TextView titleText;
    @BindView(R.id.srl_question_more)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_question_more)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_more);
        presenter = new QuestionMorePresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        // With an extra of "X" the title reads as the help-center string, a dash, then "X"; a
        // missing or empty extra leaves just the help-center string.
        String type = getIntent().getStringExtra("value");
        if (!TextUtils.isEmpty(type)) {
            titleText.setText(getString(R.string.personal_help_center) + "-" + type);
        } else {
            titleText.setText(R.string.personal_help_center);
        }
        setupViews();
        presenter.loadQuestions(page, 20, false);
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
        // Reset here so the first request in onCreate, which runs right after this, always asks
        // for page 1.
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

        adapter = new QuestionMoreAdapter();
        adapter.setListener(this);

        // The question adapter is wrapped, and the wrapper is what the RecyclerView sees, so the
        // load-more row built from load_more_item can be toggled without changing the question
        // data.
        loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, adapter);
        mRecyclerView.setAdapter(loadMoreAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onLoadMore() {
                if (!loadingMore) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Clearing noMoreData lets paging resume after the list is replaced; refreshing stays true
     * until onQuestionsLoaded, so repeated swipes send no second request.
     */
    private void refresh() {
        if (!refreshing) {
            noMoreData = false;
            page = 1;
            refreshing = true;
            presenter.loadQuestions(page, 20, false);
        }
    }

    /**
     * page is raised before the request, so the presenter is asked for the next page; the
     * load-more row is shown only when questions are already listed.
     */
    private void loadMore() {
        if (!loadingMore && !noMoreData) {
            loadingMore = true;
            page++;
            presenter.loadQuestions(page, 20, true);

            loadMoreAdapter.setLoadMoreVisible(adapter.getItemCount() > 0);
        }
    }

    /**
     * Both flags are cleared whichever request answered. Example: page 3 returns 7 items, so
     * noMoreData becomes true, page drops back to 2 and the 7 are appended. A first page under 20,
     * including the empty list sent on error or no data, also sets noMoreData but leaves page at 1
     * and replaces the list.
     */
    @Override
    public void onQuestionsLoaded(List<HelpQuestionEntity> items, boolean isLoadMore) {
        refreshing = false;
        loadingMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        if (isLoadMore) {
            loadMoreAdapter.setLoadMoreVisible(false);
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

    @OnClick({R.id.back_question_more})
    void onClick(View view) {
        if (view.getId() == R.id.back_question_more) {
            finish();
        }
    }

    /**
     * Passes the tapped item's essay id under the key "id"; position indexes the question adapter.
     */
    @Override
    public void onItemClick(int position) {
        if (adapter != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", adapter.getItem(position).getEssayId());
            openActivity(HelpDetailActivity.class, bundle);
        }
    }
}
