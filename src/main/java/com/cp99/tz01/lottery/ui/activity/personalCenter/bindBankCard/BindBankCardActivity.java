/*
 * Drives the bank-card binding screen. It collects the account holder name, card number, bank
 * name, opening-bank name and an agreement checkbox, then hands card lookups and bind requests to
 * a presenter, which calls back through the view contract. A real name already saved in
 * preferences fixes the holder name and swaps the editable field for a read-only label. Every edit
 * to the card number throws away the looked-up bank data. Every text or checkbox change recolours
 * the confirm button using the same validity check that submit uses. Lifecycle events are
 * forwarded to the presenter, which cleans up in onDestroy.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.bindBankCard;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.SpanEntity;
import com.cp99.tz01.lottery.entity.homepage.BankFromList;
import com.cp99.tz01.lottery.entity.request.BankBindRequest;
import com.cp99.tz01.lottery.util.ChineseInputFilter;
import com.cp99.tz01.lottery.util.SpannableUtils;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.util.ArrayList;

public class BindBankCardActivity extends BaseActivity implements ChineseInputFilter.TextFilterCallback, BindBankCardContract.BindBankCardView {

    @BindView(R.id.edit_bind_bank_real_name)
    EditText realNameEdit;
    @BindView(R.id.text_bind_bank_real_name)
    TextView realNameText;
    @BindView(R.id.layout_bind_bank_query_bankNo)
    RelativeLayout queryBankNo;
    @BindView(R.id.edit_bind_bank_number)
    EditText bankNumberEdit;
    @BindView(R.id.layout_bind_bank_bankName)
    LinearLayout bankNameLayout;
    @BindView(R.id.edit_bind_bank_bankName)
    EditText bankNameEdit;
    @BindView(R.id.image_bind_bank_card_bankicon)
    ImageView bankIconImage;
    @BindView(R.id.edit_bind_bank_name)
    EditText openbankNameEdit;
    @BindView(R.id.checkbox_bind_bank_card)
    CheckBox agreementCheck;
    @BindView(R.id.text_bind_bank_card_tip)
    TextView tipText;
    @BindView(R.id.btn_bind_bank_card_confirm)
    Button confirmBtn;

    /**
     * Created in onCreate with this activity as both Context and view; each lifecycle callback
     * below is forwarded to it.
     */
    private BindBankCardContract.BindBankCardPresenter presenter;

    /**
     * Saved real name, read once in initViews; when non-empty, both isInputValid and the confirm
     * branch of onClick take the name from realNameText instead of realNameEdit.
     */
    private String realName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        presenter = new BindBankCardPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        initViews();
    }

    private void initViews() {
        realName = AppSettings.RealNamePrefs.get(this);
        if (!TextUtils.isEmpty(realName)) {
            ViewUtils.setVisibleOrGone(realNameEdit, false);
            ViewUtils.setVisibleOrGone(realNameText, true);
            realNameText.setText(realName);
        } else {
            ViewUtils.setVisibleOrGone(realNameEdit, true);
            ViewUtils.setVisibleOrGone(realNameText, false);
        }
        tipText.setText(buildTipSpan());
        // Caps the card number at 19 characters, the upper bound of the 16 to 19 length check in
        // onClick; setFilters replaces any filters set in the layout.
        bankNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        // Each filtered field reports back through onTextFiltered, which re-runs the validity
        // check for the confirm button.
        realNameEdit.addTextChangedListener(new ChineseInputFilter(realNameEdit, this));
        bankNameEdit.addTextChangedListener(new ChineseInputFilter(bankNameEdit, this));
        openbankNameEdit.addTextChangedListener(new ChineseInputFilter(openbankNameEdit, this));
        // Any card-number edit invalidates an earlier lookup; see BankNumberWatcher.
        bankNumberEdit.addTextChangedListener(new BankNumberWatcher());
        // The agreement tick is part of isInputValid, so toggling it must recolour the button too.
        agreementCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                refreshConfirmButton();
            }
        });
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
        // Lets the presenter dispose pending network calls and drop its reference to this view
        // before the activity is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * One handler for the bank-info row, the confirm button and the back button, all wired by
     * BindBankCardActivity_ViewBinding.
     */
    @OnClick({R.id.layout_bind_bank_card_info, R.id.btn_bind_bank_card_confirm, R.id.back_bind_bank_card})
    void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_bind_bank_card_info:
                // A lookup only runs for a non-empty number of 16 to 19 characters. An empty field
                // shows the hint toast, a 15-character number shows the length tip, and a
                // 16-character number goes to the presenter.
                if(!TextUtils.isEmpty(bankNumberEdit.getText())){
                    if(16 <= bankNumberEdit.length() && bankNumberEdit.length() <= 19){
                        presenter.queryBankInfo(bankNumberEdit.getText().toString());
                    }else{
                        ToastUtils.showCenteredResource(R.string.bind_bank_card_number_input_tip, BindBankCardActivity.this);
                    }
                }else{
                    ToastUtils.showCenteredResource(R.string.bind_bank_card_number_hint, BindBankCardActivity.this);
                }
                break;
            case R.id.btn_bind_bank_card_confirm:
                // An incomplete form is ignored silently; the grey button background is the only
                // signal.
                if(!isInputValid()){  // 未进行完全校验
                    return;
                }
                BankBindRequest bankBindRequest = new BankBindRequest();
                // Mirrors isInputValid: with a saved real name the label's text is sent, otherwise
                // the typed name is sent.
                if(!TextUtils.isEmpty(realName)){
                    bankBindRequest.setAccountName(realNameText.getText().toString());
                }else{
                    bankBindRequest.setAccountName(realNameEdit.getText().toString());
                }
                bankBindRequest.setBankNo(bankNumberEdit.getText().toString());
                // Holds the looked-up bank name, or text entered by hand once the presenter opens
                // the bank-name row.
                bankBindRequest.setBankName(bankNameEdit.getText().toString());
                bankBindRequest.setOpenBankName(openbankNameEdit.getText().toString());
                presenter.bindBankCard(bankBindRequest);
                break;
            case R.id.back_bind_bank_card:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks that the active name source, card number, opening bank and bank name are all
     * non-empty and that the agreement is ticked.
     */
    private boolean isInputValid(){
        if(!TextUtils.isEmpty(realName)){
            if(TextUtils.isEmpty(realNameText.getText())){
                return false;
            }
        }else{
            if(TextUtils.isEmpty(realNameEdit.getText())){
                return false;
            }
        }
        if(TextUtils.isEmpty(bankNumberEdit.getText())){
            return false;
        }
        if(TextUtils.isEmpty(openbankNameEdit.getText())){
            return false;
        }
        if(TextUtils.isEmpty(bankNameEdit.getText())){
            return false;
        }
        if(!agreementCheck.isChecked()){
            return false;
        }
        return true;
    }

    /**
     * Only changes the background; the button stays clickable, which is why onClick re-checks
     * isInputValid.
     */
    private void refreshConfirmButton(){
        if(isInputValid()){
            confirmBtn.setBackgroundResource(R.drawable.shape_round_corner_primary_3dp);
        }else{
            confirmBtn.setBackgroundResource(R.drawable.shape_round_corner_gray_3dp);
        }
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are required by TextWatcher.
     */
    private class BankNumberWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Resets everything derived from the previous number: the default icon, an empty bank
            // name with its row hidden and the query row shown again, and an empty opening-bank
            // name.
            bankIconImage.setImageResource(R.mipmap.ic_bank);
            bankNameEdit.setText("");
            setBankNameVisible(false);
            openbankNameEdit.setText("");
            // The cleared bank name makes isInputValid fail, so the button turns grey here.
            refreshConfirmButton();
        }
    }

    @Override
    public void showBankInfo(BankFromList bankInfo) {
        // A lookup result replaces the query row with the bank-name row; a null or empty name
        // leaves the field blank, so isInputValid fails until a name is entered.
        ViewUtils.setVisibleOrGone(bankNameLayout, true);
        ViewUtils.setVisibleOrGone(queryBankNo, false);
        if(!TextUtils.isEmpty(bankInfo.getBankName())){
            bankNameEdit.setText(bankInfo.getBankName());
        }else{
            bankNameEdit.setText("");
        }
    }

    @Override
    public void setBankNameVisible(boolean visible) {
        ViewUtils.setVisibleOrGone(bankNameLayout, visible);
        ViewUtils.setVisibleOrGone(queryBankNo, !visible);
    }

    @Override
    public void onBindSuccess() {
        // RESULT_OK tells the launching screen the card was bound before this screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onTextFiltered(Editable editable) {
        refreshConfirmButton();
    }

    /**
     * Pairs each tip string with the text size at the same index and joins them into one
     * spannable; the loop runs over strings, so sizes needs at least as many entries.
     */
    private SpannableStringBuilder buildTipSpan(){
        String[] strings = {getString(R.string.bind_bank_card_confirm_tip1), getString(R.string.bind_bank_card_confirm_tip2)};
        int[] sizes = {R.dimen.smaller_textsize, R.dimen.small_textsize};
        ArrayList<SpanEntity> spans = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            SpanEntity span = new SpanEntity();
            span.setStr(strings[i]);
            span.setTextSizeId(sizes[i]);
            spans.add(span);
        }
        return SpannableUtils.buildSpannable(spans, this);
    }

}
