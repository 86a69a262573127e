/*
 * Screen for creating a member or agent account. It collects a username, password, account type
 * and bonus-group level, then hands them to the presenter. On create it builds the rebate picker,
 * watches both text fields to restyle the create button, and asks the presenter to refresh; the
 * presenter fills the screen back through showBonusGroups, showUserTypes and showRebate. The seek
 * bar and the picker share one step index. Moving either one sends that index to
 * presenter.setLoading, and a picker choice also moves the seek bar. Creation is gated by
 * presenter.canModify and isInputValid, and onModifyFinished closes the screen with RESULT_OK.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.manage;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.agent.BonusGroupEntity;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddUserActivity extends BaseActivity implements AgentManageContract.View {
    @BindView(R.id.edit_manage_add_username)
    EditText usernameEdit;

    @BindView(R.id.edit_manage_add_password)
    EditText passwordEdit;

    @BindView(R.id.image_manage_add_password_switch)
    ImageView passwordSwitchImage;

    @BindView(R.id.rb_manage_add_type_member)
    RadioButton memberRadioButton;

    @BindView(R.id.rb_manage_add_type_agent)
    RadioButton agentRadioButton;

    @BindView(R.id.text_manage_add_rebate)
    TextView rebateText;

    @BindView(R.id.text_manage_add_min_bonus_group_name)
    TextView minBonusGroupNameText;

    @BindView(R.id.text_manage_add_min_bonus_group_percent)
    TextView minBonusGroupPercentText;

    @BindView(R.id.seekBar_agent_manage_add)
    SeekBar bonusSeekBar;

    @BindView(R.id.text_manage_add_max_bonus_group_name)
    TextView maxBonusGroupNameText;

    @BindView(R.id.text_manage_add_max_bonus_group_percent)
    TextView maxBonusGroupPercentText;

    @BindView(R.id.btn_manage_add_create)
    Button addBtn;

    @BindView(R.id.line_rebate)
    LinearLayout lineRebate;

    /**
     * Starts false, so the first tap on the eye icon switches the password to visible.
     */
    private boolean passwordVisible = false;

    private AgentManageContract.Presenter presenter;
    private com.bigkoo.pickerview.OptionsPickerView rebatePicker;
    /**
     * The same list instance is handed to the picker in initRebatePicker, so showUserTypes adds
     * options by appending to it.
     */
    private List<String> pickerItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);

        // Runs before the presenter exists, so pickerItems and rebatePicker are ready before
        // refresh can call showUserTypes or showBonusGroups.
        initInputWatchers();

        presenter = new AddUserPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        presenter.refresh();
    }

    private void initInputWatchers() {
        initRebatePicker();

        InputWatcher inputWatcher = new InputWatcher();
        usernameEdit.addTextChangedListener(inputWatcher);
        passwordEdit.addTextChangedListener(inputWatcher);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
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

    @Override
    public void onModifyFinished() {
        // Reports RESULT_OK to the launching activity, then closes this screen.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showBonusGroups(BonusGroupEntity minBonusGroup, BonusGroupEntity maxBonusGroup) {
        // The listener is attached before the setProgress call below. That call therefore also
        // reaches presenter.setLoading with fromUser false, unless the progress is already at that
        // value.
        bindSeekBarListener();
        // The top step index is (max - min) / 2 with integer division. For groups 1800 and 1956
        // that is 156 / 2 = 78, and an odd difference such as 157 also gives 78. The picker, the
        // seek bar's max and its starting progress all use this value, so the screen opens at the
        // highest step.
        rebatePicker.setSelectOptions((maxBonusGroup.getBonusGroupName() - minBonusGroup.getBonusGroupName())/2);
        // set the max first so the progress is not clamped to the previous max
        bonusSeekBar.setMax((maxBonusGroup.getBonusGroupName() - minBonusGroup.getBonusGroupName())/2);
        bonusSeekBar.setProgress((maxBonusGroup.getBonusGroupName() - minBonusGroup.getBonusGroupName())/2);
        minBonusGroupNameText.setText(minBonusGroup.getBonusGroupName() + "");
        // rebate percent is derived from the bonus group value
        minBonusGroupPercentText.setText(String.format(getResources().getString(R.string.betting_rebate), (minBonusGroup.getBonusGroupName()-1800)/2000f * 100) + "%");
        maxBonusGroupNameText.setText(maxBonusGroup.getBonusGroupName() + "");
        // For a group of 1956 this formats (1956 - 1800) / 2000f * 100 = 7.8 into the rebate
        // string. The same formula gives 0 for a group of 1800.
        maxBonusGroupPercentText.setText(String.format(getResources().getString(R.string.betting_rebate), (maxBonusGroup.getBonusGroupName()-1800)/2000f * 100) + "%");
        // The initial rebate line shows the maximum group, matching the seek bar's starting
        // position. Later changes arrive through showRebate.
        rebateText.setText(String.format(getResources().getString(R.string.betting_rebate), (maxBonusGroup.getBonusGroupName()-1800)/2000f * 100) + "%" + "（"+maxBonusGroup.getBonusGroupName()+"）");
    }

    @Override
    public void showRebate(int rebateGroup, double rebate) {
        // rebate arrives as a fraction and is multiplied by 100 for display; the group value
        // follows in full-width brackets.
        rebateText.setText(String.format(getResources().getString(R.string.betting_rebate), rebate * 100) +"%"+ "（" + rebateGroup + "）");
    }

    @Override
    public void onLevelRemoved(int position) {
        // Moves only the picker selection; the seek bar keeps its progress.
        rebatePicker.setSelectOptions(position);
    }

    @Override
    public void showUserTypes(List<String> data) {
        // Appends to the picker's list, so repeated calls add more entries instead of replacing
        // the old ones.
        pickerItems.addAll(data);
    }

    private void bindSeekBarListener() {
        // Every progress change is forwarded, whether it comes from touch or from setProgress.
        // fromUser lets the presenter tell the two apart.
        bonusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                presenter.setLoading(progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * One handler for all four clickable views. Only the create button runs any checks.
     */
    @OnClick({R.id.back_agent_add_user, R.id.btn_manage_add_create, R.id.image_manage_add_password_switch, R.id.line_rebate})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_agent_add_user:
                finish();
                break;
            case R.id.line_rebate:
                rebatePicker.show();
                break;
            case R.id.image_manage_add_password_switch:
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    // visible
                    passwordSwitchImage.setImageResource(R.mipmap.ic_agent_pwd_visible);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the transformation method
                    // changes.
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                } else {
                    // invisible
                    passwordSwitchImage.setImageResource(R.mipmap.ic_agent_pwd_invisible);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                }
                break;
            case R.id.btn_manage_add_create:
                // canModify is checked first and shows the empty toast when it fails. If only
                // isInputValid fails, nothing is shown and no request is sent.
                if (presenter.canModify()) {
                    if (isInputValid()) {
                        // user type codes: "00" member, "10" agent
                        String userType = "";
                        if (memberRadioButton.isChecked()) {
                            userType = "00";
                        } else if (agentRadioButton.isChecked()) {
                            userType = "10";
                        }
                        // Sends the seek bar's step index, not a group value. userType stays empty
                        // if neither radio button is checked.
                        presenter.modifyBonusGroup(userType, usernameEdit.getText().toString(),
                                bonusSeekBar.getProgress(), passwordEdit.getText().toString());
                    }
                } else {
                    ToastUtils.showCenteredResource(R.string.agent_manage_add_user_empty, this);
                }
                break;
            default:
                break;
        }
    }

    private void initRebatePicker() {
        pickerItems = new ArrayList<>();
        // The picker gets pickerItems while it is still empty; entries arrive later through
        // showUserTypes.
        rebatePicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A picker choice is passed to setLoading as non-user input, then copied to the
                // seek bar. The seek bar listener forwards that setProgress too, so setLoading can
                // run a second time for the same choice.
                presenter.setLoading(options1, false);
                bonusSeekBar.setProgress(options1);
            }
        })
                .setTitleBgColor(android.support.v4.content.ContextCompat.getColor(this, R.color.white_ebebeb))
                .setTitleColor(android.support.v4.content.ContextCompat.getColor(this, R.color.orange_ff7a21))
                .setContentTextSize(17)
                .setCancelText(getResources().getString(R.string.cancel))
                .setCancelColor(android.support.v4.content.ContextCompat.getColor(this, R.color.black_888888))
                .setSubmitColor(android.support.v4.content.ContextCompat.getColor(this, R.color.red_e1ococ))
                .setSubmitText(getResources().getString(R.string.confirm))
                .build();
        rebatePicker.setPicker(pickerItems);
    }

    private boolean isInputValid() {
        // Username must be 6 to 14 characters and password at least 6. For example, a 5- or
        // 15-character username fails and a 14-character one passes. TextUtils.isEmpty also covers
        // a null Editable.
        if (TextUtils.isEmpty(usernameEdit.getText())) {
            return false;
        } else if (usernameEdit.getText().length() < 6
                || usernameEdit.getText().length() > 14) {
            return false;

        } else if (TextUtils.isEmpty(passwordEdit.getText())) {
            return false;

        } else if (passwordEdit.getText().length() < 6) {
            return false;
        }
        return true;
    }

    private void updateSubmitButton() {
        // Only the button's background changes and the button stays clickable. onClick runs the
        // same check again before submitting.
        if (isInputValid()) {
            addBtn.setBackgroundResource(R.drawable.shape_round_corner_primary_3dp);
        } else {
            addBtn.setBackgroundResource(R.drawable.shape_round_corner_gray_3dp);
        }
    }

    /**
     * One instance is shared by both fields, so any edit to either one restyles the create button
     * once the text has changed.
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
            updateSubmitButton();
        }
    }
}
