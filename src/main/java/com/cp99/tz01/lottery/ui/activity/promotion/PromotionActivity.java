/*
 * Shows a paged list of promotions, 20 per page, with pull-to-refresh and load-on-scroll. The
 * activity forwards its lifecycle to a presenter and asks it for page 1 on create. Each page comes
 * back through showPromotions, which clears the loading flags, keeps only entries whose isShow is
 * 1, and either replaces or appends the adapter's data. The loading, loadingMore and noMore flags
 * keep requests from overlapping and stop paging once a page comes back short. Tapping an item
 * opens either a web page or a detail screen, depending on its content type.
 */
package com.cp99.tz01.lottery.ui.activity.promotion;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.PromotionAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.listener.RecyclerScrollListener;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.entity.homepage.PromotionEntity;
import com.cp99.tz01.lottery.ui.activity.CommonWebViewActivity;
import com.cp99.tz01.lottery.widget.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class PromotionActivity extends BaseActivity implements OnItemClickListener, PromotionContract.PromotionView {
    @BindView(R.id.srl_promotion) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_promotion) RecyclerView mRecyclerView;

    private PromotionContract.PromotionPresenterApi presenter;
    private PromotionAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * The page last requested: it starts at 1, rises on each load-more, and steps back by one when
     * a load-more page is short.
     */
    private int page = 1;
    /**
     * True from the moment refresh starts a request until showPromotions runs.
     */
    private boolean loading = false;
    private boolean loadingMore = false;
    /**
     * Set when a page returns fewer than 20 items; it blocks loadMore until refresh resets it.
     */
    private boolean noMore = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);

        presenter = new PromotionListPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        initViews();
        presenter.loadPromotions(page, 20, false);
    }

    @Override public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Runs from onCreate after the presenter exists, because the refresh and scroll listeners set
     * here call into it.
     */
    private void initViews() {
        page = 1;
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                if (!loading) {
                    refresh();
                }
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PromotionAdapter();
        adapter.setListener(this);

        loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, adapter);
        mRecyclerView.setAdapter(loadMoreAdapter);
        mRecyclerView.addItemDecoration(new com.divider.decoration.DividerDecoration.Builder(this)
                .colorResId(R.color.transparent)
                .sizeResId(R.dimen.lottery_recycler_devider)
                .build()
        );
        mRecyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override public void onLoadMore() {
                if (!loadingMore) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Goes back to the first page and clears noMore; the response then replaces the list rather
     * than appending to it.
     */
    private void refresh() {
        if (!loading) {
            page = 1;
            noMore = false;
            loading = true;
            presenter.loadPromotions(page, 20, false);
        }
    }

    private void loadMore() {
        if (!loadingMore && !noMore) {
            loadingMore = true;
            page = page + 1;
            presenter.loadPromotions(page, 20, true);
            // The footer is shown only if the list already has items, so an empty list gets no
            // load-more row.
            loadMoreAdapter.setLoadMoreVisible(adapter.getItemCount() > 0);
        }
    }

    @Override
    public void showPromotions(List<PromotionEntity> entities, boolean isMore) {
        loading = false;
        loadingMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        // Hides the footer that loadMore showed, now that its page has arrived.
        if (isMore) {
            loadMoreAdapter.setLoadMoreVisible(false);
        }
        // A short page marks the end of the data. For a load-more, page is also stepped back: if
        // page 3 was requested and 7 items came back, page returns to 2.
        if (entities.size() < 20) {
            noMore = true;
            if (isMore) {
                page -= 1;
            }
        }
        //isShow 字段0和1,为0的不显示，1的显示
        List<PromotionEntity> list = new ArrayList<>();
        for (PromotionEntity entity : entities) {
            if (1 == entity.getIsShow()) {
                list.add(entity);
            }
        }
        // The empty toast fires only for a refresh or the first load. The short-page check above
        // counts all entries, hidden ones included, so a page of 20 with some hidden still allows
        // another load.
        if (list.size() == 0 && !isMore) {
            ToastUtils.showCenteredResource(R.string.no_data_respond, this);
        }
        if (adapter != null) {
            if (isMore) {
                adapter.addData(list);
            } else {
                adapter.setData(list);
            }
        }
    }

    @Override public void onItemClick(int pos) {
        if (adapter != null) {
            // Content type -1 opens the target URL in a web view when one is set. Types 1 and 2
            // both open the detail screen with the resource id, and any other type does nothing.
            if (-1 == adapter.getData().get(pos).getContentType()) {
                if (!TextUtils.isEmpty(adapter.getData().get(pos).getTargetUrl())) {
                    //跳转到url
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.title_discount_detail_activity));
                    bundle.putString("url", adapter.getData().get(pos).getTargetUrl());
                    openActivity(CommonWebViewActivity.class, bundle);
                }
            } else if (1 == adapter.getData().get(pos).getContentType()) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.title_discount_detail_activity));
                bundle.putString("id", adapter.getData().get(pos).getResourceId());
                openActivity(PromotionDetailActivity.class, bundle);
            } else if (2 == adapter.getData().get(pos).getContentType()) {
                //跳转到活动详情页面
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.title_discount_detail_activity));
                bundle.putString("id", adapter.getData().get(pos).getResourceId());
                openActivity(PromotionDetailActivity.class, bundle);
            }
        }
    }


    @OnClick(R.id.back_promotion)
    void onClick(View view) {
        if (view.getId() == R.id.back_promotion) {
            finish();
        }
    }

}
