/*
 * Shows a payment QR code page built entirely from intent extras: a title, tips, an optional
 * subtitle, an optional amount and a QR image. The image comes from a base64 string, from a
 * picture URL, or from encoding the url text on a background thread. The first character of the
 * "type" extra picks the step image, the success message and the external payment app. The save
 * button captures the screen, stores it in the background, and can then open the payment app.
 * Opening the app also opens the recharge record page and finishes this one. payType,
 * progressDialog and saveDisposable are the state shared between onCreate, the click handler and
 * onDestroy.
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
import com.cp99.tz01.lottery.ui.activity.personalCenter.recharge.RechargeRecordActivity;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.BitmapUtils;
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

public class ChargeOnlineActivity extends BaseActivity {

    @BindView(R.id.text_charge_online_title)
    TextView textTitle;
    @BindView(R.id.text_charge_online_qrcode_info)
    TextView infoText;
    @BindView(R.id.text_charge_online_order_number)
    TextView textOrderNumber;
    @BindView(R.id.layout_charge_online_money_amount)
    LinearLayout moneyLayout;
    @BindView(R.id.text_charge_online_money_amount)
    TextView textMoneyAmount;
    @BindView(R.id.image_charge_online_qrcode)
    ImageView imageQrcode;
    @BindView(R.id.text_charge_online_tips)
    TextView tipsText;
    @BindView(R.id.btn_charge_online_has_pay)
    Button hasPayButton;
    @BindView(R.id.image_charge_online_step)
    ResizableImageView stepImage;

    /**
     * Created once in onCreate, shown by the save click, and dismissed in onNext or onError.
     */
    private LoadingDialog progressDialog;
    /**
     * Raw "type" extra; only its first character is ever compared, so "12" and "1" behave the same
     * everywhere in this class.
     */
    private String payType;
    /**
     * Holds the subscription of the most recent save task so onDestroy can dispose it.
     */
    private Disposable saveDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_online);
        // Must run before any click, because onClick calls progressDialog.showLoading without a
        // null check.
        initProgressDialog();

        // Hidden unconditionally, and nothing in this class makes it visible again.
        ViewUtils.setVisibleOrGone(hasPayButton, false);

        payType = getIntent().getStringExtra("type");
        // Bound view fields are read right after setContentView, so they must already be populated
        // by then.
        textTitle.setText(getIntent().getStringExtra("title"));
        String value = getIntent().getStringExtra("value");
        tipsText.setText(value);

        String subTitle = getIntent().getStringExtra("subtitle");
        // An absent or empty subtitle removes the info line from the layout with setVisibleOrGone,
        // instead of showing blank text.
        if (!TextUtils.isEmpty(subTitle)) {
            ViewUtils.setVisibleOrGone(infoText, true);
            infoText.setText(subTitle);
        } else {
            ViewUtils.setVisibleOrGone(infoText, false);
        }

        // A missing "data" extra defaults to 0, which hides the amount row, as does any negative
        // value. For example, 50.0 is shown as "50.0" because string concatenation of a double
        // keeps the decimal part.
        double money = getIntent().getDoubleExtra("data", 0);
        if (money > 0) {
            ViewUtils.setVisibleOrGone(moneyLayout, true);
            textMoneyAmount.setText(money+"");
        } else {
            ViewUtils.setVisibleOrGone(moneyLayout, false);
        }

        String url = getIntent().getStringExtra("url");
        String pic  = getIntent().getStringExtra("pic");
        String base64  = getIntent().getStringExtra("base64");

        // Source precedence: a base64 image wins. Otherwise loadQrcode tries the picture URL first
        // and then encodes the url text itself.
        if (!TextUtils.isEmpty(base64)) {
            imageQrcode.setImageBitmap(BitmapUtils.decodeBase64Bitmap(base64));
        } else {
            loadQrcode(pic, url);
        }


        if (!TextUtils.isEmpty(payType)) {
            // Only the first character selects a step image. Codes 2, 3 and 5, and any other
            // character, leave whatever image the layout gives.
            String realType = payType.substring(0, 1);
            switch (realType) {
                case "1":// QQ
                    stepImage.setImageResource(R.mipmap.ic_charge_qq_online_step);
                    break;
                case "2":// 支付宝
                    break;
                case "3":// 微信
                    break;
                case "4":// 京东
                    stepImage.setImageResource(R.mipmap.ic_charge_jd_online_step);
                    break;
                case "5":// 百度
                    break;
                case "6":// 银联
                    stepImage.setImageResource(R.mipmap.ic_charge_union_online_step);
                    break;
            }
        }

    }

    private void initProgressDialog() {
        progressDialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending save result from reaching this destroyed activity. The field
        // is null when no save was ever started.
        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * With both pic and url empty, nothing is loaded and imageQrcode keeps its layout image.
     */
    private void loadQrcode(String pic, final String url) {
        if (!TextUtils.isEmpty(pic)) {
            ImageUtils.loadImage(imageQrcode, pic, this);
        } else if (!TextUtils.isEmpty(url)) {
            // The QR bitmap is encoded on the computation scheduler with a side of 280 dp passed
            // through ViewUtils.dpToPx, then set on the main thread.
            Observable<Bitmap> observable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                    e.onNext(cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(url, (int) ViewUtils.dpToPx(280, ChargeOnlineActivity.this)));
                }
            });
            observable.subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            imageQrcode.setImageBitmap(bitmap);
                        }
                    }, new Consumer<Throwable>() {
                        // An encoding failure ends here and leaves the image view unchanged.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }
    }

    /**
     * Both ids reach this method through debounced listeners set up by the binding class, so rapid
     * repeat taps are filtered before they get here.
     */
    @OnClick({R.id.back_charge_online, R.id.btn_charge_online_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_charge_online:
                finish();
                break;
            case R.id.btn_charge_online_commit:// 保存到相册
                progressDialog.showLoading(R.string.charge_save_to_gallery, true);
                // The screen is captured on the main thread; the background task only saves it.
                final Bitmap screen = AppUtils.captureScreen(ChargeOnlineActivity.this);
                // Emits exactly one Boolean, the result of saveBitmap, and then completes. An
                // exception thrown by saveBitmap goes to onError instead.
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        e.onNext(AppUtils.saveBitmap(ChargeOnlineActivity.this,
                                screen));
                        e.onComplete();

                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Storing the disposable lets onDestroy cancel the save. A second tap
                        // replaces it with the newer task.
                        saveDisposable = disposable;
                    }

                    @Override
                    public void onNext(Object value) {
                        // The cast is needed because the observer is declared raw; the only value
                        // emitted is the Boolean from saveBitmap.
                        Boolean isSuccess = (Boolean) value;
                        // The loading dialog is dismissed before any result dialog or toast is
                        // shown.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (isSuccess) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ChargeOnlineActivity.this);

                            // The message fills the payment app's name into
                            // charge_save_gallery_successful, chosen by payType's first character.
                            // An empty payType or an unmatched character, for example "7", leaves
                            // a dialog with only the two buttons.
                            if (!TextUtils.isEmpty(payType)) {
                                    switch (payType.substring(0, 1)) {
                                        case "1":// QQ
                                            builder.setMessage(String.format(getResources()
                                                            .getString(R.string.charge_save_gallery_successful),
                                                    getResources().getString(R.string.QQ)));
                                            break;
                                        case "2":// 支付宝
                                            builder.setMessage(String.format(getResources()
                                                            .getString(R.string.charge_save_gallery_successful),
                                                    getResources().getString(R.string.alipay)));
                                            break;
                                        case "3":// 微信
                                            builder.setMessage(String.format(getResources()
                                                            .getString(R.string.charge_save_gallery_successful),
                                                    getResources().getString(R.string.wechat)));
                                            break;
                                        case "4":// 京东
                                            builder.setMessage(String.format(getResources()
                                                            .getString(R.string.charge_save_gallery_successful),
                                                    getResources().getString(R.string.jd)));
                                            break;
                                        case "5":// 百度
                                            builder.setMessage(String.format(getResources()
                                                            .getString(R.string.charge_save_gallery_successful),
                                                    getResources().getString(R.string.baidu)));
                                            break;
                                        case "6":// 银联
                                            builder.setMessage(String.format(getResources()
                                                            .getString(R.string.charge_save_gallery_successful),
                                                    getResources().getString(R.string.bank_union)));
                                            break;
                                    }
                            }

                            // Confirm hands off to launchPayApp, which may finish this activity
                            // before the dialog is dismissed.
                            builder.setPositiveButton(R.string.confirm,new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    launchPayApp();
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
                            // A false result from saveBitmap shows a centred failure toast instead
                            // of the dialog.
                            ToastUtils.showCenteredResource(R.string.charge_save_gallery_failed,
                                    ChargeOnlineActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only dismiss the loading dialog; no message is shown.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

                break;
        }
    }

    /**
     * For codes 1 to 6, checks whether the matching package is installed. If it is, the method
     * opens the recharge record screen, finishes this activity and then starts that app. If not,
     * it shows the matching toast and stays on this page. An empty payType or any other first
     * character does nothing.
     */
    private void launchPayApp() {
        if (!TextUtils.isEmpty(payType)) {
            String realType = payType.substring(0, 1);
            switch (realType) {
                case "1":// QQ
                    if (AppUtils.isAppInstalled(this, "com.tencent.mobileqq")) {
                        openActivity(RechargeRecordActivity.class);
                        finish();
                        AppUtils.launchApp(this,"com.tencent.mobileqq");
                    } else {
                        ToastUtils.showCenteredResource(R.string.doesnot_install_qq, this);
                    }
                    break;
                case "2":// 支付宝
                    if (AppUtils.isAppInstalled(this, "com.eg.android.AlipayGphone")) {
                        openActivity(RechargeRecordActivity.class);
                        finish();
                        AppUtils.launchApp(this,"com.eg.android.AlipayGphone");
                    } else {
                        ToastUtils.showCenteredResource(R.string.doesnot_install_alipay, this);
                    }
                    break;
                case "3":// 微信
                    if (AppUtils.isAppInstalled(this, "com.tencent.mm")) {
                        openActivity(RechargeRecordActivity.class);
                        finish();
                        AppUtils.launchApp(this,"com.tencent.mm");
                    } else {
                        ToastUtils.showCenteredResource(R.string.doesnot_install_weixin, this);
                    }
                    break;
                case "4":// 京东
                    if (AppUtils.isAppInstalled(this, "com.wangyin.payment")) {
                        openActivity(RechargeRecordActivity.class);
                        finish();
                        AppUtils.launchApp(this,"com.wangyin.payment");
                    } else {
                        ToastUtils.showCenteredResource(R.string.doesnot_install_jd, this);
                    }
                    break;
                case "5":// 百度
                    if (AppUtils.isAppInstalled(this, "com.baidu.wallet")) {
                        openActivity(RechargeRecordActivity.class);
                        finish();
                        AppUtils.launchApp(this,"com.baidu.wallet");
                    } else {
                        ToastUtils.showCenteredResource(R.string.doesnot_install_baidu_wallet, this);
                    }
                    break;
                case "6":// 银联
                    if (AppUtils.isAppInstalled(this, "com.unionpay")) {
                        openActivity(RechargeRecordActivity.class);
                        finish();
                        AppUtils.launchApp(this,"com.unionpay");
                    } else {
                        ToastUtils.showCenteredResource(R.string.doesnot_install_union, this);
                    }
                    break;
            }
        }
    }
}
