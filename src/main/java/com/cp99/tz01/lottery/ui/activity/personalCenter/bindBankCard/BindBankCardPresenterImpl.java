/*
 * Performs the two network calls of the bank-card screen: a card-number lookup and the bind
 * itself. Each uses freshly signed headers, runs on the io scheduler and delivers on the Android
 * main thread, where the view callbacks run. Every subscription is added to a shared
 * CompositeDisposable, which onDestroy clears before dropping the view; the other lifecycle hooks
 * do nothing. Errors become toasts, except a lookup error starting with 228, which opens manual
 * bank-name entry.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.bindBankCard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.LotteryBase;
import com.cp99.tz01.lottery.entity.homepage.BankFromList;
import com.cp99.tz01.lottery.entity.request.BankBindRequest;
import com.cp99.tz01.lottery.entity.request.BankNoRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

public class BindBankCardPresenterImpl implements BindBankCardContract.BindBankCardPresenter {
    /**
     * Used for signed headers, toasts and the real-name preference; the activity passes itself.
     */
    private final Context context;

    private BindBankCardContract.BindBankCardView view;
    /**
     * Collects every subscription from both calls through onHandleSubscribe, so onDestroy can
     * dispose them together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public BindBankCardPresenterImpl(Context context, BindBankCardContract.BindBankCardView view) {
        this.context = context;
        this.view = view;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Disposing first stops pending results from arriving after the next line nulls the view;
        // clear rather than dispose leaves the container usable.
        disposables.clear();
        view = null;
    }

    @Override
    public void bindBankCard(final BankBindRequest request) {
        // Headers are built per call; network work runs on io and callbacks return on the main
        // thread.
        ApiManager.getInstance().getApiService().bindBankInfo(RequestHeaders.buildSignedHeaders(context), request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        // The bind response is only cast and passed on; its contents are not read.
                        LotteryBase base = (LotteryBase) o;
                        handleBindSuccess(base);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    public void handleBindSuccess(LotteryBase result){
                        ToastUtils.showCenteredResource(R.string.bind_bank_card_success, context);
                        // The account name is saved as the real name only when none is stored. The
                        // first successful bind therefore fixes it, and the screen shows it
                        // read-only on later visits.
                        if(TextUtils.isEmpty(AppSettings.RealNamePrefs.get(context))){
                            AppSettings.RealNamePrefs.save(request.getAccountName(), context);
                        }
                        // The view sets RESULT_OK and finishes the screen.
                        view.onBindSuccess();
                    }

                    @Override
                    public void onHandleError(String msg) {
                        // An empty message falls back to the generic network-error text; otherwise
                        // the message itself is shown.
                        if(TextUtils.isEmpty(msg)){
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        }else {
                            ToastUtils.showCentered(msg, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }

    @Override
    public void queryBankInfo(String bankNo) {
        BankNoRequest request = new BankNoRequest();
        request.setBankNo(bankNo);
        ApiManager.getInstance().getApiService().queryBankFrom(RequestHeaders.buildSignedHeaders(context), request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        BankFromList list = (BankFromList) o;
                        handleBankInfo(list);
                    }

                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    public void handleBankInfo(BankFromList bankInfo) {
                        // A null result is swapped for an empty BankFromList, so the view still
                        // switches to the bank-name row, with a blank name.
                        if(bankInfo != null){
                            view.showBankInfo(bankInfo);
                        }else{
                            view.showBankInfo(new BankFromList());
                        }
                    }

                    @Override
                    public void onHandleError(String msg) {
                        if(TextUtils.isEmpty(msg)){
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        }else if(msg.startsWith("228")){  // 以228开头的错误时显示银行名称输入
                            view.setBankNameVisible(true);
                        }else{
                            ToastUtils.showCentered(msg, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }

}
