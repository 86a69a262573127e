/*
 * Creates a new invitation code, or edits an existing one, for a member or agent with a chosen
 * bonus group and enabled status. The "min" and "max" bonus groups from the intent set the seek
 * bar's range, where each step is 2 bonus group units. The option picker mirrors the seek bar:
 * moving either one updates the rebate text and the other. The presenter builds the picker labels,
 * supplies generated codes and takes the submit. In edit mode the stored code, type, status and
 * group fill the form and the code field is hidden behind a read-only label.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.extension;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.SpanEntity;
import com.cp99.tz01.lottery.entity.agent.AgentInfoEntity;
import com.cp99.tz01.lottery.entity.agent.BonusGroupEntity;
import com.cp99.tz01.lottery.entity.agent.ExtensionEntity;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.SpannableUtils;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.CommonDialog;
import com.suke.widget.SwitchButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AddExtensionActivity extends BaseActivity implements AddExtensionContract.AddExtensionView {
    @BindView(R.id.text_add_extension_title)
    TextView titleText;

    @BindView(R.id.edit_extension_add_invitation_code)
    EditText invitationCodeEdit;

    @BindView(R.id.text_extension_add_invitation_code_disable)
    TextView invitationCodeText;

    @BindView(R.id.rb_extension_add_type_member)
    RadioButton memberRadioButton;

    @BindView(R.id.rb_extension_add_type_agent)
    RadioButton agentRadioButton;

    @BindView(R.id.btn_extension_add_status_switch)
    SwitchButton switchButton;

    @BindView(R.id.text_extension_add_status)
    TextView statusText;

    @BindView(R.id.text_extension_add_min_bonus_group_name)
    TextView minBonusGroupNameText;

    @BindView(R.id.text_extension_add_min_bonus_group_percent)
    TextView minBonusGroupPercentText;

    @BindView(R.id.text_extension_add_max_bonus_group_name)
    TextView maxBonusGroupNameText;

    @BindView(R.id.text_extension_add_max_bonus_group_percent)
    TextView maxBonusGroupPercentText;

    @BindView(R.id.text_extension_add_rebate)
    TextView rebateText;

    @BindView(R.id.seekBar_agent_extension_add)
    SeekBar bonusSeekBar;

    @BindView(R.id.text_extension_add_invitation_code)
    TextView generateCodeText;

    @BindView(R.id.btn_extension_add_create)
    Button addBtn;

    @BindView(R.id.line_rebate)
    LinearLayout lineRebate;

    @BindView(R.id.text_extension_add_explain)
    TextView explainText;

    private AddExtensionContract.AddExtensionPresenter presenter;

    private BonusGroupEntity minBonusGroup;

    private BonusGroupEntity maxBonusGroup;

    /**
     * Handed to the picker in setupPicker and filled later by showRebateOptions, so it must exist
     * before the presenter delivers options.
     */
    private List<String> pickerItems;
    private OptionsPickerView pickerView;

    /**
     * Difference between the max and min group names in group units; updateRebateText does nothing
     * while it is 0 or less.
     */
    private int bonusSpan;

    private double rebateSpan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_extension);

        // Both extras must be present: initListeners, buildExplainText and the edit-mode math
        // dereference them without checks.
        minBonusGroup = getIntent().getParcelableExtra("min");
        maxBonusGroup = getIntent().getParcelableExtra("max");
        boolean editMode = getIntent().getBooleanExtra("type", false);
        ExtensionEntity extensionEntity = getIntent().getParcelableExtra("data");
        // initListeners runs before the presenter is built because it creates pickerItems and
        // pickerView, which showRebateOptions and selectPickerOption need.
        initListeners();

        presenter = new AddExtensionPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        presenter.buildRebateOptions(minBonusGroup, maxBonusGroup);
        presenter.setEditMode(editMode);
        presenter.setExtension(extensionEntity);

        if (editMode) {
            titleText.setText(R.string.agent_extension_modify_invitation_code);
            addBtn.setText(R.string.sure_modify);
            ViewUtils.setVisibleOrGone(generateCodeText, false);
            ViewUtils.setVisibleOrGone(invitationCodeEdit, false);
            ViewUtils.setVisibleOrGone(invitationCodeText, true);
            if (extensionEntity != null) {
                // The hidden EditText still gets the code, since submit reads it and isCodeValid
                // checks it.
                invitationCodeEdit.setText(extensionEntity.getExpandCode());
                invitationCodeText.setText(extensionEntity.getExpandCode());
                // Type "00" checks member; any other value, null included, checks agent.
                if ("00".equals(extensionEntity.getType())) {
                    memberRadioButton.setChecked(true);
                    agentRadioButton.setChecked(false);
                } else {
                    memberRadioButton.setChecked(false);
                    agentRadioButton.setChecked(true);
                }

                // Only status "1" counts as enabled; anything else shows the disabled state.
                if ("1".equals(extensionEntity.getStatus())) {
                    switchButton.setChecked(true);
                    statusText.setText(R.string.agent_extension_invitation_code_enable);
                    statusText.setTextColor(ContextCompat.getColor(this, R.color.orange_FF7614));
                } else {
                    switchButton.setChecked(false);
                    statusText.setText(R.string.agent_extension_invitation_code_disable);
                    statusText.setTextColor(ContextCompat.getColor(this, R.color.black_989899));
                }

                // Progress is the group difference halved by integer division; for example, min
                // 1900 and stored 1950 give progress 25, and an odd difference of 51 also gives
                // 25.
                bonusSeekBar.setProgress((extensionEntity.getBonusGroupName() - minBonusGroup.getBonusGroupName()) / 2);
                selectPickerOption(((extensionEntity.getBonusGroupName() - minBonusGroup.getBonusGroupName()) / 2));
                // This sets the text from the stored group after the seek bar listener has already
                // written one from the progress; for example, group 1950 passes (1950 - 1800) /
                // 2000 * 100 = 7.5 to the format, followed by %（1950）.
                rebateText.setText(String.format(getResources().getString(R.string.betting_rebate), (((float) extensionEntity.getBonusGroupName() - 1800) / 2000) * 100) + "%（" + extensionEntity.getBonusGroupName() + "）");
            }

        } else {
            ViewUtils.setVisibleOrGone(generateCodeText, true);
            ViewUtils.setVisibleOrGone(invitationCodeEdit, true);
            ViewUtils.setVisibleOrGone(invitationCodeText, false);
        }

        explainText.setText(buildExplainText());
    }

    private SpannableStringBuilder buildExplainText() {
        String[] strs = new String[3];
        // The first segment shows the user's code from AppSettings, and the next two use only the
        // max group; for example, 1960 gives (1960 - 1800) / 2000 * 100 = 8.0.
        strs[0] = String.format(getString(R.string.agent_extension_add_explain_format), AppSettings.UserCodePrefs.get(this));
        strs[1] = String.format(getString(R.string.agent_extension_add_explain_format2), (((float) maxBonusGroup.getBonusGroupName() - 1800) / 2000) * 100L) +
                getString(R.string.agent_extension_add_explain_format3);
        strs[2] = String.format(getString(R.string.agent_extension_add_explain_format4), maxBonusGroup.getBonusGroupName());

        // Colors pair with strs by index (black for the first, red for the other two), so both
        // arrays must keep the same length.
        int[] colorIds = {R.color.black, R.color.red_dd1006, R.color.red_dd1006};

        ArrayList<SpanEntity> spanEntityItems = new ArrayList<>();
        for (int i = 0; i < strs.length; i++) {
            SpanEntity spanEntity = new SpanEntity();
            spanEntity.setStr(strs[i]);
            spanEntity.setTextColorId(colorIds[i]);
            spanEntityItems.add(spanEntity);
        }

        SpannableStringBuilder spannableStringBuilder = SpannableUtils.buildSpannable(spanEntityItems, this);
        return spannableStringBuilder;
    }

    private void initListeners() {
        final CodeTextWatcher codeTextWatcher = new CodeTextWatcher();
        invitationCodeEdit.addTextChangedListener(codeTextWatcher);

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    statusText.setText(R.string.agent_extension_invitation_code_enable);
                    statusText.setTextColor(ContextCompat.getColor(AddExtensionActivity.this, R.color.orange_FF7614));
                } else {
                    statusText.setText(R.string.agent_extension_invitation_code_disable);
                    statusText.setTextColor(ContextCompat.getColor(AddExtensionActivity.this, R.color.black_989899));
                }
            }
        });


        // The seek bar max is half of bonusSpan because each step moves the group by 2; for
        // example, min 1800 and max 1960 give span 160 and max progress 80.
        bonusSpan = maxBonusGroup.getBonusGroupName() - minBonusGroup.getBonusGroupName();
        rebateSpan = maxBonusGroup.getRebate() - minBonusGroup.getRebate();
        // The picker is built before the listener is bound and progress is set, because the
        // listener calls selectPickerOption on pickerView.
        setupPicker();
        bindSeekBarListener();
        // Max is set before progress, so the seek bar does not clamp the progress against its old
        // max; the rebate text below shows the max group.
        bonusSeekBar.setMax((maxBonusGroup.getBonusGroupName() - minBonusGroup.getBonusGroupName()) / 2);
        bonusSeekBar.setProgress((maxBonusGroup.getBonusGroupName() - minBonusGroup.getBonusGroupName()) / 2);

        minBonusGroupNameText.setText(minBonusGroup.getBonusGroupName() + "");
        // The labels use (group - 1800) / 2000 * 100 in float; for example, 1800 gives 0.0 and
        // 1960 gives 8.0.
        minBonusGroupPercentText.setText(String.format(getResources().getString(R.string.betting_rebate), (((float) minBonusGroup.getBonusGroupName() - 1800) / 2000) * 100) + "%");
        maxBonusGroupNameText.setText(maxBonusGroup.getBonusGroupName() + "");
        maxBonusGroupPercentText.setText(String.format(getResources().getString(R.string.betting_rebate), (((float) maxBonusGroup.getBonusGroupName() - 1800) / 2000) * 100) + "%");
        rebateText.setText(String.format(getResources().getString(R.string.betting_rebate), (((float) maxBonusGroup.getBonusGroupName() - 1800) / 2000) * 100) + "%（" + maxBonusGroup.getBonusGroupName() + "）");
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
    public void onSubmitSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showRebateOptions(List<String> rebateItems) {
        // This appends to the list set on the picker in setupPicker; index i stands for seek bar
        // progress i, since selectPickerOption and onOptionsSelect pass one for the other.
        pickerItems.addAll(rebateItems);
    }

    private void bindSeekBarListener() {
        bonusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so drags and setProgress calls from code both refresh the
                // text and the picker.
                updateRebateText(progress);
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
     * Example: min 1800 and progress 30 give bonusDiff 60, group 1860 and float percent near 0.03;
     * setScale(3, 4) rounds half up to 0.030, so the text gets 3.0 and （1860）.
     */
    private void updateRebateText(int progress) {
        // When min equals max, the text stays as initListeners set it and the picker keeps its
        // selection.
        if (bonusSpan > 0) {
            int bonusDiff = progress * 2;
            final int interval = bonusSpan;
            float percent = ((float) minBonusGroup.getBonusGroupName() + bonusDiff - 1800) / 2000;
            BigDecimal bigDecimal = new BigDecimal(percent);
            double rebate = bigDecimal.setScale(3, 4).doubleValue();
            rebateText.setText(String.format(getResources().getString(R.string.betting_rebate), rebate * 100) + "%（" + (minBonusGroup.getBonusGroupName() + bonusDiff) + "）");

            selectPickerOption(progress);
        }
    }

    @Override
    public void showBonusInfo(AgentInfoEntity agentInfoEntity) {
        // Prefills the code field with the presenter's value, and moves the cursor to the end only
        // when there is text.
        invitationCodeEdit.setText(agentInfoEntity.getExpand());
        if (!TextUtils.isEmpty(agentInfoEntity.getExpand())) {
            invitationCodeEdit.setSelection(agentInfoEntity.getExpand().length());
        }
    }

    @Override
    public void showInvitationCode(final String invitationCode) {
        // Back and outside taps can't close the dialog; the copy action copies the code, closes it
        // and finishes with RESULT_OK.
        final CommonDialog dialog = new CommonDialog(this);

        View v = View.inflate(this, R.layout.layout_dialog_add_extension, null);

        TextView textUrl = v.findViewById(R.id.layout_dialog_add_extension_code_url);
        textUrl.setText(invitationCode);

        View copy = v.findViewById(R.id.text_dialog_add_extension_copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.copyToClipboard(AddExtensionActivity.this, invitationCode, true);
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });

        dialog.setContentView(v);
        dialog.setCancelable(false);
        dialog.show();
    }

    @OnClick({R.id.back_add_extension, R.id.text_extension_add_invitation_code, R.id.btn_extension_add_create
    , R.id.line_rebate})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_add_extension:
                finish();
                break;
            case R.id.text_extension_add_invitation_code:
                presenter.loadInvitationCode();
                break;
            case R.id.btn_extension_add_create:
                // Validation is repeated here because the gray button only changes background and
                // still takes clicks.
                if (isCodeValid()) {
                    // Member maps to "00", agent to "10", and neither checked sends an empty type;
                    // status sends "1" or "0", and the group is min + progress * 2, e.g. 1800 + 30
                    // * 2 = 1860.
                    String expand = memberRadioButton.isChecked() ? "00" : agentRadioButton.isChecked() ? "10" : "";
                    presenter.submit(invitationCodeEdit.getText().toString(), expand, switchButton.isChecked() ? "1" : "0", String.valueOf(minBonusGroup.getBonusGroupName() + bonusSeekBar.getProgress() * 2));
                }
                break;
            case R.id.line_rebate:
                pickerView.show();
                break;
        }
    }

    private void selectPickerOption(int position) {
        pickerView.setSelectOptions(position);
    }
    private void setupPicker() {
        pickerItems = new ArrayList<>();
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A picker choice updates the text and then moves the seek bar, whose listener
                // runs again when the position actually changes.
                updateRebateText(options1);
                bonusSeekBar.setProgress(options1);
            }
        })
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white_ebebeb))
                .setTitleColor(ContextCompat.getColor(this, R.color.orange_ff7a21))
                .setContentTextSize(17)
                .setCancelText(getResources().getString(R.string.cancel))
                .setCancelColor(ContextCompat.getColor(this, R.color.black_888888))
                .setSubmitColor(ContextCompat.getColor(this, R.color.red_e1ococ))
                .setSubmitText(getResources().getString(R.string.confirm))
                .build();

        pickerView.setPicker(pickerItems);
    }

    private class CodeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit recomputes the button background from isCodeValid.
            refreshSubmitButton();
        }
    }

    private boolean isCodeValid() {
        if (TextUtils.isEmpty(invitationCodeEdit.getText())) {
            return false;
        }

        // Length counts every character of the raw text, spaces included, against the minimum of
        // 5.
        return invitationCodeEdit.getText().length() >= 5;
    }

    private void refreshSubmitButton() {
        if (isCodeValid()) {
            addBtn.setBackgroundResource(R.drawable.shape_round_corner_primary_3dp);
        } else {
            addBtn.setBackgroundResource(R.drawable.shape_round_corner_gray_3dp);
        }
    }
}
