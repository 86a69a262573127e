/*
 * Screen for setting the fund password for the first time. Both grids share this activity as their
 * change listener, and the confirm button's background switches to primary once both hold four
 * characters. Confirm compares the entries, hashes the first with MD5 and sends it with the set
 * type through setPayPwd. On success a local flag records that a password now exists, and the
 * screen returns RESULT_OK and closes. The package-private type constants are also read by
 * FundPwdModifyActivity, which uses the same endpoint.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.fundPassword;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.LotteryBase;
import com.cp99.tz01.lottery.entity.request.PayPasswordRequest;
import com.cp99.tz01.lottery.util.Md5Util;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.widget.gridPassword.GridPasswordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置资金密码：四位数字输入两次，以MD5发送；成功后记下已设置并返回RESULT_OK。
 */
public class FundPasswordActivity extends BaseActivity implements GridPasswordView.OnPasswordChangedListener {

    /** setPayPwd 的类型：首次设置 */
    static final String PAY_PWD_TYPE_SET = "1";
    /** setPayPwd 的类型：修改 */
    static final String PAY_PWD_TYPE_MODIFY = "2";

    @BindView(R.id.gpv_fund_password)
    GridPasswordView passwordView;
    @BindView(R.id.gpv_fund_password_again)
    GridPasswordView againView;
    @BindView(R.id.btn_fund_password_confirm)
    Button confirmBtn;

    /**
     * Holds the setPayPwd subscription so that leaving the screen cancels a request still in
     * flight.
     */
    private CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_password);
        disposables = new CompositeDisposable();
        // Both grids report to the same onTextChanged, which rechecks the pair rather than only
        // the grid that changed.
        passwordView.setOnPasswordChangedListener(this);
        againView.setOnPasswordChangedListener(this);
        // The first grid starts with the keyboard. The second gets it only when tapped, through
        // focus.
        passwordView.setInputFocusable(true);
        passwordView.requestInputFocus();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Back finishes without setting a result, so the caller receives RESULT_CANCELED.
     */
    @OnClick({R.id.back_fund_password, R.id.gpv_fund_password, R.id.gpv_fund_password_again, R.id.btn_fund_password_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_fund_password:
                finish();
                break;
            case R.id.gpv_fund_password:
                focus(passwordView, againView);
                break;
            case R.id.gpv_fund_password_again:
                focus(againView, passwordView);
                break;
            case R.id.btn_fund_password_confirm:
                // Incomplete input returns without a message, and the gray button is the only
                // hint. The button is never disabled, so every tap reaches this check.
                if (!isInputValid()) {
                    return;
                }
                // Example: "1234" and "1243" fail here, a mismatch toast is shown and nothing is
                // sent.
                if (!passwordView.getPassWord().equals(againView.getPassWord())) {
                    ToastUtils.showCenteredResource(R.string.account_fund_password_donot_match, this);
                    return;
                }
                PayPasswordRequest request = new PayPasswordRequest();
                request.setPayPwdType(PAY_PWD_TYPE_SET);
                // Only the first entry is hashed and sent. Past the equality check it is identical
                // to the second.
                request.setPayPwd(Md5Util.md5(passwordView.getPassWord()));
                setPayPassword(request);
                break;
            default:
                break;
        }
    }

    /**
     * other is made unfocusable before target asks for focus, so typed digits land only in target.
     */
    private void focus(GridPasswordView target, GridPasswordView other) {
        other.setInputFocusable(false);
        target.setInputFocusable(true);
        target.requestInputFocus();
    }

    private boolean isInputValid() {
        // Only length is checked, so this means both grids are full. For example, four and three
        // characters give false.
        return passwordView.getPassWord().length() == 4 && againView.getPassWord().length() == 4;
    }

    private void setPayPassword(PayPasswordRequest request) {
        ApiManager.getInstance().getApiService()
                .setPayPwd(RequestHeaders.buildSignedHeaders(this), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LotteryBase>(this) {
                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(LotteryBase data) {
                        // The flag is stored before setResult and finish, so it is already saved
                        // when the caller handles RESULT_OK.
                        AppSettings.PayPwdFlagPrefs.save(true, FundPasswordActivity.this);
                        ToastUtils.showCenteredResource(R.string.account_fund_password_set_success, FundPasswordActivity.this);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onHandleError(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, FundPasswordActivity.this);
                        } else {
                            ToastUtils.showCentered(msg, FundPasswordActivity.this);
                        }
                    }

                    @Override
                    public void onHandleComplete() {
                    }
                });
    }

    @Override
    public void onTextChanged(String psw) {
        // Runs for a change in either grid and recomputes from both. Deleting a digit from either
        // grid turns the button gray again.
        if (isInputValid()) {
            confirmBtn.setBackgroundResource(R.drawable.shape_round_corner_primary_3dp);
        } else {
            confirmBtn.setBackgroundResource(R.drawable.shape_round_corner_gray_3dp);
        }
    }

    /**
     * Nothing happens when a grid fills up; validity is handled entirely in onTextChanged.
     */
    @Override
    public void onInputFinish(String psw) {
    }
}
