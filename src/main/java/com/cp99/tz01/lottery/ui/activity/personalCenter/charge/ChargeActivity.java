/*
 * Combines a ChargeFragment channel list with an amount panel for the channel the fragment
 * reports. onCreate reads the title and channels from the Intent, creates OnlinePresenterImpl and
 * forwards every lifecycle step to it. selectedChannel and selectedBank are shared by
 * onChargeSelected, the bank dialog and submit; submit sends the channel's index in channels with
 * the parsed amount, and the presenter's answer arrives in onChargeSuccess, which opens one of two
 * payment screens.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.BankOnlineAdapter;
import com.cp99.tz01.lottery.adapter.ChargeAmountAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.charge.OnOffChargeEntity;
import com.cp99.tz01.lottery.entity.homepage.ChargeOrderEntity;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.ui.fragment.charge.ChargeFragment;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.CommonDialog;
import com.cp99.tz01.lottery.widget.NestingGridView;

import java.util.ArrayList;

/**
 * 充值中心: lists the channels of one pay type (ChargeFragment). Bank accounts and offline
 * channels are opened by the fragment itself; an online channel shows the amount panel here
 * (preset amounts, the bank where the channel has banks), whose submit creates the order and opens
 * the page that pays it. Any other channel opens the transfer form.
 */
