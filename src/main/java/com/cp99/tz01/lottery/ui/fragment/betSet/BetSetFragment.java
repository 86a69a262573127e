/*
 * Lists the bet limits of one lottery type. onCreate reads the "data" parcelable list from the
 * arguments, and initView shows it in a vertical RecyclerView through a BetSetAdapter, with
 * dividers between rows. The list is read once and is not refreshed afterwards.
 */
package com.cp99.tz01.lottery.ui.fragment.betSet;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.BetSetAdapter;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.entity.homepage.BetSetItemEntity;

import java.util.ArrayList;

/**
 * One page of the bet settings: the limits of every play of one lottery type, from the "data"
 * argument.
 */
public class BetSetFragment extends BaseFragment {

    @BindView(R.id.recycler_bet_set)
    RecyclerView mRecyclerView;

    /**
     * Set in onCreate, which runs before the view is created and before initView hands this list
     * to the adapter.
     */
    private ArrayList<BetSetItemEntity> plays;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, plays stays null, and that null is what the adapter receives.
        if (getArguments() != null) {
            plays = getArguments().getParcelableArrayList("data");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bet_set, container, false);
    }

    @Override
    public void initView(View view) {
        // The adapter's content does not change the list's own size, so RecyclerView can skip
        // relaying itself out when items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BetSetAdapter adapter = new BetSetAdapter();
        adapter.setData(plays);
        mRecyclerView.setAdapter(adapter);
        // Divider colour and thickness come from the account_line colour and the
        // account_line_height dimension.
        mRecyclerView.addItemDecoration(new com.divider.decoration.DividerDecoration.Builder(getContext())
                .colorResId(R.color.account_line)
                .sizeResId(R.dimen.account_line_height)
                .build());
    }
}
