/*
 * A home-screen fragment that shows a prize ranking in an auto-scrolling vertical list. onCreate
 * reads the initial list from the "data" argument, and initView wires a recycler view with a
 * divider and adapter and starts the scrolling. updatePrizeList later replaces the list, but only
 * once initView has run.
 */
package com.cp99.tz01.lottery.ui.fragment.homePage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.HomeWinningListAdapter;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.entity.homepage.PrizeRankingEntity;
import com.cp99.tz01.lottery.widget.AutoPollRecyclerView;

import java.util.ArrayList;

public class HomeWinningListFragment extends BaseFragment {

    /**
     * Filled by HomeWinningListFragment_ViewBinding from the inflated layout.
     */
    @BindView(R.id.recycler_winning_list)
    AutoPollRecyclerView mRecyclerView;

    private HomeWinningListAdapter adapter;
    private ArrayList<PrizeRankingEntity> prizeList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads a parcelable list; without arguments prizeList stays null and is handed to the
            // adapter as is.
            prizeList = getArguments().getParcelableArrayList("data");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_winning_list, container, false);
        return view;
    }

    @Override
    public void initView(View view) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Item changes do not alter the list's own size.
        mRecyclerView.setHasFixedSize(true);
        adapter = new HomeWinningListAdapter(prizeList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new com.divider.decoration.DividerDecoration.Builder(getContext()).colorResId(R.color.white_eeeeee)
                .sizeResId(R.dimen.line_recycler_devieder).build());
        mRecyclerView.setAdapter(adapter);
        // Called after the adapter is set, so scrolling begins over the initial list.
        mRecyclerView.start();
    }

    public void updatePrizeList(ArrayList<PrizeRankingEntity> prizeList) {
        // Before initView has run the adapter is null, so updates are dropped and the argument
        // list stays in use.
        if (null == adapter || null == mRecyclerView) {
            return;
        }
        // Scrolling is stopped before the adapter is swapped and restarted over the new list.
        mRecyclerView.stop();
        adapter = new HomeWinningListAdapter(prizeList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.start();
    }
}