public class ChargeActivity extends BaseActivity implements ChargeFragment.OnChargeSelectedListener,
        ChargeContract.OnlineView, OnItemClickListener {

    @BindView(R.id.text_charge_title)
    TextView titleText;
    @BindView(R.id.layout_charge_online)
    LinearLayout onlineLayout;
    @BindView(R.id.text_charge_channel_name)
    TextView channelNameText;
    @BindView(R.id.edit_charge_money)
    EditText moneyEdit;
    @BindView(R.id.grid_charge_amount)
    NestingGridView amountGrid;
    @BindView(R.id.layout_charge_bank)
    LinearLayout bankLayout;
    @BindView(R.id.text_charge_bank_name)
    TextView bankNameText;

    private ChargeContract.OnlinePresenter presenter;
    private ChargeAmountAdapter amountAdapter;
    private BankOnlineAdapter bankAdapter;
    /**
     * The last bank dialog shown; a pick in it dismisses it.
     */
    private CommonDialog bankDialog;

    private String title;
    /**
     * Also used in submit to turn selectedChannel into a position with indexOf.
     */
    private ArrayList<OnOffChargeEntity> channels;
    /**
     * The online channel whose amount panel is shown; null while the panel is hidden.
     */
    private OnOffChargeEntity selectedChannel;
    /**
     * Index into selectedChannel's bank list; reset to 0 for each new channel and read by submit
     * only when that list is non-empty.
     */
    private int selectedBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);

        title = getIntent().getStringExtra("title");
        channels = getIntent().getParcelableArrayListExtra("data");
        titleText.setText(title);

        presenter = new OnlinePresenterImpl(this, this);
        // The presenter gets the saved state before the fragment and adapters are set up.
        presenter.onCreate(savedInstanceState);

        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only on first creation; the listener is set in both cases because a restored
        // instance does not keep it.
        ChargeFragment fragment = (ChargeFragment) getSupportFragmentManager().findFragmentById(R.id.layout_charge_fragment);
        if (fragment == null) {
            fragment = new ChargeFragment();
            Bundle args = new Bundle();
            args.putParcelableArrayList("data", channels);
            args.putString("title", title);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_charge_fragment, fragment).commit();
        }
        fragment.setOnChargeSelectedListener(this);

        amountAdapter = new ChargeAmountAdapter(this);
        // Preset amounts come from the charge_amounts string array.
        amountAdapter.setAmounts(getResources().getStringArray(R.array.charge_amounts));
        amountGrid.setAdapter(amountAdapter);
        amountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped preset is marked and its text copied into the money field, with the
                // cursor at the end so typing continues after it.
                amountAdapter.setSelectedPosition(position);
                amountAdapter.notifyDataSetChanged();
                moneyEdit.setText(amountAdapter.getAmount(position));
                moneyEdit.setSelection(moneyEdit.getText().length());
            }
        });

        bankAdapter = new BankOnlineAdapter();
        bankAdapter.setListener(this);

        // The amount panel stays hidden until an online channel is chosen.
        ViewUtils.setVisibleOrGone(onlineLayout, false);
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

    @OnClick({R.id.back_charge, R.id.text_charge_explain, R.id.layout_charge_bank, R.id.btn_charge_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_charge:
                finish();
                break;
            case R.id.text_charge_explain:
                openActivity(ChargeExplainActivity.class);
                break;
            case R.id.layout_charge_bank:
                // Opens nothing unless an online channel with a bank list is selected.
                showBankDialog();
                break;
            case R.id.btn_charge_submit:
                submit();
                break;
        }
    }

    /**
     * An online channel opens the amount panel; any other channel goes to the transfer form.
     */
    @Override
    public void onChargeSelected(OnOffChargeEntity chargeEntity) {
        // The constant is compared first, so a null code falls through to the transfer form.
        if ("00".equals(chargeEntity.getOnOrOff())) {
            selectedChannel = chargeEntity;
            channelNameText.setText(chargeEntity.getChannelName());
            // Each new channel resets the panel to the first preset amount and the first bank.
            amountAdapter.setSelectedPosition(0);
            amountAdapter.notifyDataSetChanged();
            moneyEdit.setText(amountAdapter.getAmount(0));
            selectedBank = 0;
            // The bank row shows only when the channel has at least one bank; its label starts at
            // that first bank, matching selectedBank 0.
            if (chargeEntity.getBankList() != null && chargeEntity.getBankList().size() > 0) {
                ViewUtils.setVisibleOrGone(bankLayout, true);
                bankNameText.setText(chargeEntity.getBankList().get(0).getBankName());
            } else {
                ViewUtils.setVisibleOrGone(bankLayout, false);
            }
            ViewUtils.setVisibleOrGone(onlineLayout, true);
        } else {
            Bundle bundle = new Bundle();
            // title is sent twice, as title and as payTopTypeName.
            bundle.putString("title", title);
            bundle.putString("id", chargeEntity.getCompanyAccountId());
            bundle.putString("type", chargeEntity.getOnOrOff());
            bundle.putString("pic", chargeEntity.getAccountImgUrl());
            bundle.putString("payTopTypeName", title);
            bundle.putString("accountType", chargeEntity.getAccountType());
            bundle.putString("stepDescribe", chargeEntity.getStepDescribe());
            bundle.putString("bankName", chargeEntity.getBankName());
            openActivity(ChargeOffPayedActivity.class, bundle);
        }
    }

    private void showBankDialog() {
        if (selectedChannel == null || selectedChannel.getBankList() == null) {
            return;
        }
        // A new RecyclerView and dialog are built on each open with the current bank preselected;
        // the adapter is reused.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bankAdapter.setData(selectedChannel.getBankList());
        bankAdapter.setSelectedPosition(selectedBank);
        recyclerView.setAdapter(bankAdapter);
        bankDialog = new CommonDialog(this);
        bankDialog.setTitleText(getString(R.string.charge_select_bank));
        bankDialog.setContentView(recyclerView);
        bankDialog.show();
    }

    /**
     * A bank picked in the bank dialog.
     */
    @Override
    public void onItemClick(int position) {
        // Stores the pick for submit and shows its name in the bank row.
        selectedBank = position;
        bankNameText.setText(selectedChannel.getBankList().get(position).getBankName());
        if (bankDialog != null) {
            bankDialog.dismiss();
        }
    }

    private void submit() {
        // Submit is ignored until a channel has opened the panel.
        if (selectedChannel == null) {
            return;
        }
        if (TextUtils.isEmpty(moneyEdit.getText())) {
            ToastUtils.showCenteredResource(R.string.charge_bank_money_hint, this);
            return;
        }
        // bankCode stays null for channels without banks.
        String bankCode = null;
        if (selectedChannel.getBankList() != null && selectedChannel.getBankList().size() > 0) {
            bankCode = selectedChannel.getBankList().get(selectedBank).getBankCode();
        }
        double money;
        // Text that does not parse, such as a lone ".", shows the same hint as an empty field.
        // Example: "100" parses to 100.0.
        try {
            money = Double.parseDouble(moneyEdit.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showCenteredResource(R.string.charge_bank_money_hint, this);
            return;
        }
        // The position comes from indexOf on channels, which gives -1 if the entity is not in that
        // list.
        presenter.submitCharge(channels.indexOf(selectedChannel), money,
                selectedChannel.getAccountType(), selectedChannel.getChannelId(), selectedChannel.getStepDescribe(),
                selectedChannel.getCompanyAccountId(), bankCode);
    }

    /**
     * An order with an order number is paid by transfer (ChargeOfflineActivity2); any other order
     * is paid on the online page with its QR code.
     */
    @Override
    public void onChargeSuccess(int position, String type, ChargeOrderEntity orderEntity, double money, String channelId, String remark) {
        // A null order leaves nothing to pay, so only a no-data toast is shown.
        if (orderEntity == null) {
            ToastUtils.showCenteredResource(R.string.no_data_respond, this);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        bundle.putString("url", orderEntity.getUrl());
        bundle.putString("pic", orderEntity.getPic());
        bundle.putDouble("data", money);
        // A non-empty order number selects the transfer screen; otherwise remark, the channel name
        // and the base64 image go to the online page.
        if (!TextUtils.isEmpty(orderEntity.getOrder())) {
            bundle.putString("order", orderEntity.getOrder());
            openActivity(ChargeOfflineActivity2.class, bundle);
        } else {
            bundle.putString("value", remark);
            // selectedChannel is read when the result arrives, so it names the channel that is
            // selected at that time.
            bundle.putString("subtitle", selectedChannel.getChannelName());
            bundle.putString("base64", orderEntity.getBase64());
            openActivity(ChargeOnlineActivity.class, bundle);
        }
    }
}
