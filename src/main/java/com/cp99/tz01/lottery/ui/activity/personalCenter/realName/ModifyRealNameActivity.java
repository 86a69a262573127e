/*
 * Lets the user replace their stored real name. onCreate shows the current name masked. A
 * ChineseInputFilter on the edit box calls back onTextFiltered, which recolors the confirm button
 * by whether any text remains. Tapping confirm with non-empty text sends an updateName request
 * with signed headers on the io scheduler and handles the reply on the main thread. The
 * subscription goes into a CompositeDisposable; success shows a name-checking toast, an error
 * shows the server message or a network-error toast, and completion closes the screen.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.realName;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.LotteryBase;
import com.cp99.tz01.lottery.entity.request.RealnameRequest;
import com.cp99.tz01.lottery.util.ChineseInputFilter;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

public class ModifyRealNameActivity extends BaseActivity implements ChineseInputFilter
        .TextFilterCallback {


    @BindView(R.id.text_modify_realname_oldname)
    TextView oldNameText;

    @BindView(R.id.edit_modify_realname_newname)
    EditText newnameEdit;

    @BindView(R.id.btn_modify_realname_sure)
    Button sureBtn;

    private io.reactivex.disposables.CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_real_name);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        String realName = AppSettings.RealNamePrefs.get(this);
        if (!TextUtils.isEmpty(realName)) {
            // Mask every character of the current name except the last one
            if (realName.length() > 1) {
                String replacer = "";
                for (int i = 0; i < realName.length() - 1; i++) {
                    replacer += "*";
                }
                replacer += realName.substring(realName.length() - 1, realName.length());
                oldNameText.setText(replacer);
            } else {
                oldNameText.setText("*");
            }
        }
        newnameEdit.addTextChangedListener(new ChineseInputFilter(newnameEdit, this));
    }

    private void submitRealName(String realName) {
        RealnameRequest nicknameRequest = new RealnameRequest();
        nicknameRequest.setNewRealname(realName);
        // The reply body is not read; a success only produces the toast.
        ApiManager.getInstance().getApiService().updateName(RequestHeaders.buildSignedHeaders(this),
                nicknameRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LotteryBase>(this) {

                    @Override public void onHandleSuccess(LotteryBase response) {
                        showNameChecking(response);
                    }

                    @Override public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    public void showNameChecking(LotteryBase base) {
                        ToastUtils.showCenteredResource(R.string.name_checking,
                                ModifyRealNameActivity.this);
                    }


                    @Override
                    public void onHandleError(String message) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showCenteredResource(R.string.network_error, ModifyRealNameActivity.this);
                        } else {
                            ToastUtils.showCentered(message, ModifyRealNameActivity.this);
                        }
                    }

                    // The screen closes when BaseObserver reports completion, not directly from
                    // the success handler.
                    @Override public void onHandleComplete() {
                        ModifyRealNameActivity.this.finish();
                    }
                });
    }


    private boolean hasNewName() {
        return !TextUtils.isEmpty(newnameEdit.getText());
    }

    /**
     * The button is never disabled, only recolored; the hasNewName check in onClick is what blocks
     * an empty submit.
     */
    private void updateSureButton() {
        if (hasNewName()) {
            sureBtn.setBackgroundResource(R.drawable.shape_round_corner_primary);
        } else {
            sureBtn.setBackgroundResource(R.drawable.shape_round_corner_gray);
        }
    }


    @OnClick({R.id.btn_modify_realname_sure, R.id.back_mofify_realname})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_mofify_realname:
                finish();
                break;
            case R.id.btn_modify_realname_sure:

                // Same non-empty test as the button color, so a tap on the gray button does
                // nothing; the text is sent as typed, without trimming.
                if (hasNewName()) {
                    submitRealName(newnameEdit.getText().toString());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Called by ChineseInputFilter as the edit box changes, keeping the button color in step with
     * whether text remains.
     */
    @Override public void onTextFiltered(Editable editable) {
        updateSureButton();
    }
}
