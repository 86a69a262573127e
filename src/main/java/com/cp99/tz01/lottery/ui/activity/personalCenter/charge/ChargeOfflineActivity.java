/*
 * Shows the QR code and order details for an offline charge, and offers three actions: going back,
 * confirming the payment, or saving the screen to the gallery. onCreate takes everything it shows
 * from the launching Intent's extras. The QR image comes from a base64 picture when one is given,
 * and otherwise is encoded from a URL. Saving captures the screen on the main thread, writes the
 * image on a computation thread, and reports back on the main thread. On success it shows a dialog
 * whose confirm button opens the payment app picked by the first character of payType. The dialog
 * message and openPaymentApp both read that same character.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.ui.fragment.charge.BankChargeSuccessActivity;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.ImageUtils;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ChargeOfflineActivity extends BaseActivity {
    @BindView(R.id.text_charge_online_title)
    TextView textTitle;
    @BindView(R.id.layout_charge_online_money_amount)
    LinearLayout moneyLayout;
    @BindView(R.id.text_charge_online_money_amount)
    TextView textMoneyAmount;
    @BindView(R.id.image_charge_online_qrcode)
    ImageView imageQrcode;
    @BindView(R.id.text_charge_online_tips)
    TextView tipsText;
    @BindView(R.id.text_charge_online_qrcode_info)
    TextView infoText;
    @BindView(R.id.btn_charge_online_has_pay)
    Button hasPayButton;
    @BindView(R.id.text_charge_online_order_number)
    TextView textOrderNumber;

    private LoadingDialog loadingDialog;

    /**
     * Only its first character is used, by both the success dialog and openPaymentApp.
     */
    private String payType;
    /**
     * Kept as the raw string extra and forwarded unchanged when the user says the payment is done.
     */
    private String money;
    private String chargeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_online);
        // Must run before any click, because the save branch calls the dialog without creating it.
        initLoadingDialog();

        payType = this.getIntent().getStringExtra("type");
        textTitle.setText(this.getIntent().getStringExtra("title"));
        money = this.getIntent().getStringExtra("money");

        // The "value" extra fills the tips line, not the order number view.
        String id = this.getIntent().getStringExtra("value");
        tipsText.setText(id);
        String tipsInfo = this.getIntent().getStringExtra("subtitle");
        infoText.setText(tipsInfo);

        // The default of 0.0 means a missing "data" extra hides the amount row, as does any zero
        // or negative amount.
        double amount = this.getIntent().getDoubleExtra("data", 0.0);
        if (amount > 0) {
            ViewUtils.setVisibleOrGone(moneyLayout, true);
            // The empty-string concatenation uses Double.toString, so an amount of 100 is shown as
            // "100.0".
            textMoneyAmount.setText("" + amount);
        } else {
            ViewUtils.setVisibleOrGone(moneyLayout, false);
        }

        chargeId = this.getIntent().getStringExtra("id");

        String qrCodeUrl = this.getIntent().getStringExtra("url");
        String base64Pic = this.getIntent().getStringExtra("pic");
        showQrCode(base64Pic, qrCodeUrl);
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * The base64 picture takes priority over the URL. If both are empty, the image view keeps
     * whatever the layout gave it.
     */
    private void showQrCode(String base64Pic, final String qrCodeUrl) {
        if (!TextUtils.isEmpty(base64Pic)) {
            ImageUtils.loadImage(imageQrcode, base64Pic, this);
            return;
        } else if (TextUtils.isEmpty(qrCodeUrl)) {
            return;
        }
        // On the trampoline scheduler the encoding runs on the calling thread, so in onCreate it
        // blocks the main thread. Handing the bitmap over through the main-thread scheduler means
        // it is set on a later pass of the loop.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                // The QR side length is 280 dp turned into pixels, so the code is encoded at the
                // display's resolution.
                int size = (int) (ViewUtils.dpToPx(280f, ChargeOfflineActivity.this));
                Bitmap bitmap = cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(qrCodeUrl, size);
                e.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        imageQrcode.setImageBitmap(bitmap);
                    }
                });
    }

    @OnClick({R.id.back_charge_online, R.id.btn_charge_online_has_pay, R.id.btn_charge_online_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_charge_online:
                finish();
                break;
            case R.id.btn_charge_online_has_pay:
                // The money string travels under the "value" key and may be null if the launching
                // Intent lacked the "money" extra.
                Bundle bundle = new Bundle();
                bundle.putString("value", money);
                openActivity(BankChargeSuccessActivity.class, bundle);
                // Finishing after starting the success screen keeps Back from returning to this QR
                // page.
                finish();
                break;
            case R.id.btn_charge_online_commit:
                // The loading dialog goes up before the capture, and every later path of this
                // branch dismisses it.
                loadingDialog.showLoading(R.string.charge_save_to_gallery, true);
                // The capture records the whole current screen, including the QR code and order
                // details; it is taken on the main thread, and the task saves it, so any failure
                // arrives through onError.
                final Bitmap bitmap = AppUtils.captureScreen(ChargeOfflineActivity.this);
                // Saving runs on a computation thread and emits one result before completing. The
                // bitmap was captured beforehand, so this task does not touch any views.
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        boolean result = AppUtils.saveBitmap(ChargeOfflineActivity.this, bitmap);
                        e.onNext(result);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Object result) {
                                handleResult((Boolean) result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a failed save the user only sees the loading dialog close; no
                                // message is shown.
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onComplete() {
                            }

                            public void handleResult(Boolean result) {
                                // The loading dialog is closed first, so it never stacks on top of
                                // the result dialog or the toast.
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                // A false result from saveBitmap leads to a failure toast, and no
                                // dialog is built.
                                if (result) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ChargeOfflineActivity.this);
                                    // If payType is empty, the dialog still appears with both
                                    // buttons but has no message.
                                    if (!TextUtils.isEmpty(payType)) {
                                        // Only the leading character matters. For example, a
                                        // payType of "31" gives "3" and the third app name. Any
                                        // leading character other than "1" to "6" falls to default
                                        // and leaves the dialog without a message.
                                        String firstChar = payType.substring(0, 1);
                                        switch (firstChar) {
                                            case "1":
                                                // Each case fills the same success template with a
                                                // different app name, in the same digit order that
                                                // openPaymentApp uses.
                                                builder.setMessage(String.format(getResources().getString(R.string.charge_save_gallery_successful),
                                                        getResources().getString(R.string.QQ)));
                                                break;
                                            case "2":
                                                builder.setMessage(String.format(getResources().getString(R.string.charge_save_gallery_successful),
                                                        getResources().getString(R.string.alipay)));
                                                break;
                                            case "3":
                                                builder.setMessage(String.format(getResources().getString(R.string.charge_save_gallery_successful),
                                                        getResources().getString(R.string.wechat)));
                                                break;
                                            case "4":
                                                builder.setMessage(String.format(getResources().getString(R.string.charge_save_gallery_successful),
                                                        getResources().getString(R.string.jd)));
                                                break;
                                            case "5":
                                                builder.setMessage(String.format(getResources().getString(R.string.charge_save_gallery_successful),
                                                        getResources().getString(R.string.baidu)));
                                                break;
                                            case "6":
                                                builder.setMessage(String.format(getResources().getString(R.string.charge_save_gallery_successful),
                                                        getResources().getString(R.string.bank_union)));
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    // Confirming tries to open the matching payment app, so the
                                    // user can scan the saved image from there.
                                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            openPaymentApp();
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    // Tapping outside the dialog or pressing Back closes it the
                                    // same way as cancel, without opening any app.
                                    builder.setCancelable(true);
                                    builder.show();
                                } else {
                                    ToastUtils.showCenteredResource(R.string.charge_save_gallery_failed, ChargeOfflineActivity.this);
                                }
                            }
                        });
                break;
        }
    }

    // The first character of the pay type selects the payment app to open.
    private void openPaymentApp() {
        // An empty payType opens nothing, which matches the dialog showing no app name in that
        // case.
        if (TextUtils.isEmpty(payType)) {
            return;
        }
        String firstChar = payType.substring(0, 1);
        // Each digit maps to one package name. The app is launched only if it is installed;
        // otherwise a toast names the missing app. A leading character outside "1" to "6" does
        // nothing.
        switch (firstChar) {
            case "1":
                if (AppUtils.isAppInstalled(this, "com.tencent.mobileqq")) {
                    AppUtils.launchApp(this, "com.tencent.mobileqq");
                } else {
                    ToastUtils.showCenteredResource(R.string.doesnot_install_qq, this);
                }
                break;
            case "2":
                if (AppUtils.isAppInstalled(this, "com.eg.android.AlipayGphone")) {
                    AppUtils.launchApp(this, "com.eg.android.AlipayGphone");
                } else {
                    ToastUtils.showCenteredResource(R.string.doesnot_install_alipay, this);
                }
                break;
            case "3":
                if (AppUtils.isAppInstalled(this, "com.tencent.mm")) {
                    AppUtils.launchApp(this, "com.tencent.mm");
                } else {
                    ToastUtils.showCenteredResource(R.string.doesnot_install_weixin, this);
                }
                break;
            case "4":
                if (AppUtils.isAppInstalled(this, "com.wangyin.payment")) {
                    AppUtils.launchApp(this, "com.wangyin.payment");
                } else {
                    ToastUtils.showCenteredResource(R.string.doesnot_install_jd, this);
                }
                break;
            case "5":
                if (AppUtils.isAppInstalled(this, "com.baidu.wallet")) {
                    AppUtils.launchApp(this, "com.baidu.wallet");
                } else {
                    ToastUtils.showCenteredResource(R.string.doesnot_install_baidu_wallet, this);
                }
                break;
            case "6":
                if (AppUtils.isAppInstalled(this, "com.unionpay")) {
                    AppUtils.launchApp(this, "com.unionpay");
                } else {
                    ToastUtils.showCenteredResource(R.string.doesnot_install_union, this);
                }
                break;
            default:
                break;
        }
    }

}
