/*
 * Shows an offline top-up page built from intent extras: title, amount, order number and a QR code
 * that is either loaded from an image URL or encoded locally from a text URL. The first character
 * of the payType extra drives three things: the label and step image set in onCreate, the message
 * of the dialog shown after saving in onClick, and the package launched by openPayApp. Tapping the
 * open view captures the screen, saves it off the main thread, then offers to launch the matching
 * app. The success view forwards the amount to a confirmation screen and closes this one.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.cp99.tz01.lottery.widget.ResizableImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ChargeOfflineActivity2 extends BaseActivity {
    @BindView(R.id.text_charge_offline_title)
    TextView titleText;
    @BindView(R.id.text_charge_offline_money_amount)
    TextView textMoneyAmount;
    @BindView(R.id.text_charge_offline_order)
    TextView orderNumberText;
    @BindView(R.id.image_charge_offline_qrcode)
    ImageView imageQrcode;
    @BindView(R.id.text_charge_offline_open)
    TextView openText;
    @BindView(R.id.image_charge_offline_step)
    ResizableImageView stepImage;

    /**
     * Pay-type code from the "type" extra. Only its first character is ever read, and a null or
     * empty value skips every switch on it.
     */
    private String payType;
    /**
     * Amount from the "data" extra, 0 when the extra is absent. It is both displayed and forwarded
     * in its Double.toString form.
     */
    private double amount;

    /**
     * Created once in initDialog during onCreate, so it is non-null by the time any click handler
     * runs.
     */
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_offline);
        // Built before the views are filled, so the open-button flow can always call showLoading
        // on it.
        initDialog();

        payType = getIntent().getStringExtra("type");
        titleText.setText(getIntent().getStringExtra("title"));
        amount = getIntent().getDoubleExtra("data", 0d);
        // Concatenating with an empty string uses Double.toString, so an amount of 100 displays as
        // "100.0" rather than "100".
        textMoneyAmount.setText(amount + "");
        orderNumberText.setText(getIntent().getStringExtra("order"));
        String url = getIntent().getStringExtra("url");
        // The "pic" extra takes priority; the "url" extra is only encoded when pic is null or
        // empty.
        loadQrCode(getIntent().getStringExtra("pic"), url);

        // The emptiness check protects substring(0, 1), which would throw on an empty string and
        // on null.
        if (!TextUtils.isEmpty(payType)) {
            // Only the first character selects the case, so a type of "23" is handled as "2".
            // Codes 4 to 6, and any other value, leave the open label and step image as the layout
            // defines them.
            switch (payType.substring(0, 1)) {
                case "1": // qq
                    openText.setText(getString(R.string.open) + getString(R.string.QQ));
                    stepImage.setImageResource(R.mipmap.ic_charge_qq_step);
                    break;
                case "2": // alipay
                    openText.setText(getString(R.string.open) + getString(R.string.alipay));
                    stepImage.setImageResource(R.mipmap.ic_charge_alipay_step);
                    break;
                case "3": // wechat
                    openText.setText(getString(R.string.open) + getString(R.string.wechat));
                    stepImage.setImageResource(R.mipmap.ic_charge_wechat_step);
                    break;
                case "4": // jd
                    break;
                case "5": // baidu
                    break;
                case "6": // union
                    break;
            }
        }
    }

    private void initDialog() {
        progressDialog = new LoadingDialog(this);
    }

    /**
     * Fills imageQrcode from a remote image when picUrl is set, else from a QR bitmap encoded from
     * url. When both are empty, the view keeps whatever the layout gave it.
     */
    private void loadQrCode(String picUrl, final String url) {
        if (!TextUtils.isEmpty(picUrl)) {
            ImageUtils.loadImage(imageQrcode, picUrl, this);
        } else if (!TextUtils.isEmpty(url)) {
            // Schedulers.trampoline runs the work on the subscribing thread, so the encoding here
            // happens on the main thread during onCreate, before the bitmap is set.
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    // The QR side length is 280 dp converted to pixels for this activity, so the
                    // bitmap's pixel size scales with screen density.
                    emitter.onNext(cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(url, (int) ViewUtils.dpToPx(280.0F, ChargeOfflineActivity2.this)));
                }
            })
                    .subscribeOn(Schedulers.trampoline())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            imageQrcode.setImageBitmap(bitmap);
                        }
                    });
        }
    }

    /**
     * One handler serves four views; the binding class routes each of their clicks here, and the
     * view id picks the action.
     */
    @OnClick({R.id.back_charge_offline, R.id.text_charge_offline_copy, R.id.text_charge_offline_open, R.id.text_charge_offline_success})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_charge_offline:
                finish();
                break;
            case R.id.text_charge_offline_copy:
                // Copies the order number as displayed, which is the "order" extra set in
                // onCreate.
                AppUtils.copyToClipboard(this, orderNumberText.getText().toString(), true);
                break;
            case R.id.text_charge_offline_open:
                // The loading dialog stays up until onNext or onError dismisses it after saving
                // ends.
                progressDialog.showLoading(R.string.charge_save_to_gallery, true);
                // The whole screen is captured on the main thread, not just the QR image; the task
                // only saves it.
                final Bitmap screen = AppUtils.captureScreen(ChargeOfflineActivity2.this);
                // Saving runs on the computation scheduler and its result is delivered on the main
                // thread, where the dialog and toast can be shown.
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        emitter.onNext(AppUtils.saveBitmap(ChargeOfflineActivity2.this, screen));
                        emitter.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object value) {
                                // The raw Observer receives Object, so the Boolean emitted from
                                // saveBitmap is cast back here.
                                boolean result = (Boolean) value;
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();

                                if (result) {
                                    // 打开支付类型对应的APP
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ChargeOfflineActivity2.this);
                                    // Chooses the app name substituted into the success format
                                    // string. With an empty or unknown type, the dialog has no
                                    // message but still offers both buttons.
                                    if (!TextUtils.isEmpty(payType)) {
                                        switch (payType.substring(0, 1)) {
                                            case "1": // qq
                                                builder.setMessage(String.format(getResources().getString(R.string.charge_save_gallery_successful), getResources().getString(R.string.QQ)));
                                                break;
                                            case "2": // alipay
                                                builder.setMessage(String.format(getResources().getString(R.string.charge_save_gallery_successful), getResources().getString(R.string.alipay)));
                                                break;
                                            case "3": // wechat
                                                builder.setMessage(String.format(getResources().getString(R.string.charge_save_gallery_successful), getResources().getString(R.string.wechat)));
                                                break;
                                            case "4": // jd
                                                builder.setMessage(String.format(getResources().getString(R.string.charge_save_gallery_successful), getResources().getString(R.string.jd)));
                                                break;
                                            case "5": // baidu
                                                builder.setMessage(String.format(getResources().getString(R.string.charge_save_gallery_successful), getResources().getString(R.string.baidu)));
                                                break;
                                            case "6": // union
                                                builder.setMessage(String.format(getResources().getString(R.string.charge_save_gallery_successful), getResources().getString(R.string.bank_union)));
                                                break;
                                        }
                                    }
                                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Launching happens only on confirm; cancel, or
                                            // dismissing the cancelable dialog, just closes it.
                                            openPayApp();
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setCancelable(true);
                                    builder.show();
                                } else {
                                    // saveBitmap returned false, so the user gets a centered toast
                                    // and no dialog.
                                    ToastUtils.showCenteredResource(R.string.charge_save_gallery_failed, ChargeOfflineActivity2.this);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });

                break;
            case R.id.text_charge_offline_success:
                Bundle bundle = new Bundle();
                // Sends the amount under "value" in the same "100.0"-style string shown on screen.
                bundle.putString("value", amount + "");
                openActivity(BankChargeSuccessActivity.class, bundle);
                // Finishing after opening the success screen keeps back navigation from returning
                // here.
                finish();
                break;
        }
    }

    /**
     * Launches the installed app whose package matches the first character of payType, or shows a
     * not-installed toast. Unlike onCreate, this method handles codes 4 to 6; empty or
     * unrecognised types do nothing.
     */
    private void openPayApp() {
        if (!TextUtils.isEmpty(payType)) {
            switch (payType.substring(0, 1)) {
                case "1": // qq
                    // Each case checks installation first, so launchApp is only called for a
                    // package present on the device.
                    if (AppUtils.isAppInstalled(this, "com.tencent.mobileqq"))
                        AppUtils.launchApp(this, "com.tencent.mobileqq");
                    else
                        ToastUtils.showCenteredResource(R.string.doesnot_install_qq, this);
                    break;
                case "2": // alipay
                    if (AppUtils.isAppInstalled(this, "com.eg.android.AlipayGphone"))
                        AppUtils.launchApp(this, "com.eg.android.AlipayGphone");
                    else
                        ToastUtils.showCenteredResource(R.string.doesnot_install_alipay, this);
                    break;
                case "3": // wechat
                    if (AppUtils.isAppInstalled(this, "com.tencent.mm"))
                        AppUtils.launchApp(this, "com.tencent.mm");
                    else
                        ToastUtils.showCenteredResource(R.string.doesnot_install_weixin, this);
                    break;
                case "4": // jd
                    if (AppUtils.isAppInstalled(this, "com.wangyin.payment"))
                        AppUtils.launchApp(this, "com.wangyin.payment");
                    else
                        ToastUtils.showCenteredResource(R.string.doesnot_install_jd, this);
                    break;
                case "5": // baidu
                    if (AppUtils.isAppInstalled(this, "com.baidu.wallet"))
                        AppUtils.launchApp(this, "com.baidu.wallet");
                    else
                        ToastUtils.showCenteredResource(R.string.doesnot_install_baidu_wallet, this);
                    break;
                case "6": // union
                    if (AppUtils.isAppInstalled(this, "com.unionpay"))
                        AppUtils.launchApp(this, "com.unionpay");
                    else
                        ToastUtils.showCenteredResource(R.string.doesnot_install_union, this);
                    break;
            }
        }
    }
}
