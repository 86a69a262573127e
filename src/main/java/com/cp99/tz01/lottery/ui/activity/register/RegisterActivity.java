/*
 * Runs the sign-up screen: it builds a registration form, hides fields or makes them required
 * according to server configuration, checks input locally against a captcha drawn on the device,
 * and submits a registration request. Text watchers and the agreement checkbox all funnel into
 * updateCommitButton, which recolours the button from the same isFormValid check that gates
 * submission. loadRegisterConfig must run after compositeDisposable exists, because its
 * subscription is added to that container, and onDestroy clears it so late network callbacks are
 * dropped. On success the result is saved, broadcast on EventBus and caught by this activity's own
 * onLoginEvent, which closes the screen with RESULT_OK.
 */
package com.cp99.tz01.lottery.ui.activity.register;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.feedback.ConfigItemEntity;
import com.cp99.tz01.lottery.entity.feedback.FieldRule;
import com.cp99.tz01.lottery.entity.homepage.RegisterResult;
import com.cp99.tz01.lottery.entity.request.RegisterRequest;
import com.cp99.tz01.lottery.model.BetDetail;
import com.cp99.tz01.lottery.ui.activity.CommonWebViewActivity;
import com.cp99.tz01.lottery.util.CaptchaGenerator;
import com.cp99.tz01.lottery.util.ChineseInputFilter;
import com.cp99.tz01.lottery.util.Md5Util;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.UserSession;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ChineseInputFilter.TextFilterCallback so the real-name filter can report edits back
 * here, since that field gets no ButtonStateWatcher.
 */
public class RegisterActivity extends BaseActivity implements ChineseInputFilter.TextFilterCallback {

    @BindView(R.id.edit_register_username)
    EditText usernameEdit;
    @BindView(R.id.edit_register_password)
    EditText passwordEdit;
    @BindView(R.id.image_register_password_switch)
    ImageView passwordSwitchImage;
    @BindView(R.id.edit_register_password_confirm)
    EditText confirmPasswordEdit;
    @BindView(R.id.image_register_confirm_password_switch)
    ImageView passwordComfirmSwitchImage;
    @BindView(R.id.edit_register_realname)
    EditText realNameEdit;
    @BindView(R.id.edit_register_idcard)
    EditText idcardEdit;
    @BindView(R.id.edit_register_phone)
    EditText phoneEdit;
    @BindView(R.id.edit_register_mail)
    EditText mailEdit;
    @BindView(R.id.edit_register_qq)
    EditText qqEdit;
    @BindView(R.id.edit_register_recommender)
    EditText recommenderEdit;
    @BindView(R.id.edit_register_verify_code)
    EditText verifyCodeEdit;
    @BindView(R.id.image_register_verify_code)
    ImageView verifyCodeImage;
    @BindView(R.id.checkbox_register_agreement)
    CheckBox agreementCheck;
    @BindView(R.id.text_register_agreement)
    TextView agreementText;
    @BindView(R.id.btn_register)
    Button confirmBtn;
    /**
     * Starts from the stored preference in onCreate and is overwritten when the server config
     * arrives; isFormValid reads whichever value is current.
     */
    private boolean isRecommenderRequired;//推荐人是否必填

    private CompositeDisposable compositeDisposable;

    /**
     * Track what the two eye icons currently show; each click flips the flag and then sets the
     * matching transformation and icon.
     */
    private boolean passwordVisible = false;
    private boolean confirmPasswordVisible = false;
    /**
     * All false until applyFieldRules reads the server's field rules; a field the server never
     * mentions stays optional.
     */
    private boolean realNameRequired = false;
    private boolean idcardRequired = false;
    private boolean phoneRequired = false;
    private boolean mailRequired = false;
    private boolean qqRequired = false;

    /**
     * Holds the text of the captcha image currently on screen; compared character for character
     * with the user's input on submit and replaced on every refresh.
     */
    private String captchaCode;

    /**
     * Whitelist for the ID card field: digits plus x in either case; turned into a List in
     * initViews so the filter can call contains.
     */
    private String[] allowedCharacters = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x", "X"};

