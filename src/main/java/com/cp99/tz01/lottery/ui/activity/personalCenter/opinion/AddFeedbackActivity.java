/*
 * Lets the user enter a feedback title and content and submit them through a presenter. Every edit
 * in either field re-runs the form check to recolor the commit button. A tap on commit checks the
 * form again and only then passes both strings to the presenter. When the presenter reports
 * completion through onSubmitComplete, the screen closes with RESULT_OK.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.opinion;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;

public class AddFeedbackActivity extends BaseActivity implements AddFeedbackContract.AddFeedbackView {

    @BindView(R.id.edit_opinion_feedback_add_title)
    EditText titleEdit;
    @BindView(R.id.edit_opinion_feedback_add_content)
    EditText contentEdit;
    @BindView(R.id.layout_opinion_feedback_add_commit)
    RelativeLayout commitLayout;

    private AddFeedbackContract.AddFeedbackPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_feedback_add);
        presenter = new AddFeedbackPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        // Each field gets its own watcher, and both call updateCommitButton, so the button color
        // always reflects both fields together.
        titleEdit.addTextChangedListener(new ButtonStateWatcher());
        contentEdit.addTextChangedListener(new ButtonStateWatcher());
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

    @OnClick({R.id.back_opinion_feedback_add, R.id.layout_opinion_feedback_add_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_opinion_feedback_add:
                finish();
                break;
            case R.id.layout_opinion_feedback_add_commit:
                // The commit layout is only recolored, never disabled, so a tap must re-validate.
                // An invalid form is ignored here without any message.
                if (!isFormValid()) {
                    return;
                }
                presenter.submitFeedback(titleEdit.getText().toString(),contentEdit.getText().toString());
                break;
        }
    }

    @Override
    public void onSubmitComplete() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 表单数据是否有效
     *
     */
    private boolean isFormValid() {
        //输入不能为空
        if (TextUtils.isEmpty(titleEdit.getText())) {
            return false;
        }
        //输入不能为空
        if (TextUtils.isEmpty(contentEdit.getText())) {
            return false;
        }
        // The limits are inclusive. A title of 1 to 25 characters and content of 1 to 100 pass; a
        // 26-character title fails even when the content is valid.
        if (titleEdit.getText().length() > 25) {
            return false;
        }
        if (contentEdit.getText().length() > 100) {
            return false;
        }
        return true;
    }

    private void updateCommitButton(){
        if (isFormValid()) {
            // The primary color marks a submittable form and grey marks an invalid one. The layout
            // stays clickable either way.
            commitLayout.setBackgroundResource(R.color.colorPrimary);
        } else {
            commitLayout.setBackgroundResource(R.color.black_888888);
        }
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
     * left empty.
     */
    private class ButtonStateWatcher implements TextWatcher {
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
