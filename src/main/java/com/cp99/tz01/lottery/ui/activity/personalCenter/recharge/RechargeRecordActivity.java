/*
 * Lists the user's recharge records in pages of 20, with pull-to-refresh, scroll-to-load-more and
 * a filter drawer. The presenter does the loading and answers through showRecords. The activity
 * owns the paging state (pageIndex, isRefreshing, isLoadingMore, hasNoMoreData), which decides
 * which page is requested and whether more requests are allowed. Filter values come from
 * RechargeRecordFragment in the drawer, which calls onConfirm or onCancel. Tapping a row opens
 * RecordDetailActivity with the record parcelled under the key "data".
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.recharge;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.RechargeRecordAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.listener.RecyclerScrollListener;
import com.cp99.tz01.lottery.entity.homepage.RechargeRecordEntity;
import com.cp99.tz01.lottery.entity.request.PageQuery;
import com.cp99.tz01.lottery.ui.activity.personalCenter.charge.ChargeTypeActivity;
import com.cp99.tz01.lottery.ui.fragment.screen.RechargeRecordFragment;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.LoadMoreAdapter;

import java.util.List;

public class RechargeRecordActivity extends BaseActivity implements OnItemClickListener,
        RechargeRecordContract.RechargeRecordView, RechargeRecordFragment.RechargeRecordCallback {

    @BindView(R.id.srl_recharge_record)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recycler_recharge_record)
    RecyclerView mRecyclerView;

    @BindView(R.id.layout_recharge_record_empty)
    RelativeLayout emptyLayout;

    @BindView(R.id.drawer_recharge_record)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.screen_list_drawer)
    View mScreenDrawer;

    private RechargeRecordFragment screenFragment;
    private RechargeRecordAdapter recordAdapter;
    private RechargeRecordContract.RechargePresenter presenter;
    private LoadMoreAdapter loadMoreAdapter;

    /**
     * Page number last requested, starting at 1; it is advanced before a load-more request is
     * sent.
     */
    private int pageIndex = 1;

    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Set once a page comes back with fewer than 20 records; refresh and onConfirm clear it, and
     * while it is set loadMore sends nothing.
     */
    private boolean hasNoMoreData = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        // The filter fragment must be declared in the layout; the cast or setCallback fails if it
        // is missing or of another type.
        screenFragment = (RechargeRecordFragment) getSupportFragmentManager().findFragmentById(R.id.screen_list_fragment);
        screenFragment.setCallback(this);
        presenter = new RechargeRecordPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        loadFirstPage();
    }


    /**
     * Presenter lifecycle calls follow super on the way up and precede it on the way down, so the
     * presenter starts after the activity and stops before it.
     */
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

    private void loadFirstPage() {
        pageIndex = 1;
        initViews();
        presenter.loadRecords(pageIndex, 20, false, screenFragment.getFilterParams());
    }

    private void initViews() {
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
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new RechargeRecordAdapter();
        recordAdapter.setListener(this);
        // The record adapter is wrapped so a load-more footer can appear below the rows; the
        // RecyclerView holds the wrapper.
        loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, recordAdapter);
        mRecyclerView.setAdapter(loadMoreAdapter);

        mRecyclerView.addItemDecoration(new com.divider.decoration.DividerDecoration.Builder(this)
                .colorResId(R.color.white_eeeeee)
                .sizeResId(R.dimen.line_recycler_devieder)
                .marginResId(R.dimen.recycler_devider_margin_12dp, R.dimen.recycler_devider_margin_12dp)
                .build());

        mRecyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onLoadMore() {
                if (!isLoadingMore) {
                    loadMore();
                }
            }
        });
    }

    private void refresh() {
        if (!isRefreshing) {
            pageIndex = 1;
            hasNoMoreData = false;
            isRefreshing = true;
            presenter.loadRecords(pageIndex, 20, false, screenFragment.getFilterParams());
        }
    }

    /**
     * pageIndex advances before the request, so the request asks for the next page; for example,
     * after a full first page it goes from 1 to 2. The footer is shown only when rows already
     * exist.
     */
    private void loadMore() {
        if (!isLoadingMore && !hasNoMoreData) {
            isLoadingMore = true;
            pageIndex++;
            presenter.loadRecords(pageIndex, 20, true, screenFragment.getFilterParams());
            loadMoreAdapter.setLoadMoreVisible(recordAdapter.getItemCount() > 0);
        }
    }


    /**
     * The third loadRecords argument comes back here as isRefresh. It is false for the first page,
     * refresh and filter reloads, and true for load-more. True appends with addData and hides the
     * footer; false replaces the list with setData. Both request flags are cleared on any reply.
     */
    @Override public void showRecords(List<RechargeRecordEntity> records, boolean isRefresh) {
        isRefreshing = false;
        isLoadingMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        if (isRefresh) {
            loadMoreAdapter.setLoadMoreVisible(false);
        }

        if (records != null) {
            // A short page marks the end of the data. Example: a load-more for page 2 that returns
            // 7 records sets hasNoMoreData, steps pageIndex back to 1, and still appends the 7
            // rows.
            if (records.size() < 20) {
                hasNoMoreData = true;
                if (isRefresh) pageIndex--;
            }

            if (records.size() > 0) {
                ViewUtils.setVisibleOrGone(mRecyclerView, true);
                ViewUtils.setVisibleOrGone(emptyLayout, false);

                if (recordAdapter != null) {
                    if (isRefresh) {
                        recordAdapter.addData(records);
                    } else {
                        recordAdapter.setData(records);
                    }
                }
            } else if (!isRefresh || recordAdapter.getItemCount() == 0) {
                // An empty later page keeps the rows already shown.
                ViewUtils.setVisibleOrGone(mRecyclerView, false);
                ViewUtils.setVisibleOrGone(emptyLayout, true);
            }
        } else {
            ViewUtils.setVisibleOrGone(mRecyclerView, false);
            ViewUtils.setVisibleOrGone(emptyLayout, true);
        }
    }

    @OnClick({R.id.back_recharge_record, R.id.text_recharge_record_screen,
            R.id.btn_recharge_record_recharge_immediately})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_recharge_record:
                finish();
                break;
            // This screen finishes after opening the charge screen, so going back from there does
            // not return here.
            case R.id.btn_recharge_record_recharge_immediately:
                openActivity(ChargeTypeActivity.class);
                finish();
                break;
            case R.id.text_recharge_record_screen:
                mDrawerLayout.openDrawer(mScreenDrawer);
                break;
            default:
                break;
        }
    }

    @Override public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The cast requires the adapter's items to be Parcelable; RecordDetailActivity reads the
        // same "data" key.
        bundle.putParcelable("data", (Parcelable) recordAdapter.getItem(position));
        openActivity(RecordDetailActivity.class, bundle);
    }


    @Override public void onCancel() {
        closeScreenDrawer();
    }

    /**
     * Uses the filter passed in rather than reading it from the fragment, resets paging and
     * reloads page 1. isRefreshing is not set, so a pull-to-refresh during this load still sends
     * its own request.
     */
    @Override public void onConfirm(PageQuery filterParams) {
        closeScreenDrawer();
        pageIndex = 1;
        hasNoMoreData = false;
        presenter.loadRecords(pageIndex, 20, false, filterParams);
    }

    private void closeScreenDrawer() {
        if (mDrawerLayout.isDrawerOpen(mScreenDrawer)) {
            mDrawerLayout.closeDrawer(mScreenDrawer);
        }
    }
}