    /**
     * Applied with String.matches, so the whole text must fit: a local part of word characters and
     * listed symbols split by single dots, an @, then dot-separated labels whose ends are word
     * characters.
     */
    private final String EMAIL_PATTERN = "^[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Read before the hint is chosen below; the server value may replace both the flag and the
        // hint later.
        isRecommenderRequired = AppSettings.RegisterNeedExpendCodeTxPrefs.get(this);//读取推荐人是否必填的状态
        initViews();
        // Created before loadRegisterConfig, whose observer adds its Disposable here in
        // onHandleSubscribe.
        compositeDisposable = new CompositeDisposable();
        if (isRecommenderRequired) {
            recommenderEdit.setHint(R.string.register_input_recommender);
        } else {
            recommenderEdit.setHint(R.string.register_input_recommender_unnecessary);
        }
        loadRegisterConfig();
        // Registered so onLoginEvent receives the BetDetail that this screen itself posts after a
        // successful registration.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        // Each field gets its own watcher instance; all of them simply recompute the button state
        // after any edit.
        usernameEdit.addTextChangedListener(new ButtonStateWatcher());
        passwordEdit.addTextChangedListener(new ButtonStateWatcher());
        confirmPasswordEdit.addTextChangedListener(new ButtonStateWatcher());
        // The real-name field uses ChineseInputFilter instead, which calls onTextFiltered to
        // refresh the button.
        realNameEdit.addTextChangedListener(new ChineseInputFilter(realNameEdit, this));
        mailEdit.addTextChangedListener(new ButtonStateWatcher());
        idcardEdit.addTextChangedListener(new ButtonStateWatcher());
        final List<String> allowedList = Arrays.asList(allowedCharacters);
        // 身份证号只允许数字，第18位可为X
        InputFilter inputFilter = new InputFilter() {
            // Rejects the whole inserted chunk by returning "" as soon as one character is outside
            // the whitelist, so a pasted string with one letter is dropped entirely.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int i = 0;
                for (i = 0; i < source.toString().length(); i++) {
                    if (!allowedList.contains(String.valueOf(source.charAt(i)))) {
                        return "";
                    }
                    // The x check uses the field's current length, not the caret position: with 16
                    // characters present an X is refused, with 17 present it is accepted as the
                    // 18th.
                    if (idcardEdit.getText().toString().length() < 17) {
                        if ("x".equals(String.valueOf(source.charAt(i))) || "X".equals(String.valueOf(source.charAt(i)))) {
                            return "";
                        }
                    }
                }
                // Returning null tells Android to keep the source text unchanged.
                return null;
            }
        };
        // setFilters replaces any filters from the layout; the LengthFilter caps the field at 18,
        // so the length-18 checks in isFormValid mean exactly 18.
        idcardEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), inputFilter});
        phoneEdit.addTextChangedListener(new ButtonStateWatcher());
        qqEdit.addTextChangedListener(new ButtonStateWatcher());
        recommenderEdit.addTextChangedListener(new ButtonStateWatcher());
        verifyCodeEdit.addTextChangedListener(new ButtonStateWatcher());
        agreementCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking or unticking the agreement changes validity, so the button colour is
                // recomputed here too.
                updateCommitButton();
            }
        });
        // Underlines the agreement link text by setting the paint flags directly.
        agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Draws the first captcha so captchaCode is set before any submit can compare against it.
        refreshCaptcha();
    }

    @Override
    public void onTextFiltered(Editable s) {
        updateCommitButton();
    }

    @Override
    public void onDestroy() {
        // Unregisters and drops pending subscriptions before the view is torn down, so neither
        // EventBus nor network callbacks reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        compositeDisposable.clear();
        super.onDestroy();

    }

    private void refreshCaptcha() {
        // The image is created first and the code is read right after from the same singleton, so
        // captchaCode belongs to the picture now shown.
        verifyCodeImage.setImageBitmap(CaptchaGenerator.getInstance().createImage());
        captchaCode = CaptchaGenerator.getInstance().getCode();
    }

    /**
     * One handler serves eight views; the switch picks behaviour by view id.
     */
    @OnClick({R.id.back_register, R.id.text_register_agreement, R.id.text_register_test_play, R.id.text_register_agreement_tip, R.id.btn_register, R.id.image_register_verify_code, R.id.image_register_password_switch, R.id.image_register_confirm_password_switch})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_register:
                finish();
                break;
            case R.id.text_register_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.register_agreement2));
                // The agreement page is a bundled asset file, opened in the shared web view
                // screen.
                bundle.putString("url", "file:///android_asset/html/agreement.html");
                openActivity(CommonWebViewActivity.class, bundle);
                break;
            case R.id.btn_register:
                // If the form is invalid the click does nothing and shows nothing; the grey button
                // is the only cue.
                if (isFormValid()) {
                    // Plain equals, so case matters; a mismatch shows a toast and focuses the
                    // field without drawing a new captcha.
                    if (!verifyCodeEdit.getText().toString().equals(captchaCode)) {
                        ToastUtils.showCenteredResource(R.string.register_verify_code_intput_error, this);
                        verifyCodeEdit.requestFocus();
                        return;
                    }
                    // Password equality is checked only here, not in isFormValid, so a green
                    // button does not mean the two passwords match.
                    if (!(passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString()))) {
                        ToastUtils.showCenteredResource(R.string.login_password_donot_match, this);
                        confirmPasswordEdit.requestFocus();
                        return;
                    } else {
                        RegisterRequest registerRequest = new RegisterRequest();
                        registerRequest.setUserCode(usernameEdit.getText().toString());
                        // Only the MD5 hex of the password is put into the request, never the
                        // plain text.
                        registerRequest.setPassword(Md5Util.md5(passwordEdit.getText().toString()));
                        registerRequest.setRealName(realNameEdit.getText().toString());
                        registerRequest.setIdCard(idcardEdit.getText().toString());
                        registerRequest.setPhone(phoneEdit.getText().toString());
                        registerRequest.setEmail(mailEdit.getText().toString());
                        registerRequest.setQq(qqEdit.getText().toString());
                        registerRequest.setUserType("00");
                        registerRequest.setExpandCode(recommenderEdit.getText().toString());

                        // Headers are built per request from this context.
                        Map<String, String> headers = RequestHeaders.buildHeaders(this);

                        // The call runs on the io scheduler and results come back on the main
                        // thread, where the toasts and views are touched.
                        ApiManager.getInstance().getApiService().register(headers, registerRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver(this) {
                                    @Override
                                    public void onHandleSuccess(Object obj) {
                                        // The success payload arrives untyped and is cast to
                                        // RegisterResult.
                                        handleRegisterResult((RegisterResult) obj);
                                    }

                                    @Override
                                    public void onHandleSubscribe(Disposable disposable) {
                                        // Kept so onDestroy can cancel the request.
                                        compositeDisposable.add(disposable);
                                    }

                                    public void handleRegisterResult(RegisterResult result) {
                                        // A null result skips saving the session and posting the
                                        // event.
                                        if (result != null) {
                                            UserSession.saveUserInfo(RegisterActivity.this, result);
                                            // Repurposes a BetDetail as an event carrier: title
                                            // holds the user id, content the user code, amount the
                                            // balance and createTime the expand code.
                                            BetDetail betDetail = new BetDetail();
                                            betDetail.setTitle(result.getUserId());
                                            betDetail.setContent(result.getUserCode());
                                            betDetail.setAmount(result.getBalance());
                                            betDetail.setCreateTime(result.getExpandCode());
                                            // onLoginEvent in this activity subscribes to
                                            // BetDetail on the main thread, so posting here also
                                            // sets RESULT_OK and finishes this screen; other
                                            // subscribers receive the same object.
                                            EventBus.getDefault().post(betDetail);
                                            setResult(RESULT_OK);
                                        }
                                    }

                                    @Override
                                    public void onHandleError(String error) {
                                        if (TextUtils.isEmpty(error))
                                            ToastUtils.showCenteredResource(R.string.network_error, RegisterActivity.this);
                                        else {
                                            ToastUtils.showCentered(error, RegisterActivity.this);
                                        }
                                        // A new captcha is drawn after any failure, so the user
                                        // must read and enter the code again.
                                        refreshCaptcha();
                                    }

                                    @Override
                                    public void onHandleComplete() {
                                        ToastUtils.showCenteredResource(R.string.register_success, RegisterActivity.this);
                                        // Finishing here and in onLoginEvent both end this screen.
                                        RegisterActivity.this.finish();
                                    }
                                });
                    }
                }
                break;
            case R.id.text_register_agreement_tip:
                // Tapping the tip text flips the checkbox, which fires its listener and recolours
                // the button.
                if (agreementCheck.isChecked())
                    agreementCheck.setChecked(false);
                else
                    agreementCheck.setChecked(true);
                break;
            case R.id.image_register_verify_code:
                refreshCaptcha();
                break;
            case R.id.image_register_password_switch:
                // Both eye buttons work the same way: flip the flag, swap icon and transformation,
                // then put the cursor back at the end of the text.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    passwordSwitchImage.setImageResource(R.mipmap.ic_agent_pwd_visible);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                } else {
                    passwordSwitchImage.setImageResource(R.mipmap.ic_agent_pwd_invisible);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                }
                break;
            case R.id.image_register_confirm_password_switch:
                confirmPasswordVisible = !confirmPasswordVisible;
                if (confirmPasswordVisible) {
                    passwordComfirmSwitchImage.setImageResource(R.mipmap.ic_agent_pwd_visible);
                    confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPasswordEdit.setSelection(confirmPasswordEdit.getText().toString().length());
                } else {
                    passwordComfirmSwitchImage.setImageResource(R.mipmap.ic_agent_pwd_invisible);
                    confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPasswordEdit.setSelection(confirmPasswordEdit.getText().toString().length());
                }
                break;
            case R.id.text_register_test_play:
                // Opens the trial screen without closing registration.
                startActivity(new Intent(RegisterActivity.this, FreeTrialActivity.class));
                break;
        }
    }

    /**
     * Shared by the button colour and by submit. Always required: username, password of at least 6
     * characters, confirm password, captcha and the ticked agreement; the recommender only when
     * flagged. Optional fields are checked only when visible, and when optional they pass if empty
     * but must meet the length or format rule if filled. Example: phone visible and optional, text
     * "1380" has 4 characters, below 11, so the form is invalid; clearing it makes the form valid
     * again.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(usernameEdit.getText()))
            return false;
        if (TextUtils.isEmpty(passwordEdit.getText()))
            return false;
        if (passwordEdit.getText().length() < 6)
            return false;
        // Real name has no format rule; it only must be non-empty when visible and required.
        if (ViewUtils.isVisible(realNameEdit) && realNameRequired) {
            if (TextUtils.isEmpty(realNameEdit.getText()))
                return false;
        }
        // A non-empty ID card must be 18 characters; the input filter already limits it to digits
        // and a final x.
        if (ViewUtils.isVisible(idcardEdit)) {
            if (idcardRequired) {
                if (TextUtils.isEmpty(idcardEdit.getText()) || idcardEdit.getText().length() < 18)
                    return false;
            } else {
                if (!TextUtils.isEmpty(idcardEdit.getText()) && idcardEdit.getText().length() < 18)
                    return false;
            }
        }
        // Only the length is checked, at least 11 characters; the characters themselves are not
        // checked here.
        if (ViewUtils.isVisible(phoneEdit)) {
            if (phoneRequired) {
                if (TextUtils.isEmpty(phoneEdit.getText()) || phoneEdit.getText().length() < 11)
                    return false;
            } else {
                if (!TextUtils.isEmpty(phoneEdit.getText()) && phoneEdit.getText().length() < 11)
                    return false;
            }
        }
        // The email rule uses EMAIL_PATTERN, required or not, once any text is entered.
        if (ViewUtils.isVisible(mailEdit)) {
            if (mailRequired) {
                if (TextUtils.isEmpty(mailEdit.getText()) || !mailEdit.getText().toString().matches(EMAIL_PATTERN))
                    return false;
            } else {
                if (!TextUtils.isEmpty(mailEdit.getText()) && !mailEdit.getText().toString().matches(EMAIL_PATTERN))
                    return false;
            }
        }
        // At least 5 characters when filled or required.
        if (ViewUtils.isVisible(qqEdit)) {
            if (qqRequired) {
                if (TextUtils.isEmpty(qqEdit.getText()) || qqEdit.getText().length() < 5)
                    return false;
            } else {
                if (!TextUtils.isEmpty(qqEdit.getText()) && qqEdit.getText().length() < 5)
                    return false;
            }
        }
        // Only non-empty here; matching the password is left to the click handler.
        if (TextUtils.isEmpty(confirmPasswordEdit.getText()))
            return false;
        if (TextUtils.isEmpty(verifyCodeEdit.getText()))
            return false;
        if (isRecommenderRequired && TextUtils.isEmpty(recommenderEdit.getText()))
            return false;
        // The agreement must be ticked whatever the other fields hold.
        if (!agreementCheck.isChecked())
            return false;
        return true;
    }

    private void loadRegisterConfig() {
        // Uses the buildTxHeaders variant, unlike register which uses buildHeaders.
        Map<String, String> map = RequestHeaders.buildTxHeaders(this);
        ApiManager.getInstance().getApiService()
                .querySystemConfig(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onHandleSuccess(Object obj) {
                        // The payload is cast to a list of key/value config items.
                        applyConfigItems((List<ConfigItemEntity>) obj);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    public void applyConfigItems(List<ConfigItemEntity> list) {
                        // An empty or null list leaves the preference value and the layout
                        // defaults in place.
                        if (list != null && list.size() > 0) {
                            for (ConfigItemEntity config : list) {
                                switch (config.getKey()) {
                                    case "REGISTER_NEED_EXPEND_CODE_TX":
                                        // Only the exact value "1" makes the recommender required;
                                        // anything else, including null, makes it optional.
                                        isRecommenderRequired = "1".equals(config.getValue());
                                        if (isRecommenderRequired)
                                            recommenderEdit.setHint(R.string.register_input_recommender);
                                        else
                                            recommenderEdit.setHint(R.string.register_input_recommender_unnecessary);
                                        break;
                                    // Listed so the key is recognised, but it changes nothing.
                                    case "REGISTER_NEED_EXPEND_CODE":
                                        break;
                                    case "REGISTER_COLUMN":
                                        // The value of this key is a JSON string describing every
                                        // optional field.
                                        applyFieldRules(config.getValue());
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onHandleError(String error) {
                        // On failure only a toast is shown; the fields keep their layout
                        // visibility and stay optional.
                        if (TextUtils.isEmpty(error))
                            ToastUtils.showCenteredResource(R.string.network_error, RegisterActivity.this);
                        else {
                            ToastUtils.showCentered(error, RegisterActivity.this);
                        }
                    }

                    @Override
                    public void onHandleComplete() {
                    }
                });
    }

    // 按服务端配置显示注册字段并设置是否必填
    private void applyFieldRules(String value) {
        // Parses a JSON object keyed by field name into FieldRule values; keys not matched below
        // are ignored.
        Gson gson = new Gson();
        Map<String, FieldRule> map = gson.fromJson(value, new TypeToken<HashMap<String, FieldRule>>() {
        }.getType());
        if (map != null && map.size() > 0) {
            Iterator<String> iterator = map.keySet().iterator();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                // Each recognised key sets visibility, the required flag and, when shown, a hint
                // saying whether input is needed; a null rule leaves that field untouched.
                switch (key) {
                    case "realName":
                        if (null != map.get(key)) {
                            // Uses setVisibleOrGone, and isFormValid consults the required flag
                            // only while the field is visible, so a hidden required field never
                            // blocks submission.
                            ViewUtils.setVisibleOrGone(realNameEdit, map.get(key).isShow());
                            realNameRequired = map.get(key).isNeed();
                            if (map.get(key).isShow()) {
                                realNameEdit.setHint(realNameRequired ? R.string.register_input_realname_hint : R.string.register_input_realname_unnecessary_hint);
                            }
                        }
                        break;
                    case "idCard":
                        if (null != map.get(key)) {
                            ViewUtils.setVisibleOrGone(idcardEdit, map.get(key).isShow());
                            idcardRequired = map.get(key).isNeed();
                            if (map.get(key).isShow()) {
                                idcardEdit.setHint(idcardRequired ? R.string.register_input_idcard_hint : R.string.register_input_idcard_unnecessary_hint);
                            }
                        }
                        break;
                    case "phone":
                        if (null != map.get(key)) {
                            ViewUtils.setVisibleOrGone(phoneEdit, map.get(key).isShow());
                            phoneRequired = map.get(key).isNeed();
                            if (map.get(key).isShow()) {
                                phoneEdit.setHint(phoneRequired ? R.string.register_input_phone_hint : R.string.register_input_phone_unnecessary_hint);
                            }
                        }
                        break;
                    case "email":
                        if (null != map.get(key)) {
                            ViewUtils.setVisibleOrGone(mailEdit, map.get(key).isShow());
                            mailRequired = map.get(key).isNeed();
                            if (map.get(key).isShow()) {
                                mailEdit.setHint(mailRequired ? R.string.register_input_mail_hint : R.string.register_input_mail_unnecessary_hint);
                            }
                        }
                        break;
                    case "qq":
                        if (null != map.get(key)) {
                            ViewUtils.setVisibleOrGone(qqEdit, map.get(key).isShow());
                            qqRequired = map.get(key).isNeed();
                            if (map.get(key).isShow()) {
                                qqEdit.setHint(qqRequired ? R.string.register_input_qq_hint : R.string.register_input_qq_unnecessary_hint);
                            }
                        }
                        break;
                }
            }
        }

    }

    /**
     * One watcher class for all plain text fields; only afterTextChanged does work.
     */
    private class ButtonStateWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateCommitButton();
        }
    }

    /**
     * Changes only the background drawable; the button stays clickable either way, and the click
     * re-runs isFormValid.
     */
    private void updateCommitButton() {
        if (isFormValid()) {
            confirmBtn.setBackgroundResource(R.drawable.shape_round_corner_primary);
        } else {
            confirmBtn.setBackgroundResource(R.drawable.shape_round_corner_gray);
        }
    }

    /**
     * Triggered by the BetDetail this screen posts after registering, and by any other BetDetail
     * post while this screen is alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(BetDetail betDetail) {
        setResult(RESULT_OK);
        finish();
    }
}
