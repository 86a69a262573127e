/*
 * Shows the company bank account chosen on the previous screen, lets the user copy its details,
 * enter the depositor name, pick a transfer time and a payer type, and then sends a recharge
 * request. onCreate fills the account rows from the "data" extra and the amount from "value", then
 * loads the payer-type list from the dictionary service into the grid adapter, which starts with
 * its first entry selected. Submitting validates the inputs, parses the amount and calls
 * submitRecharge, whose completion opens the success screen and closes this one. Both requests
 * subscribe on the io scheduler, deliver on the main thread and register their disposables in one
 * composite that onDestroy clears.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.ChargeBankTypeAdapter;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.charge.OnOffChargeEntity;
import com.cp99.tz01.lottery.entity.homepage.ChargeOrderEntity;
import com.cp99.tz01.lottery.entity.homepage.FilterItem;
import com.cp99.tz01.lottery.entity.homepage.ItemListEntity;
import com.cp99.tz01.lottery.entity.request.DictQuery;
import com.cp99.tz01.lottery.entity.request.RechargeRequest;
import com.cp99.tz01.lottery.ui.fragment.charge.BankChargeSuccessActivity;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.widget.NestingGridView;

import java.util.Calendar;
import java.util.Date;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChargeBankActivity extends BaseActivity {

    @BindView(R.id.text_charge_bank_bankno)
    TextView bankNameText;

    @BindView(R.id.text_charge_bank_payee)
    TextView payeeText;

    @BindView(R.id.text_charge_bank_account_no)
    TextView bankNoText;

    @BindView(R.id.text_charge_bank_open_bank)
    TextView openBankText;

    @BindView(R.id.grid_charge_bank_type)
    NestingGridView gridItem;

    @BindView(R.id.text_charge_bank_date)
    TextView dateText;

    /**
     * Bound as a TextView; the amount is read from it on submit and again on completion, so the
     * success screen gets whatever text the field holds when the request completes.
     */
    @BindView(R.id.edit_charge_bank_money)
    TextView moneyEdit;

    @BindView(R.id.edit_charge_bank_username)
    EditText bankUserNameEdit;


    /**
     * Holds the payer-type entries from the dictionary and the selected index; the submit branch
     * reads both, so a submit sends nothing until the dictionary reply has filled it.
     */
    private ChargeBankTypeAdapter adapter;

    /**
     * The transfer time the user reports; starts as the moment onCreate runs and is replaced only
     * by the date picker callback.
     */
    private Date selectedDate;

    private CompositeDisposable disposables;

    /**
     * companyAccountId and onOffType come from the "data" extra, stay null when that extra is
     * absent, and are sent unchanged in the recharge request.
     */
    private String companyAccountId;

    private String onOffType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_bank);

        disposables = new CompositeDisposable();

        // When the extra is missing, the account rows keep their layout text and both ids stay
        // null.
        OnOffChargeEntity item = getIntent().getParcelableExtra("data");

        if (item != null) {
            companyAccountId = item.getCompanyAccountId();
            bankNameText.setText(item.getBankName());
            payeeText.setText(item.getAccountName());
            bankNoText.setText(item.getBankNo());
            openBankText.setText(item.getOpenBankName());
            onOffType = item.getOnOrOff();
        }

        // A missing "value" extra gives null, which leaves the field empty, so validateInput
        // rejects a submit until the user types an amount.
        moneyEdit.setText(getIntent().getStringExtra("value"));

        selectedDate = new Date();

        adapter = new ChargeBankTypeAdapter(this);
        gridItem.setAdapter(adapter);
        // Tapping a cell only moves the highlighted selection; the chosen entry's value is looked
        // up later, at submit time.
        gridItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long rowId) {
                if (adapter != null) {
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Must run after selectedDate is set; the row shows hours and minutes only, while the
        // seconds stay in selectedDate and are sent with the request.
        refreshDate();

        // The reply arrives asynchronously and replaces the adapter's entries, so the grid stays
        // empty until then.
        loadDictionary("RECHARGE_USER_TYPE");
    }

    private void refreshDate() {
        dateText.setText(DateUtils.formatDate(selectedDate, "yyyy-MM-dd HH:mm"));
    }

    /**
     * One handler serves the back button, the date row, submit and the four copy links; each id
     * listed here is wired to it by the binder.
     */
    @OnClick({R.id.back_charge_bank, R.id.layout_charge_bank_date, R.id.btn_charge_bank_submit, R.id
            .text_charge_bank_copy_bankno, R.id
            .text_charge_bank_copy_payee, R.id.text_charge_bank_copy_account_no, R.id
            .text_charge_bank_copy_open_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_charge_bank:
                finish();
                break;
            case R.id.text_charge_bank_copy_bankno:
                // Each copy link copies the text currently shown in its row, which is whatever the
                // "data" extra put there.
                AppUtils.copyToClipboard(this, bankNameText.getText().toString(), true);
                break;
            case R.id.text_charge_bank_copy_payee:
                AppUtils.copyToClipboard(this, payeeText.getText().toString(), true);
                break;
            case R.id.text_charge_bank_copy_account_no:
                AppUtils.copyToClipboard(this, bankNoText.getText().toString(), true);
                break;
            case R.id.text_charge_bank_copy_open_bank:
                AppUtils.copyToClipboard(this, openBankText.getText().toString(), true);
                break;
            case R.id.layout_charge_bank_date:
                // The callback writes the picked date back into selectedDate and redraws the row.
                showDatePicker(selectedDate, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        selectedDate = date;
                        refreshDate();
                    }
                });
                break;
            case R.id.btn_charge_bank_submit:
                // The checks short-circuit in order: validateInput shows its own toast on failure,
                // while the adapter checks skip the submit silently when the dictionary has not
                // loaded.
                if (validateInput() && adapter != null && adapter.getEntities() != null) {
                    double money;
                    // validateInput only checks for empty text, so a non-numeric amount such as
                    // "12a" is caught here and reported with the same money hint; break leaves the
                    // switch without sending.
                    try {
                        money = Double.parseDouble(moneyEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showCenteredResource(R.string.charge_bank_money_hint, this);
                        break;
                    }
                    // The time is formatted with seconds although the row shows only minutes; the
                    // payer type is the item value of the grid entry at the selected position.
                    submitRecharge(money
                            , onOffType,
                            bankUserNameEdit.getText().toString(), DateUtils.formatDate(selectedDate,
                                    "yyyy-MM-dd HH:mm:ss"),
                            ((FilterItem) adapter.getEntities().get(adapter.getSelectedPosition())).getItemValue(),
                            companyAccountId);
                }

                break;

        }
    }

    /**
     * Returns false on the first empty field, amount before name, so only one toast shows; it does
     * not check that the amount is numeric.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(moneyEdit.getText())) {
            ToastUtils.showCenteredResource(R.string.charge_bank_money_hint, this);
            return false;
        }

        if (TextUtils.isEmpty(bankUserNameEdit.getText())) {
            ToastUtils.showCenteredResource(R.string.charge_bank_username_tip, this);
            return false;
        }

        return true;
    }

    /**
     * Builds and shows a picker with year, month, day, hour and minute columns (the seconds column
     * is turned off), limited to the span from one year before the call up to the moment of the
     * call and starting on the given date. The choice reaches the caller only through listener;
     * the upper bound is logged.
     */
    private void showDatePicker(Date date, com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener listener) {
        //时间选择器
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(date);
        Date curDate = new Date();
        Calendar endCalendar = Calendar.getInstance();
        Logger.info(DateUtils.formatDate(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
        Calendar startCalendar = Calendar.getInstance();
        // Start bound is the same moment one year earlier, so a transfer dated more than a year
        // back cannot be chosen.
        startCalendar.add(Calendar.YEAR, -1);
        com.bigkoo.pickerview.TimePickerView pvTime = new com.bigkoo.pickerview.TimePickerView.Builder(this, listener
        )
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getString(R.string.confirm))//确认按钮文字
                .setTitleText("")//标题
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(android.support.v4.content.ContextCompat.getColor(this, R.color.black))
                .setSubmitColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimary))
                .setCancelColor(android.support.v4.content.ContextCompat.getColor(this, R.color.black_333333))
                .setTitleBgColor(android.support.v4.content.ContextCompat.getColor(this, R.color.white))
                .setBgColor(android.support.v4.content.ContextCompat.getColor(this, R.color.white))
                .setDate(selectedCalendar)
                .setRangDate(startCalendar, endCalendar)
                .setLabel(getString(R.string.unit_year), getString(R.string.unit_month), getString(R
                                .string.unit_day), getString(R.string.unit_hour),
                        getString(R.string.unit_minute), getString(R.string.unit_second)).isCenterLabel
                        (true)
                .isDialog(false)
                .build();
        // The picker is opened on the previously chosen date.
        Calendar selectedDate = selectedCalendar;
        pvTime.setDate(selectedDate);
        pvTime.show();

    }

    /**
     * Packs the arguments into a RechargeRequest and posts it with signed headers; backOrAlipay
     * becomes the recharge type and payType the user type. The amount is sent as Java's text for a
     * double, so an input of 100 goes out as "100.0" and 12.5 as "12.5".
     */
    private void submitRecharge(double money, String backOrAlipay, String userName, String time,
                                String payType, String
                                        accountId) {

        RechargeRequest request = new RechargeRequest();
        request.setTotalFee("" + money);
        request.setRechargeType(backOrAlipay);
        request.setRechargeUsername(userName);
        request.setRechargeTime(time);
        request.setRechargeUserType(payType);
        request.setCompanyAccountId(accountId);

        ApiManager.getInstance().getApiService().recharge(RequestHeaders
                .buildSignedHeaders(this),
                request).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new BaseObserver(false,this) {

            @Override
            public void onHandleSuccess(Object t) {
                handleOrder((ChargeOrderEntity) t);
            }

            @Override
            public void onHandleSubscribe(Disposable d) {
                // Registering here lets onDestroy dispose of a request that is still in flight.
                disposables.add(d);
            }

            @Override
            public void onHandleError(String msg) {
                // An empty message falls back to the generic network error string.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showCenteredResource(R.string.network_error,
                            ChargeBankActivity.this);
                } else {
                    ToastUtils.showCentered(msg,
                            ChargeBankActivity.this);
                }
            }

            @Override
            public void onHandleComplete() {
                // Navigation happens on completion rather than in onHandleSuccess; the success
                // screen receives the amount text under "value".
                Bundle bundle = new Bundle();
                bundle.putString("value", moneyEdit.getText().toString());
                ChargeBankActivity.this.openActivity(BankChargeSuccessActivity.class,
                        bundle);
                finish();
            }

            public void handleOrder(ChargeOrderEntity order) {

            }
        });
    }

    /**
     * Asks the dictionary service for the item list named by code, using unsigned headers unlike
     * the recharge call, and hands the result to the grid adapter.
     */
    private void loadDictionary(String code) {
        DictQuery dictQuery = new DictQuery();
        dictQuery.setDictName(code);
        ApiManager.getInstance().getApiService().queryItemList(RequestHeaders
                .buildHeaders(this), dictQuery).subscribeOn
                (Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new
                BaseObserver(this) {
            @Override
            public void onHandleError(String errMsg) {
                if (TextUtils.isEmpty(errMsg)) {
                    ToastUtils.showCenteredResource(R.string.network_error,
                            ChargeBankActivity.this);
                } else {
                    ToastUtils.showCentered(errMsg,
                            ChargeBankActivity.this);
                }
            }

            @Override
            public void onHandleComplete() {
            }

            @Override
            public void onHandleSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onHandleSuccess(Object t) {
                handleItems((ItemListEntity) t);
            }

            public void handleItems(ItemListEntity items) {

                // A null reply or list leaves the grid untouched; otherwise the list replaces all
                // entries and selection resets to index 0, so a submit without a tap uses the
                // first entry.
                if (items == null || items.getItemList() == null) {
                    return;
                }
                if (adapter != null) {
                    adapter.setEntities(items.getItemList());
                    adapter.setSelectedPosition(0);
                    adapter.notifyDataSetChanged();
                }

            }

        });
    }

    @Override
    protected void onDestroy() {
        // Disposes every registered request so no handler runs after the activity is gone; super
        // is called afterward.
        disposables.clear();
        super.onDestroy();
    }
}
