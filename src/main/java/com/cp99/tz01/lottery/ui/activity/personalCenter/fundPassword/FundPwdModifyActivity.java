/*
 * Screen for changing an existing fund password. The old, new and repeated password each go into a
 * four-digit grid, and the confirm button turns primary only when all three are full. Confirm
 * requires full grids and a repeat equal to the new entry. It then sends both old and new as MD5
 * hashes through setPayPwd, with the modify type taken from FundPasswordActivity. Success shows a
 * toast and closes the screen without setting a result or touching the stored password flag.
 * Errors show a toast and leave the entries in place. Keyboard input goes to one grid at a time,
 * starting with the old one.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.fundPassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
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
 * 修改资金密码：原密码、新密码和确认各四位数字，以MD5发送。
 */
public class FundPwdModifyActivity extends BaseActivity implements GridPasswordView.OnPasswordChangedListener {

    @BindView(R.id.gpv_fund_pwd_modify_old)
    GridPasswordView oldView;
    @BindView(R.id.gpv_fund_pwd_modify_new)
    GridPasswordView newView;
    @BindView(R.id.gpv_fund_pwd_modify_again)
    GridPasswordView againView;
    @BindView(R.id.btn_fund_pwd_modify_confirm)
    Button confirmBtn;

    /**
     * Holds the modify request's subscription so onDestroy can cancel it.
     */
    private CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_pwd_modify);
        disposables = new CompositeDisposable();
        // All three grids report to one onTextChanged, which recomputes validity across all of
        // them.
        oldView.setOnPasswordChangedListener(this);
        newView.setOnPasswordChangedListener(this);
        againView.setOnPasswordChangedListener(this);
        // The old-password grid takes the keyboard first, and the other two are made unfocusable.
        focus(oldView);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @OnClick({R.id.back_fund_pwd_modify, R.id.gpv_fund_pwd_modify_old, R.id.gpv_fund_pwd_modify_new,
            R.id.gpv_fund_pwd_modify_again, R.id.btn_fund_pwd_modify_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_fund_pwd_modify:
                finish();
                break;
            // The three grid ids share one branch. The cast holds because the binder binds each of
            // these ids as a GridPasswordView.
            case R.id.gpv_fund_pwd_modify_old:
            case R.id.gpv_fund_pwd_modify_new:
            case R.id.gpv_fund_pwd_modify_again:
                focus((GridPasswordView) view);
                break;
            case R.id.btn_fund_pwd_modify_confirm:
                // Incomplete input returns silently, and the button's gray background is the only
                // signal.
                if (!isInputValid()) {
                    return;
                }
                // Only the new entry and its repeat are compared. The old entry is not checked on
                // the device.
                if (!newView.getPassWord().equals(againView.getPassWord())) {
                    ToastUtils.showCenteredResource(R.string.account_fund_password_donot_match, this);
                    return;
                }
                PayPasswordRequest request = new PayPasswordRequest();
                // Both screens use one request class and endpoint. Setting fills payPwd, while
                // modifying fills oldPayPwd and newPayPwd, and the type tells the two apart.
                request.setPayPwdType(FundPasswordActivity.PAY_PWD_TYPE_MODIFY);
                request.setOldPayPwd(Md5Util.md5(oldView.getPassWord()));
                request.setNewPayPwd(Md5Util.md5(newView.getPassWord()));
                modifyPayPassword(request);
                break;
            default:
                break;
        }
    }

    /**
     * Only the tapped grid takes the keyboard.
     */
    private void focus(GridPasswordView target) {
        // Every grid except target is made unfocusable, then target takes focus. For example,
        // tapping the new grid disables the old and repeat grids.
        GridPasswordView[] views = {oldView, newView, againView};
        for (GridPasswordView v : views) {
            if (v != target) {
                v.setInputFocusable(false);
            }
        }
        target.setInputFocusable(true);
        target.requestInputFocus();
    }

    private boolean isInputValid() {
        // All three must hold exactly four characters. Four, four and three give false and keep
        // the button gray.
        return oldView.getPassWord().length() == 4 && newView.getPassWord().length() == 4
                && againView.getPassWord().length() == 4;
    }

    private void modifyPayPassword(PayPasswordRequest request) {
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
                        // No setResult call here, so a caller waiting for a result gets
                        // RESULT_CANCELED even on success.
                        ToastUtils.showCenteredResource(R.string.account_fund_password_modify_success, FundPwdModifyActivity.this);
                        finish();
                    }

                    @Override
                    public void onHandleError(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, FundPwdModifyActivity.this);
                        } else {
                            ToastUtils.showCentered(msg, FundPwdModifyActivity.this);
                        }
                    }

                    @Override
                    public void onHandleComplete() {
                    }
                });
    }

    @Override
    public void onTextChanged(String psw) {
        // Runs for a change in any of the three grids. One missing digit anywhere turns the button
        // gray.
        if (isInputValid()) {
            confirmBtn.setBackgroundResource(R.drawable.shape_round_corner_primary_3dp);
        } else {
            confirmBtn.setBackgroundResource(R.drawable.shape_round_corner_gray_3dp);
        }
    }

    @Override
    public void onInputFinish(String psw) {
    }
}
