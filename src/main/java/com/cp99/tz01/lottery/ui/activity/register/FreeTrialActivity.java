/*
 * Screen for starting a free-trial account: on create it asks the presenter for a trial account
 * name, then lets the user set a password, accept the agreement and submit. Each password edit or
 * checkbox change recolours the submit button from the same check the click uses. Lifecycle calls
 * are forwarded to the presenter, which reports back through showPlayAccount and
 * onRegisterSuccess.
 */
package com.cp99.tz01.lottery.ui.activity.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.util.Md5Util;
import com.cp99.tz01.lottery.ui.activity.CommonWebViewActivity;

/** 免费试玩 **/
public class FreeTrialActivity extends BaseActivity implements RegisterContract.View2{

  @BindView(R.id.text_free_trial_name)      TextView nameText;
  @BindView(R.id.edit_free_trial_password)  EditText passwordEdit;
  @BindView(R.id.btn_free_trial_commit)     Button comitBtn;
  @BindView(R.id.checkbox_register_agreement) CheckBox agreementCheck;
  @BindView(R.id.text_free_trial_remark)            TextView remarkText;

  private RegisterContract.Presenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_free_trial);

    // The activity serves as both context and view; the presenter must exist here before
    // loadPlayAccount runs at the end of onCreate.
    presenter = new RegisterPresenterImpl(this, this);
    presenter.onCreate(savedInstanceState);

    passwordEdit.addTextChangedListener(new PasswordWatcher());
    agreementCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateCommitButton();
      }
    });
    // The stored login pref value is substituted into the remark format string.
    remarkText.setText(String.format(getString(R.string.free_trial_remarks_content), AppSettings.LoginPrefs.get(this)));

    presenter.loadPlayAccount();
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override
  protected void onPause() {
    // Teardown callbacks reach the presenter before super, the reverse of the order in onStart and
    // onResume.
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

  @OnClick({R.id.back_free_trial, R.id.btn_free_trial_commit, R.id.text_register_agreement, R.id.text_register_agreement_tip})
  void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_free_trial:
        finish();
        break;
      case R.id.text_register_agreement_tip:
        // Toggling the box fires its change listener, so tapping the tip text also refreshes the
        // button colour.
        if (agreementCheck.isChecked()) {
          agreementCheck.setChecked(false);
        } else {
          agreementCheck.setChecked(true);
        }
        break;
      case R.id.text_register_agreement:
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.register_agreement2));
        bundle.putString("url", "file:///android_asset/html/agreement.html");
        openActivity(CommonWebViewActivity.class, bundle);
        break;
      case R.id.btn_free_trial_commit:
        // The button is never disabled, only recoloured, so the form is checked again here and an
        // invalid tap sends nothing; the password is sent as its MD5 digest, not as typed.
        if (isFormValid()) {
          presenter.login(nameText.getText().toString(), Md5Util.md5(passwordEdit.getText().toString()));
        }
    }
  }

  @Override
  public void showPlayAccount(String s) {
    nameText.setText(s);
  }

  @Override
  public void onRegisterSuccess() {
    // RESULT_OK tells the launching screen that registration succeeded before this screen closes.
    setResult(RESULT_OK);
    finish();
  }

  //验证表单是否有效
  private boolean isFormValid() {
    // Conditions are checked in order and the first failure gives false: name present, password
    // present, password at least six characters, agreement ticked; for example a five-character
    // password such as "abc12" fails even with the box ticked.
    boolean isValid = true;
    if (TextUtils.isEmpty(nameText.getText())) {
      isValid = false;
    } else if (TextUtils.isEmpty(passwordEdit.getText())) {
      isValid = false;
    } else if (passwordEdit.getText().length() < 6) {
      isValid = false;
    } else if (!agreementCheck.isChecked()) {
      isValid = false;
    }
    return isValid;
  }

  private void updateCommitButton() {
    if (isFormValid()) {
      // Only the background changes; the button stays enabled either way.
      comitBtn.setBackgroundResource(R.drawable.shape_round_corner_primary);
    } else {
      comitBtn.setBackgroundResource(R.drawable.shape_round_corner_gray);
    }
  }

  private class PasswordWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      updateCommitButton();
    }
  }
}
