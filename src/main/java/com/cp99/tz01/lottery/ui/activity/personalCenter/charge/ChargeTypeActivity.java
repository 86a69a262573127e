/*
 * Lists charge categories and opens the charge page for the one the user taps. The presenter is
 * created with this activity as both context and view, receives every lifecycle callback, and
 * supplies the categories through showChargeTypes. The header shows the stored user code and
 * balance. Balance updates posted on EventBus refresh the header between the register in onCreate
 * and the unregister in onDestroy. Tapping an item passes that category's list and name on to
 * ChargeActivity.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.ChargeTypeAdapter;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.charge.PayTopType;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.model.TextItem;
import com.cp99.tz01.lottery.ui.activity.personalCenter.recharge.RechargeRecordActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeTypeActivity extends BaseActivity implements OnItemClickListener, ChargeTypeContract.ChargeTypeView {

    @BindView(R.id.text_charge_type_username)
    TextView usernameText;
    @BindView(R.id.text_charge_type_amount_label)
    TextView amountLabelText;
    @BindView(R.id.text_charge_type_amount)
    TextView amountText;
    @BindView(R.id.recycler_charge_type)
    RecyclerView mRecyclerView;

    private ChargeTypeAdapter adapter;
    private ChargeTypeContract.ChargeTypePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_type);

        presenter = new ChargeTypePresenterImpl(this, this);
        // presenter.onCreate runs before initRecyclerView creates the adapter. A showChargeTypes
        // call made during it finds a null adapter and is dropped.
        presenter.onCreate(savedInstanceState);

        initRecyclerView();
        usernameText.setText(AppSettings.UserCodePrefs.get(this));
        amountText.setText(AppSettings.BalancePrefs.get(this));

        EventBus.getDefault().register(this);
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
        // The presenter is paused and stopped before super, the reverse of onStart and onResume,
        // where super runs first.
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
        // Pairs with the register in onCreate; without it EventBus would keep delivering events to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChargeTypeAdapter();
        // Item taps come back to onItemClick on this activity.
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new com.divider.decoration.DividerDecoration.Builder(this)
                .colorResId(R.color.black_e2e2e2)
                .sizeResId(R.dimen.line_recycler_devieder)
                .build());
    }

    @Override
    public void showChargeTypes(List<PayTopType> chargeTypes) {
        if (adapter != null) {
            // The adapter receives the list as given; a null check on adapter covers calls made
            // before initRecyclerView.
            adapter.setData(chargeTypes);
        }
    }

    @OnClick({R.id.back_charge_type, R.id.text_charge_type_detail})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_charge_type:
                finish();
                break;
            case R.id.text_charge_type_detail:
                // The detail link opens the recharge record screen without finishing this one.
                openActivity(RechargeRecordActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        if (adapter != null) {
            Bundle data = new Bundle();
            // Both values are read from the item at the tapped position, which must be a
            // PayTopType. ChargeActivity gets the list under "data" and the name under "title".
            data.putParcelableArrayList("data",
                    ((PayTopType) adapter.getItem(position)).getOnAndOffList());
            data.putString("title", ((PayTopType) adapter.getItem(position)).getPayTopTypeName());
            openActivity(ChargeActivity.class, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChange(TextItem balance) {
        // Runs on the main thread so it can touch the view. Any TextItem posted on the default bus
        // overwrites the shown balance.
        amountText.setText(balance.getText());
    }


}
