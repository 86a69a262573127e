/*
 * Shows a grid of popular lotteries from the "data" argument. A tap goes one of three ways. The
 * last cell, when it has an empty lottery id, posts PositionItem(1) on the default EventBus as a
 * "view all" action. An entry whose status is "0" shows a maintenance toast. Any other entry opens
 * BettingActivity with its id, icon and code.
 */
package com.cp99.tz01.lottery.ui.fragment.homePage;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.HomeHotAdapter;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.entity.betting.BuyLotteryDetailEntity;
import com.cp99.tz01.lottery.entity.homepage.HomeHotEntity;
import com.cp99.tz01.lottery.model.PositionItem;
import com.cp99.tz01.lottery.ui.activity.betting.BettingActivity;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.widget.NestingLineGridView;

import java.util.ArrayList;

/**
 * 首页顶部： 当前最热中间横幅
 *
 */
public class HomeHotFragment extends BaseFragment {

    @BindView(R.id.home_hot_grid_layout)
    NestingLineGridView mGridView;

    private HomeHotAdapter adapter;

    /**
     * Null when no arguments were given; it is passed straight to the adapter.
     */
    private ArrayList<HomeHotEntity> entities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            entities = getArguments().getParcelableArrayList("data");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_hot, container, false);
    }

    @Override
    public void initView(View contentView) {
        adapter = new HomeHotAdapter(getContext(), entities);
        mGridView.setAdapter(adapter);
        // The transparent selector removes the pressed highlight from cells.
        mGridView.setSelector(new ColorDrawable(0));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter stays null until initView, so taps before setup do nothing.
                if (adapter != null) {
                    HomeHotEntity entity = adapter.getEntity(position);
                    // Both conditions are needed. For example, in an 8-cell grid, position 7 with
                    // an empty id posts the event, but position 3 with an empty id goes on to the
                    // status check.
                    if (position == adapter.getCount() - 1 && TextUtils.isEmpty(entity.getLotteryId())) {
                        //查看全部彩种
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PositionItem(1));
                        return;
                    }

                    //进入彩种页面
                    if ("0".equals(entity.getStatus())) {
                        //彩种维护中
                        ToastUtils.showCenteredResource(R.string.betting_maintain, getContext());
                        // Returning here keeps entries under maintenance out of BettingActivity.
                        return;
                    }

                    BuyLotteryDetailEntity detailEntity = new BuyLotteryDetailEntity();
                    detailEntity.setLotteryId(entity.getLotteryId());
                    detailEntity.setLotteryName(entity.getLotteryName());
                    detailEntity.setLotteryIcon(entity.getLotteryIcon());
                    // BettingActivity receives the lottery id, icon and code under the keys "id",
                    // "pic" and "code".
                    Bundle bundle = new Bundle();
                    bundle.putString("id", entity.getLotteryId());
                    bundle.putString("pic", entity.getLotteryIcon());
                    bundle.putString("code", entity.getCode());
                    openActivity(BettingActivity.class, bundle);
                }
            }
        });
    }
}
