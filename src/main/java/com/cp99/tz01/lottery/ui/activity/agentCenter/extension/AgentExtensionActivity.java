/*
 * Lists the agent's invitation codes in pages of 20, with pull-to-refresh and load-more on scroll,
 * and opens the add/edit form or a detail dialog that can delete a code. refreshList(), the scroll
 * listener and showExtensions() share the page counter and the refreshing, loadingMore and
 * noMoreData flags. The first two start a request only when the flags allow it, and
 * showExtensions() clears both busy flags when rows arrive. Both forms need the bonus range that
 * is loaded at start. If the range is missing, a tap only requests it again, and the user must tap
 * once more.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.extension;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.ExtensionAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.agent.ExtensionEntity;
import com.cp99.tz01.lottery.listener.RecyclerScrollListener;
import com.cp99.tz01.lottery.widget.CommonDialog;
import com.cp99.tz01.lottery.widget.LoadMoreAdapter;

import java.util.List;

/**
 * 代理中心-推广链接: the agent's invitation codes, paged; a code is added or edited in
 * AddExtensionActivity and deleted from its detail dialog.
 */
public class AgentExtensionActivity extends BaseActivity implements AgentExtensionContract.AgentExtensionView,
        ExtensionAdapter.OnExtensionClickListener {

    /**
     * Used for both the add and the edit form; either one reloads the list when it returns
     * RESULT_OK.
     */
    private static final int REQUEST_EDIT = 1;

    @BindView(R.id.srl_agent_extension)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_agent_extension)
    RecyclerView mRecyclerView;

    private AgentExtensionContract.AgentExtensionPresenter presenter;
    private ExtensionAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;

    /**
     * 1-based; it counts the pages already asked for.
     */
    private int page = 1;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Set when a page comes back with fewer than 20 rows; only a refresh clears it.
     */
    private boolean noMoreData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_extension);

        // The activity serves as both the presenter's context and its view.
        presenter = new AgentExtensionPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        initViews();
        // The bonus range bounds the rebate a new code may give.
        presenter.loadBonusRange();
        refreshList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter hears start and resume after the activity, and pause, stop and destroy
        // before it.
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

    private void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExtensionAdapter();
        adapter.setListener(this);
        // The list adapter is wrapped so that a load_more_item footer can be shown or hidden with
        // setLoadMoreVisible().
        loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, adapter);
        mRecyclerView.setAdapter(loadMoreAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onLoadMore() {
                // These guards block a second load-more while one is pending, and any load-more
                // after a short page.
                if (!loadingMore && !noMoreData) {
                    loadingMore = true;
                    page++;
                    presenter.loadExtensions(page, 20, true);
                    // The footer appears only when rows already exist, so an empty list shows no
                    // loading row.
                    loadMoreAdapter.setLoadMoreVisible(adapter.getItemCount() > 0);
                }
            }
        });
    }

    @Override
    public void refreshList() {
        // A pending refresh is not started twice. A new refresh goes back to page 1 and clears
        // noMoreData, so load-more works again afterwards.
        if (!refreshing) {
            refreshing = true;
            noMoreData = false;
            page = 1;
            presenter.loadExtensions(page, 20, false);
        }
    }

    @Override
    public void showExtensions(List<ExtensionEntity> list, boolean forLoadMore) {
        refreshing = false;
        loadingMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        if (forLoadMore) {
            loadMoreAdapter.setLoadMoreVisible(false);
        }
        // A page with fewer than 20 rows marks the end. For example, a load-more of page 3 that
        // returns 7 rows sets noMoreData and moves page back to 2.
        if (list.size() < 20) {
            noMoreData = true;
            if (forLoadMore) {
                page--;
            }
        }
        // Load-more rows are added to the end; a refresh replaces the whole list.
        if (forLoadMore) {
            adapter.addData(list);
        } else {
            adapter.setData(list);
        }
    }

    /**
     * Shows the code's details; the dialog also offers to delete it.
     */
    @Override
    public void onDetailClick(int position) {
        final ExtensionEntity item = (ExtensionEntity) adapter.getItem(position);
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText(item.getExpandCode());
        // The float cast makes the division fractional: a bonus group of 1950 gives 150 / 2000 ×
        // 100 = 7.5, where integer division would give 0.
        dialog.setMessage(getString(R.string.agent_extension_detail_format, item.getTypeDesc(),
                String.format(getString(R.string.betting_rebate), (float) (item.getBonusGroupName() - 1800) / 2000 * 100) + "%(" + item.getBonusGroupName() + ")",
                item.getStatusDesc()));
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(R.string.agent_extension_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the delete request is made; the id comes from the
                // row that was tapped.
                presenter.deleteExtension(item.getExpandId());
            }
        });
        dialog.show();
    }

    @Override
    public void onModifyClick(int position) {
        if (presenter.getMinBonus() == null || presenter.getMaxBonus() == null) {
            presenter.loadBonusRange();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("min", presenter.getMinBonus());
        bundle.putParcelable("max", presenter.getMaxBonus());
        // type true marks an edit and comes with the code in "data"; the add button sends false
        // and no "data".
        bundle.putBoolean("type", true);
        bundle.putParcelable("data", (ExtensionEntity) adapter.getItem(position));
        openActivityForResult(AddExtensionActivity.class, REQUEST_EDIT, bundle);
    }

    @OnClick({R.id.back_agent_extension, R.id.text_agent_extension_add})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_agent_extension:
                finish();
                break;
            case R.id.text_agent_extension_add: {
                // Without the bonus range the form cannot be built: ask for it again.
                if (presenter.getMinBonus() == null || presenter.getMaxBonus() == null) {
                    presenter.loadBonusRange();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("min", presenter.getMinBonus());
                bundle.putParcelable("max", presenter.getMaxBonus());
                bundle.putBoolean("type", false);
                openActivityForResult(AddExtensionActivity.class, REQUEST_EDIT, bundle);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of RESULT_OK reloads the list; backing out of the form leaves it as it is.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            refreshList();
        }
    }
}
