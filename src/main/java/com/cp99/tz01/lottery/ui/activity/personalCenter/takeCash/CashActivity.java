/*
 * Drives the withdrawal form: a presenter is created in onCreate, receives every lifecycle
 * callback, loads the user's bank cards and a fee tip, and reports back through showBanks,
 * showChargeTip and onWithdrawDone. Typing in the amount field or the four-cell password grid
 * recomputes the submit button's background through isFormValid. A tap on submit re-runs the same
 * check before sending a PayRequest with the first card's id, the raw amount text and the hashed
 * password. The limit line starts from the stored balance and is rewritten whenever an EventBus
 * TextItem event arrives, so registering in onCreate and unregistering in onDestroy must stay
 * paired.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.model.TextItem;
import com.cp99.tz01.lottery.entity.request.PayRequest;
import com.cp99.tz01.lottery.entity.homepage.UserBankEntity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.bindBankCard.BindBankCardActivity;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.Md5Util;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.gridPassword.GridPasswordView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现
 */
public class CashActivity extends BaseActivity implements WithdrawContract.WithdrawView {

    @BindView(R.id.layout_cash_card_add)
    LinearLayout addBankLayout;

    @BindView(R.id.text_cash_bank_quantity)
    TextView quantityText;

    @BindView(R.id.layout_cash_bank)
    LinearLayout bankLayout;

    @BindView(R.id.image_cash_bank_icon)
    ImageView bankIconImage;

    @BindView(R.id.text_cash_bank_name)
    TextView bankNameText;

    @BindView(R.id.text_cash_bank_no)
    TextView bankNoText;

    @BindView(R.id.edi_cash_bank_amount)
    EditText amountEdit;

    @BindView(R.id.text_cash_limit)
    TextView cashLimitText;

    @BindView(R.id.gpv_cash_fund_password)
    GridPasswordView fundPwdEdit;

    @BindView(R.id.btn_cash_commit)
    Button submitBtn;

    /**
     * Created in onCreate before any call that uses it; each lifecycle method below forwards to
     * it.
     */
    private WithdrawContract.WithdrawPresenterApi presenter;
    private List<UserBankEntity> bankList;
    /**
     * Mirrors the last showChargeTip value; while it is true, isFormValid returns false, so a
     * visible tip blocks submission.
     */
    private boolean quantityVisible = false;

