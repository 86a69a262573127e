/*
 * Shows a username and password login form and passes user actions to a LoginPresenterImpl, which
 * calls back through the LoginContract.LoginView methods implemented here. Edits in either field
 * recolour the login button, and the eye icon changes how the password is drawn. The register and
 * trial links open their activities directly. Lifecycle callbacks are forwarded to the presenter,
 * which cancels pending requests and drops its view in onDestroy. The screen also listens on the
 * default EventBus for a BetDetail event and treats it as a finished login, closing itself with
 * RESULT_OK.
 */
package com.cp99.tz01.lottery.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.homepage.BannerEntity;
import com.cp99.tz01.lottery.entity.request.LoginRequest2;
import com.cp99.tz01.lottery.model.BetDetail;
import com.cp99.tz01.lottery.ui.activity.register.FreeTrialActivity;
import com.cp99.tz01.lottery.ui.activity.register.RegisterActivity;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.Md5Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面。检测用户输入是否有效，并通过Presenter访问登录接口。
 */
public class LoginActivity extends BaseActivity implements LoginContract.LoginView {

    @BindView(R.id.edit_login_username)
    EditText usernameEdit;      // 用户名输入框
    @BindView(R.id.edit_login_password)
    EditText passwordEdit;      // 密码输入框
    @BindView(R.id.image_login_password_switch)
    ImageView passwordSwitchImage;  // 密码可见性开关
    @BindView(R.id.btn_login)
    Button confirmBtn;          // 登录按钮

    /**
     * Starts false, matching a masked field; each toggle click flips it, then picks the icon and
     * transformation from the new value.
     */
    private boolean passwordVisible = false;    // 是否显示密码

    private LoginContract.LoginPresenter presenter;     // Presenter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The two edit fields must already be bound at this point, because adding a listener to a
        // null field would throw.
        setupTextWatchers();

        // The activity is passed twice: as the Context for request headers, toasts and session
        // storage, and as the view the presenter calls back.
        presenter = new LoginPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        // Stays registered for the whole created lifetime, so any BetDetail posted on the default
        // bus closes this screen; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    private void setupTextWatchers() {
        InputWatcher inputWatcher = new InputWatcher();
        usernameEdit.addTextChangedListener(inputWatcher);
        passwordEdit.addTextChangedListener(inputWatcher);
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
        // The presenter is told before the superclass on pause, stop and destroy, the reverse of
        // the start and resume order.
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
        // Unregistering first means no login event can reach onLoginEvent once the presenter has
        // released its view.
        EventBus.getDefault().unregister(this);    // 取消注册事件总线

        presenter.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.back_login, R.id.text_login_free_trail, R.id.text_login_register,
            R.id.image_login_password_switch, R.id.btn_login, R.id.text_login_wechat, R.id.text_login_forget_pwd})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_login:
                presenter.onBackClick();
                break;
            case R.id.text_login_free_trail:        // 进入试玩界面
                startActivity(new Intent(this, FreeTrialActivity.class));
                break;

            case R.id.text_login_register:          // 进入注册界面
                startActivity(new Intent(this, RegisterActivity.class));
                break;

            case R.id.image_login_password_switch:  // 点击切换密码的可见性
                // Toggles on every click, e.g. false, then true on the first click and false again
                // on the second.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {              // 显示密码
                    passwordSwitchImage.setImageResource(R.mipmap.ic_agent_pwd_visible);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Swapping the transformation method moves the cursor, so it is put back at
                    // the end of the text; with 6 typed characters it goes to position 6.
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                } else {                            // 隐藏密码
                    passwordSwitchImage.setImageResource(R.mipmap.ic_agent_pwd_invisible);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                }
                break;

            case R.id.btn_login:
                presenter.onLoginClick();
                break;
            case R.id.text_login_forget_pwd:
                presenter.onForgetPasswordClick();
                break;

        }
    }

    @Override
    public void onLoginSuccess() {
        // RESULT_OK lets a caller that used startActivityForResult learn that the login went
        // through before this screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public boolean isInputValid() {
        // Empty means null or zero length, so input made only of spaces still counts as valid;
        // both the button colour and the login request depend on this check.
        if (TextUtils.isEmpty(usernameEdit.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(passwordEdit.getText())) {
            return false;
        }
        return true;
    }

    @Override
    public void showAdvert(BannerEntity serviceEntity) {
        // The URL opens only when it is non-empty and begins with "http"; otherwise the call does
        // nothing. The entity itself must not be null.
        if(!TextUtils.isEmpty(serviceEntity.getUrl())
                && (serviceEntity.getUrl().startsWith("http")
                || serviceEntity.getUrl().startsWith("https"))) {
            AppUtils.openUrl(this, serviceEntity.getUrl());
        }
    }

    @Override
    public LoginRequest2 buildLoginRequest() {
        LoginRequest2 loginRequest = new LoginRequest2();
        loginRequest.setUserCode(usernameEdit.getText().toString());
        // The request carries the MD5 digest of the typed password rather than the text; the
        // username is sent exactly as typed.
        loginRequest.setPassword(Md5Util.md5(passwordEdit.getText().toString()));
        return loginRequest;
    }

    /**
     * 根据输入是否有效设置登录按钮的背景图。
     */
    private void updateConfirmButton() {
        // Runs after every edit; e.g. username "abc" with an empty password gives the gray
        // background, and the first password character switches it to the primary one. Only the
        // background changes, so onLoginClick checks the input again.
        if (isInputValid()) {
            confirmBtn.setBackgroundResource(R.drawable.shape_round_corner_primary);
        } else {
            confirmBtn.setBackgroundResource(R.drawable.shape_round_corner_gray);
        }
    }

    /**
     * 用户信息发生变化时，更新登录按钮的背景图。
     */
    private class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only this callback acts, because the button depends on the final text of both fields
            // and not on the single change.
            updateConfirmButton();
        }
    }

    /**
     * Runs on the main thread so setResult and finish happen on the UI thread, whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(BetDetail betDetail) {
        onLoginSuccess();
    }
}
