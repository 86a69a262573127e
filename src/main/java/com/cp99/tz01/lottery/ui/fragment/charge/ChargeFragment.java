/*
 * Lists the recharge channels passed in its arguments and routes a tapped channel by its fields.
 * Channels are read in onCreate, the list is built in initView, and clicks come back through
 * onItemClick. A channel with account type "01" opens the bank screen with the whole entity. A
 * channel with onOrOff "01" opens the offline screen with selected fields plus this page's title.
 * Any other channel is handed to the listener.
 */
package com.cp99.tz01.lottery.ui.fragment.charge;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.ChargeChannelAdapter;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.entity.charge.OnOffChargeEntity;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.ui.activity.personalCenter.charge.ChargeBankActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.charge.ChargeOfflineActivity;

import java.util.ArrayList;

public class ChargeFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.recycler_recharge)
    RecyclerView mRecyclerView;
    /**
     * Null when the fragment has no arguments, in which case the adapter is given null.
     */
    private ArrayList<OnOffChargeEntity> chargeItems;
    private OnChargeSelectedListener listener;
    private ChargeChannelAdapter adapter;
    /**
     * Forwarded to the offline screen under "title".
     */
    private String title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            chargeItems = getArguments().getParcelableArrayList("data");
            title = getArguments().getString("title");
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recharge, container, false);
    }

    @Override
    public void initView(View self) {
        setupRecycler();
    }

    private void setupRecycler() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChargeChannelAdapter();
        adapter.setData(chargeItems);
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // Dividers are inset by the same margin resource on the left and the right.
        mRecyclerView.addItemDecoration(new com.divider.decoration.DividerDecoration.Builder(getContext())
                .colorResId(R.color.black_e2e2e2)
                .sizeResId(R.dimen.line_recycler_devieder)
                .marginResId(R.dimen.home_hot_margin_left, R.dimen.home_hot_margin_left)
                .build());
    }

    @Override
    public void onItemClick(int position) {
        // Clicks that arrive before initView builds the adapter are ignored.
        if (adapter != null) {
            // The checks run in order, so an account type of "01" wins even when onOrOff is also
            // "01".
            if ("01".equals(adapter.getData().get(position).getAccountType())) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", adapter.getItem(position));
                openActivity(ChargeBankActivity.class, bundle);
            } else if ("01".equals(adapter.getData().get(position).getOnOrOff())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", adapter.getData().get(position).getCompanyAccountId());
                bundle.putString("pic", adapter.getData().get(position).getAccountImgUrl());
                bundle.putString("title", title);
                bundle.putString("type", adapter.getData().get(position).getAccountType());
                bundle.putString("value", adapter.getData().get(position).getStepDescribe());
                bundle.putString("subtitle", adapter.getData().get(position).getBankName());
                openActivity(ChargeOfflineActivity.class, bundle);
            } else if (listener != null) {
                listener.onChargeSelected(adapter.getItem(position));
            }
        }
    }

    /**
     * The host (ChargeActivity) sets itself here to receive the channels routed to the listener.
     */
    public void setOnChargeSelectedListener(OnChargeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnChargeSelectedListener {
        public void onChargeSelected(OnOffChargeEntity chargeEntity);
    }

}
