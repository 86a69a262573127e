/*
 * Lets the user change the login password. Three fields take the old password, the new one and its
 * repeat, and text watchers recolor the confirm button as the input becomes valid or invalid. A
 * confirm tap validates again, checks that the two new entries match, hashes both passwords with
 * Md5Util and passes the request to a LoginPwdPresenterImpl. That presenter later calls
 * onPasswordChanged, which closes the screen. Lifecycle callbacks are forwarded to the presenter.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.loginPassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.request.ModifyPasswordRequest;
import com.cp99.tz01.lottery.util.Md5Util;
import com.cp99.tz01.lottery.util.ToastUtils;

public class LoginPwdModifyActivity extends BaseActivity implements LoginPwdContract.LoginPwdView {
    @BindView(R.id.edit_login_pwd_modify_odd)
    EditText oddEdit;
    @BindView(R.id.edit_login_pwd_modify_new)
    EditText newEdit;
    @BindView(R.id.edit_login_pwd_modify_again)
    EditText againEdit;
    @BindView(R.id.btn_login_pwd_modify_confirm)
    Button confirmBtn;

    private LoginPwdContract.LoginPwdPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pwd_modify);
        addTextWatchers();
        // The presenter gets this activity both as its Context and as its view.
        presenter = new LoginPwdPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
    }

    /**
     * oddEdit, newEdit and againEdit must already be set when this runs.
     */
    private void addTextWatchers() {
        oddEdit.addTextChangedListener(new PwdTextWatcher());
        newEdit.addTextChangedListener(new PwdTextWatcher());
        againEdit.addTextChangedListener(new PwdTextWatcher());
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

    /**
     * Teardown callbacks tell the presenter before calling super, the reverse of onStart and
     * onResume, which call super first.
     */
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

    @OnClick({R.id.back_login_pwd_modify, R.id.btn_login_pwd_modify_confirm})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_login_pwd_modify:
                finish();
                break;
            case R.id.btn_login_pwd_modify_confirm:
                // The button stays tappable even when it is gray, so validity is checked again
                // here; invalid input is ignored without any message.
                if (isInputValid()) {
                    String passwordNew = newEdit.getText().toString();
                    String passwordAgain = againEdit.getText().toString();
                    // Example: a new password of "secret1" with a repeat of "secret2" passes
                    // isInputValid but stops here with a mismatch toast, and no request is sent.
                    if (!passwordNew.equals(passwordAgain)) {
                        ToastUtils.showCenteredResource(R.string.login_password_donot_match, this);
                        return;
                    }
                    ModifyPasswordRequest request = new ModifyPasswordRequest();
                    // Only the MD5 hashes of the old and new passwords go into the request.
                    request.setOldPassword(Md5Util.md5(oddEdit.getText().toString()));
                    request.setNewPassword(Md5Util.md5(newEdit.getText().toString()));
                    presenter.changePassword(request);
                }
                break;
        }
    }

    private boolean isInputValid() {
        if (TextUtils.isEmpty(oddEdit.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(newEdit.getText())) {
            return false;
        }
        // The new password must be 6 to 16 characters long, inclusive: 5 fails, 6 and 16 pass, 17
        // fails. The repeat field is only checked for being non-empty; matching is left to
        // onClick.
        if (newEdit.getText().length() < 6 || newEdit.getText().length() > 16){
            return false;
        }
        if (TextUtils.isEmpty(againEdit.getText())) {
            return false;
        }
        return true;
    }

    private void refreshConfirmButton() {
        if (isInputValid()) {
            confirmBtn.setBackgroundResource(R.drawable.shape_round_corner_primary_3dp);
        } else {
            confirmBtn.setBackgroundResource(R.drawable.shape_round_corner_gray_3dp);
        }
    }

    @Override
    public void onPasswordChanged() {
        finish();
    }


    /**
     * Each field gets its own instance; only afterTextChanged acts, recoloring the confirm button
     * after every edit.
     */
    private class PwdTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshConfirmButton();
        }
    }
}