    /**
     * Id of the first card from showBanks; it stays null until cards arrive, which keeps the form
     * invalid.
     */
    private String userBankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);

        // The presenter must exist before loadWithdrawInfo is requested below.
        presenter = new WithdrawPresenter(this, this);
        presenter.onCreate(savedInstanceState);

        // 金额输入
        amountEdit.addTextChangedListener(new AmountWatcher());
        // 密码输入改变
        fundPwdEdit.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String password) {
                updateSubmitState();
            }

            @Override
            public void onInputFinish(String password) {
            }

        });

        AppUtils.enableRippleForeground(this, addBankLayout);
        presenter.loadWithdrawInfo();
        // Shows the balance cached in AppSettings until onBalanceChange supplies a newer value.
        cashLimitText.setText(String.format(getString(R.string.cash_limit_tip),
                AppSettings.BalancePrefs.get(this)));

        // Needed for onBalanceChange to receive TextItem events; undone in onDestroy so a finished
        // screen does not stay registered.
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
        // The presenter is paused or stopped before the framework call, the reverse of the start
        // and resume order above.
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
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onWithdrawDone() {
        finish();
    }


    @OnClick({R.id.gpv_cash_fund_password, R.id.btn_cash_commit, R.id.layout_cash_card_add,
            R.id.text_cash_limit_description, R.id.back_cash})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_cash_limit_description:
                openActivity(CashLimitDesActivity.class);
                break;
            case R.id.layout_cash_card_add:
                // Request code 1 is the code onActivityResult checks before it reloads the card
                // list after binding.
                openActivityForResult(new Intent(this, BindBankCardActivity.class), 1);
                break;
            case R.id.btn_cash_commit:
                // Drops focus from the password grid; tapping the grid restores it in the case
                // below.
                fundPwdEdit.setInputFocusable(false);
                // An invalid form is ignored without feedback; the gray background from
                // updateSubmitState is the only hint.
                if (isFormValid()) {
                    PayRequest request = new PayRequest();
                    request.setUserBankId(userBankId);
                    request.setTotalFee(amountEdit.getText().toString());
                    // The password is passed through Md5Util.md5 before it goes into the request.
                    request.setPayPwd(Md5Util.md5(fundPwdEdit.getPassWord().toString()));
                    presenter.withdraw(request);
                }
                break;
            case R.id.gpv_cash_fund_password:
                fundPwdEdit.setInputFocusable(true);
                fundPwdEdit.requestInputFocus();
                break;
            case R.id.back_cash:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled bind leaves the current card list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            presenter.loadWithdrawInfo();
        }
    }


    /**
     * 掩码银行账号
     *
     * @param cardNo
     */
    private void maskBankNo(String cardNo) {
        // Keeps the first and last four characters and stars out the middle, so a 16-digit number
        // gives 4 digits, 8 stars and 4 digits. A number of 8 or fewer characters becomes its
        // length minus one in stars, so "12345" shows "****". An empty or null number leaves the
        // previous text in place.
        if (!TextUtils.isEmpty(cardNo)) {
            if (cardNo.length() > 8) {
                String bankCard = cardNo.substring(0, 4);
                for (int i = 0; i < cardNo.length() - 8; i++) {
                    bankCard += "*";
                }
                bankCard += cardNo.substring(cardNo.length() - 4, cardNo.length());

                bankNoText.setText(bankCard);
            } else {
                String bankCard = "";
                for (int i = 0; i < cardNo.length() - 1; i++) {
                    bankCard += "*";
                }
                bankNoText.setText(bankCard);
            }
        }
    }


    @Override
    public void showBanks(List<UserBankEntity> banks) {
        // A null or empty list shows the add-card row instead of the card row.
        if (banks != null && banks.size() > 0) {
            ViewUtils.setVisibleOrGone(addBankLayout, false);
            ViewUtils.setVisibleOrGone(bankLayout, true);

            bankList = banks;
            if (bankList.size() > 0) {
                ViewUtils.setVisibleOrGone(addBankLayout, false);
                ViewUtils.setVisibleOrGone(bankLayout, true);
                // Only the first card is used; the rest of bankList is kept but not offered for
                // choice.
                userBankId = bankList.get(0).getUserBankId();
                bankNameText.setText(bankList.get(0).getBankName());
                maskBankNo(bankList.get(0).getBankNo());
            }

        } else {
            ViewUtils.setVisibleOrGone(addBankLayout, true);
            ViewUtils.setVisibleOrGone(bankLayout, false);
        }
    }

    @Override
    public void showChargeTip(boolean show, SpannableStringBuilder numString) {
        // Stored for isFormValid; the button background is not recomputed here, only on the next
        // amount or password change.
        quantityVisible = show;
        ViewUtils.setVisibleOrGone(quantityText, show);
        // With an empty string, the previous tip text stays visible.
        if (show && !TextUtils.isEmpty(numString)) {
            quantityText.setText(numString);
        }
    }


    /**
     * 金额改变监听器
     */

    private class AmountWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    }


    /**
     * Checks the card id, the amount text, whether a password is present, its length, and whether
     * the tip is visible. The amount is only tested for being non-empty, never parsed.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(userBankId)) {
            return false;
        }
        if (TextUtils.isEmpty(amountEdit.getText())) {
            return false;
        }
        // 检查资金密码长度
        if (TextUtils.isEmpty(fundPwdEdit.getPassWord())) {
            return false;
        }
        // The grid password must be exactly 4 characters.
        if (fundPwdEdit.getPassWord().length() != 4) {
            return false;
        }
        // 提现手续费提示显示中
        if (quantityVisible) {
            return false;
        }
        return true;
    }


    /**
     * Only the background changes; the button stays clickable, so onClick repeats the check.
     */
    private void updateSubmitState() {
        if (isFormValid()) {
            submitBtn.setBackgroundResource(R.drawable.shape_round_corner_primary_3dp);
        } else {
            submitBtn.setBackgroundResource(R.drawable.shape_round_corner_gray_3dp);
        }
    }


    /**
     * 余额改变
     *
     * @param item
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChange(TextItem item) {
        // Runs on the main thread, so the TextView is updated directly with the event's text.
        cashLimitText.setText(String.format(getString(R.string.cash_limit_tip),
                item.getText()));
    }


}
