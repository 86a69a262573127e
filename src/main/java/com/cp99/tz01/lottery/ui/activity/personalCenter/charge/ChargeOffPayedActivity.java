/*
 * Collects an amount, depositor name and transfer time for an offline transfer to the account
 * whose id arrives as the "id" extra, and posts them as a recharge of type "01". The other extras
 * are only stored so that, once the request completes, they can be forwarded: when "type" is "00"
 * the success screen opens, otherwise ChargeOfflineActivity opens with the account details, step
 * description and amount. The date row opens a picker limited to the past year, and the type row
 * opens an option picker over bankTypes. Pending requests are tracked in a composite that
 * onDestroy clears.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.homepage.ChargeOrderEntity;
import com.cp99.tz01.lottery.entity.request.RechargeRequest;
import com.cp99.tz01.lottery.ui.fragment.charge.BankChargeSuccessActivity;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChargeOffPayedActivity extends BaseActivity {


    @BindView(R.id.edit_bank_transfer_money)
    EditText moneyEdit;

    @BindView(R.id.edit_bank_transfer_username)
    EditText userNameEdit;

    @BindView(R.id.text_bank_transfer_date)
    TextView dateText;
    /**
     * Shows the label chosen in the bank type picker.
     */
    @BindView(R.id.text_bank_transfer_type)
    TextView textChargeBankType;
    @BindView(R.id.text_bank_transfer_title)
    TextView titleText;


    /**
     * Backs the option picker; the selection callback indexes into it, so its size bounds the
     * valid choices.
     */
    private List<String> bankTypes;
    private Date selectedDate;
    private CompositeDisposable disposables;

    /**
     * These extras are read once in onCreate and used in the completion handler; type picks the
     * next screen, and id is also sent as the company account id.
     */
    private String bankName;
    private String stepDescribe;
    private String accountType;
    private String payTopTypeName;
    private String pic;
    private String type;
    private String  id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_transfer);

        disposables = new CompositeDisposable();
        bankTypes = new ArrayList<>();

        titleText.setText(getIntent().getStringExtra("title"));
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        pic = getIntent().getStringExtra("pic");
        payTopTypeName = getIntent().getStringExtra("payTopTypeName");
        accountType = getIntent().getStringExtra("accountType");
        stepDescribe = getIntent().getStringExtra("stepDescribe");
        bankName = getIntent().getStringExtra("bankName");



        // The reported time starts as now; refreshDate must follow so the row is not left blank.
        selectedDate = new Date();

        refreshDate();
    }

    /**
     * The row drops seconds; the request formats the same date with seconds.
     */
    private void refreshDate() {
        dateText.setText(DateUtils.formatDate(selectedDate, "yyyy-MM-dd HH:mm"));
    }

    @OnClick({R.id.back_bank_transfer, R.id.layout_bank_transfer_date,
            R.id.layout_bank_transfer_type, R.id.btn_bank_transfer_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_bank_transfer:
                finish();
                break;
            case R.id.layout_bank_transfer_date:
                showDatePicker(selectedDate, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        selectedDate = date;
                        refreshDate();
                    }
                });
                break;
            case R.id.layout_bank_transfer_type:
                showBankTypePicker();
                break;
            case R.id.btn_bank_transfer_submit:
                if (validateInput()) {
                    // validateInput has already confirmed the amount parses, so this parse cannot
                    // throw; the recharge type is fixed to "01" and the account id is the "id"
                    // extra.
                    submitTransfer(Double.parseDouble(moneyEdit.getText().toString()),"01",id);
                }
                break;

        }
    }

    /**
     * Returns false on the first failing check, in the order empty amount, non-numeric amount,
     * empty name; both amount failures show the same hint.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(moneyEdit.getText())) {
            ToastUtils.showCenteredResource(R.string.charge_bank_money_hint, this);
            return false;
        }
        try {
            Double.parseDouble(moneyEdit.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showCenteredResource(R.string.charge_bank_money_hint, this);
            return false;
        }

        if (TextUtils.isEmpty(userNameEdit.getText())) {
            ToastUtils.showCenteredResource(R.string.charge_bank_username_tip, this);
            return false;
        }

        return true;
    }

    /**
     * Year-to-minute columns with seconds turned off, range from one year before the call up to
     * the moment of the call, opening on the given date; the choice reaches the caller only
     * through listener.
     */
    private void showDatePicker(Date date, com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener listener) {
        //时间选择器
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(date);
        Date curDate = new Date();
        Calendar endCalendar = Calendar.getInstance();
        Logger.info(DateUtils.formatDate(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
        Calendar startCalendar = Calendar.getInstance();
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
        // The picker opens on the last chosen time.
        Calendar selectedDate = selectedCalendar;
        pvTime.setDate(selectedDate);
        pvTime.show();

    }

    /**
     * Builds an option picker over bankTypes; on confirm the chosen index is checked against the
     * list before its label goes into the type row, so an out-of-range index changes nothing.
     */
    private void showBankTypePicker() {
        com.bigkoo.pickerview.OptionsPickerView optionPicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                if (option1 >= 0 && option1 < bankTypes.size()) {
                    textChargeBankType.setText(bankTypes.get(option1));
                }
            }
        })
                .setTitleText(getResources().getString(R.string.charge_bank_title))//标题
                .setTitleBgColor(android.support.v4.content.ContextCompat.getColor(this, R.color.white_ebebeb))
                .setTitleColor(android.support.v4.content.ContextCompat.getColor(this, R.color.black_333333))
                .setContentTextSize(17)
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.confirm))
                .build();

        optionPicker.setPicker(bankTypes);
        optionPicker.show();
    }

    /**
     * Reads the name and the selected time from the fields when it runs, with the time formatted
     * to seconds; no user type is set. The amount becomes Java's text for a double, so 50 typed is
     * sent as "50.0".
     */
    private void submitTransfer(double money, String backOrAlipay, String accountId) {

        RechargeRequest request = new RechargeRequest();
        request.setTotalFee("" + money);
        request.setRechargeType(backOrAlipay);
        request.setRechargeUsername(userNameEdit.getText().toString());
        request.setRechargeTime(DateUtils.formatDate(selectedDate, "yyyy-MM-dd HH:mm:ss"));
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
                // Added so onDestroy can dispose of a request that has not finished.
                disposables.add(d);
            }

            @Override
            public void onHandleError(String msg) {
                // An empty message falls back to the generic network error text.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showCenteredResource(R.string.network_error,
                            ChargeOffPayedActivity.this);
                } else {
                    ToastUtils.showCentered(msg,
                            ChargeOffPayedActivity.this);
                }
            }

            @Override
            public void onHandleComplete() {
                // Only a type extra of exactly "00" opens the success screen with the typed
                // amount; any other value, including null, takes the else branch to the offline
                // detail screen.
                if ("00".equals(type)){
                    Bundle bundle = new Bundle();
                    bundle.putString("value", moneyEdit.getText().toString());
                    ChargeOffPayedActivity.this.openActivity(BankChargeSuccessActivity.class,
                            bundle);
                    finish();
                }else {
                    // Forwards stored extras under new keys: payTopTypeName as "title",
                    // accountType as "type", and below, bankName as "subtitle".
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("pic", pic);
                    bundle.putString("title", payTopTypeName);
                    bundle.putString("type", accountType);
                    // stepDescribe is passed under "value"; the amount goes as the text "money" (for
                    // the success screen) and as the number "data" (for the amount row).
                    bundle.putString("value", stepDescribe);

                    bundle.putString("subtitle", bankName);
                    bundle.putString("money",  moneyEdit.getText().toString());
                    // Parsed again from the field as it reads at completion; finish follows so
                    // back does not return to this form.
                    bundle.putDouble("data", Double.parseDouble(moneyEdit.getText().toString()));
                    ChargeOffPayedActivity.this.openActivity(ChargeOfflineActivity.class,
                            bundle);
                    finish();
                }              }

            public void handleOrder(ChargeOrderEntity order) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposes tracked requests before the activity goes away, so none of the handlers above
        // run on a destroyed screen.
        disposables.clear();
        super.onDestroy();
    }
}
