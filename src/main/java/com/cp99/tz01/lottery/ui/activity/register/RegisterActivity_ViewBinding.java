/*
 * Wires the register screen's widgets into RegisterActivity's fields and sends clicks on eight
 * views to its one onClick method, then undoes both in unbind. The constructor looks up each id
 * under source and casts it to the widget type the field expects. The quoted description names the
 * field or method in the error Utils raises when a view is missing or has the wrong type. Each
 * clickable view is also kept in a private field, so unbind can detach its listener later. unbind
 * works once; a second call throws.
 */
package com.cp99.tz01.lottery.ui.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null here marks the bindings as cleared, and unbind checks
     * for that.
     */
    private RegisterActivity target;

    /**
     * Each of these eight views has a click listener and is kept only so unbind can remove it.
     * Back, test play and agreement tip have no matching activity field and are reachable only
     * through these.
     */
    private View viewPasswordSwitch;
    private View viewConfirmPasswordSwitch;
    private View viewVerifyCode;
    private View viewAgreement;
    private View viewRegister;
    private View viewBack;
    private View viewTestPlay;
    private View viewAgreementTip;

    /**
     * Precondition: source must contain every id used below, because the required lookups throw
     * rather than return null. Fields are assigned in order, so a failure partway leaves the
     * earlier fields set on the activity.
     */
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, so one lookup serves both.
        View view;
        target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.edit_register_username, "field 'usernameEdit'", EditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.edit_register_password, "field 'passwordEdit'", EditText.class);
        // Looks the view up once without a type, then castView checks it is an ImageView before it
        // is stored. The same reference gets the listener below.
        view = Utils.findRequiredView(source, R.id.image_register_password_switch, "field 'passwordSwitchImage' and method 'onClick'");
        target.passwordSwitchImage = Utils.castView(view, R.id.image_register_password_switch, "field 'passwordSwitchImage'", ImageView.class);
        viewPasswordSwitch = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same target.onClick(v), so the activity
                // must tell the views apart by v.getId().
                target.onClick(v);
            }
        });
        target.confirmPasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_register_password_confirm, "field 'confirmPasswordEdit'", EditText.class);
        // The description must use the field name exactly as RegisterActivity spells it,
        // passwordComfirmSwitchImage.
        view = Utils.findRequiredView(source, R.id.image_register_confirm_password_switch, "field 'passwordComfirmSwitchImage' and method 'onClick'");
        target.passwordComfirmSwitchImage = Utils.castView(view, R.id.image_register_confirm_password_switch, "field 'passwordComfirmSwitchImage'", ImageView.class);
        viewConfirmPasswordSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.realNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_register_realname, "field 'realNameEdit'", EditText.class);
        target.idcardEdit = Utils.findRequiredViewAsType(source, R.id.edit_register_idcard, "field 'idcardEdit'", EditText.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_register_phone, "field 'phoneEdit'", EditText.class);
        target.mailEdit = Utils.findRequiredViewAsType(source, R.id.edit_register_mail, "field 'mailEdit'", EditText.class);
        target.qqEdit = Utils.findRequiredViewAsType(source, R.id.edit_register_qq, "field 'qqEdit'", EditText.class);
        target.recommenderEdit = Utils.findRequiredViewAsType(source, R.id.edit_register_recommender, "field 'recommenderEdit'", EditText.class);
        target.verifyCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_register_verify_code, "field 'verifyCodeEdit'", EditText.class);
        // The verification code image is both a stored field and a click target.
        view = Utils.findRequiredView(source, R.id.image_register_verify_code, "field 'verifyCodeImage' and method 'onClick'");
        target.verifyCodeImage = Utils.castView(view, R.id.image_register_verify_code, "field 'verifyCodeImage'", ImageView.class);
        viewVerifyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The agreement checkbox is bound only as a field; no click listener is attached to it
        // here.
        target.agreementCheck = Utils.findRequiredViewAsType(source, R.id.checkbox_register_agreement, "field 'agreementCheck'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.text_register_agreement, "field 'agreementText' and method 'onClick'");
        target.agreementText = Utils.castView(view, R.id.text_register_agreement, "field 'agreementText'", TextView.class);
        viewAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'confirmBtn' and method 'onClick'");
        target.confirmBtn = Utils.castView(view, R.id.btn_register, "field 'confirmBtn'", Button.class);
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Back, test play and agreement tip are bound only for clicks, so their descriptions
        // mention just the method.
        view = Utils.findRequiredView(source, R.id.back_register, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_register_test_play, "method 'onClick'");
        viewTestPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_register_agreement_tip, "method 'onClick'");
        viewAgreementTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the binding in three steps: it drops the target reference first, then nulls the
     * activity fields, then detaches each listener.
     */
    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all sixteen activity fields so the activity no longer holds views from the bound
        // hierarchy.
        target.usernameEdit = null;
        target.passwordEdit = null;
        target.passwordSwitchImage = null;
        target.confirmPasswordEdit = null;
        target.passwordComfirmSwitchImage = null;
        target.realNameEdit = null;
        target.idcardEdit = null;
        target.phoneEdit = null;
        target.mailEdit = null;
        target.qqEdit = null;
        target.recommenderEdit = null;
        target.verifyCodeEdit = null;
        target.verifyCodeImage = null;
        target.agreementCheck = null;
        target.agreementText = null;
        target.confirmBtn = null;

        // Each anonymous listener captures target, so removing it stops the views from keeping the
        // activity reachable after unbind.
        viewPasswordSwitch.setOnClickListener(null);
        viewPasswordSwitch = null;
        viewConfirmPasswordSwitch.setOnClickListener(null);
        viewConfirmPasswordSwitch = null;
        viewVerifyCode.setOnClickListener(null);
        viewVerifyCode = null;
        viewAgreement.setOnClickListener(null);
        viewAgreement = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTestPlay.setOnClickListener(null);
        viewTestPlay = null;
        viewAgreementTip.setOnClickListener(null);
        viewAgreementTip = null;
    }
}
