/*
 * Shows the lottery categories in a vertical list and opens the betting screen when a game is
 * tapped. onCreate takes the category list from the "data" intent extra when that list is
 * non-empty; otherwise it asks the presenter to load it, and the result comes back through
 * showLotteryTypes. Both paths run the same three steps: drop the "all", "hot", "gpc" and "dpc"
 * categories, let the presenter pad each category's games to a multiple of three, then hand the
 * list to the adapter. Each lifecycle callback is forwarded to the presenter.
 */
package com.cp99.tz01.lottery.ui.activity.allLottery;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.AllLotteryAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.betting.BuyLotteryDetailEntity;
import com.cp99.tz01.lottery.entity.betting.LotteryTypeEntity;
import com.cp99.tz01.lottery.ui.activity.betting.BettingActivity;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 彩种列表页
 */
public class AllLotteryActivity extends BaseActivity implements AllLotteryContract.View2 {

    @BindView(R.id.recycler_all_lottery)
    RecyclerView mRecyclerView;

    private AllLotteryContract.Presenter presenter;
    private AllLotteryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_lottery);
        presenter = new AllLotteryPresenter(this, this);
        presenter.onCreate(savedInstanceState);
        // Must run before the list is filled below, because setupRecyclerView creates the adapter
        // that setData and showLotteryTypes use.
        setupRecyclerView();

        //获取传递过来的数据；如果没有数据，则调用接口请求；
        ArrayList<LotteryTypeEntity> lotteryTypeEntityList = getIntent().getParcelableArrayListExtra("data");
        if (lotteryTypeEntityList != null && lotteryTypeEntityList.size() > 0) {
            // The extra takes the same path as a network result, so filtering and padding are done
            // the same way for both sources.
            List<LotteryTypeEntity> filterList = filterLotteryTypes(lotteryTypeEntityList);
            presenter.padLotteryList(filterList);
            adapter.setData(filterList);
        } else {
            // A missing or empty extra starts an asynchronous load, and the list stays empty until
            // showLotteryTypes is called.
            presenter.loadLotteryTypes();
        }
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
        // In the teardown callbacks the presenter is notified before super; in the setup callbacks
        // it is notified after super.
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
        // The presenter's onDestroy disposes pending requests and drops its view reference, so a
        // late response does not reach this finished activity.
        presenter.onDestroy();
        super.onDestroy();
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllLotteryAdapter();
        adapter.setListener(new AllLotteryAdapter.OnLotteryClickListener() {
            @Override
            public void onLotteryClick(int groupPosition, int childPosition) {
                // 空白入口处, 不做任何操作
                if (childPosition >= adapter.getItem(groupPosition).getLotteryList().size()) return;
                if (TextUtils.isEmpty(adapter.getItem(groupPosition).getLotteryList().get(childPosition).getLotteryId()))
                    return;

                // A status of "0" shows a centered toast and does not open the betting screen.
                if ("0".equals(adapter.getItem(groupPosition).getLotteryList().get(childPosition).getStatus())) { //彩种维护中
                    ToastUtils.showCenteredResource(R.string.betting_maintain, getBaseContext());
                } else {
                    // The bundle carries the tapped game's id and icon and its category's code.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", adapter.getItem(groupPosition).getLotteryList().get(childPosition).getLotteryId());
                    bundle.putString("code", adapter.getItem(groupPosition).getCode());
                    bundle.putString("pic", adapter.getItem(groupPosition).getLotteryList().get(childPosition).getLotteryIcon());
                    openActivity(BettingActivity.class, bundle);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds a new list in the original order and leaves the input unchanged. An empty input gives
     * an empty list, and a list holding only the four excluded codes also gives an empty one.
     */
    private List<LotteryTypeEntity> filterLotteryTypes(List<LotteryTypeEntity> lotteryTypeList) {
        List<LotteryTypeEntity> list = new ArrayList<>();
        for (LotteryTypeEntity entity : lotteryTypeList) {
            if (!"all".equals(entity.getCode())
                    && !"hot".equals(entity.getCode())
                    && !"gpc".equals(entity.getCode())
                    && !"dpc".equals(entity.getCode())) {
                list.add(entity);
            }
        }
        return list;
    }

    @OnClick({R.id.back_all_lottery})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_all_lottery:
                finish();
                break;
        }
    }

    @Override
    public void showLotteryTypes(List<LotteryTypeEntity> result) {
        // A null or empty result is ignored and the adapter keeps what it already shows. A result
        // that is empty only after filtering still reaches setData as an empty list.
        if (result != null && result.size() > 0) {
            List<LotteryTypeEntity> filterList = filterLotteryTypes(result);
            presenter.padLotteryList(filterList);
            adapter.setData(filterList);
        }
    }
}
