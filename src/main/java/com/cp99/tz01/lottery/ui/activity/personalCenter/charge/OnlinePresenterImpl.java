/*
 * Sends a recharge request for the online charge flow and reports the created order back to its
 * view. submitCharge builds a RechargeRequest and sends it with signed headers on the io
 * scheduler. Results are delivered on the main thread, and each subscription is collected in one
 * CompositeDisposable. onDestroy clears those subscriptions and drops the view, and the other
 * lifecycle callbacks do nothing.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.homepage.ChargeOrderEntity;
import com.cp99.tz01.lottery.entity.request.RechargeRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OnlinePresenterImpl implements
        ChargeContract.OnlinePresenter {

    private final Context context;
    /**
     * Becomes null in onDestroy and is dereferenced in onHandleSuccess.
     */
    private ChargeContract.OnlineView view;
    /**
     * Receives every request subscription through onHandleSubscribe, so onDestroy can cancel them
     * together.
     */
    private CompositeDisposable disposables;

    public OnlinePresenterImpl(Context context,ChargeContract.OnlineView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Order matters: disposing first stops in-flight requests from delivering, so
        // onHandleSuccess cannot run once the view is null.
        disposables.clear();
        view = null;
    }

    @Override
    public void submitCharge(final int position,
                             final double money, final String type, final String channelId,
                             final String remark, String companyAccountId, String bankCode) {
        final RechargeRequest rechargeRequest = new RechargeRequest();
        // Type "01" sends the company account id; any other type sends the channel id and bank
        // code instead. Money is sent in its Java string form, so 100 becomes "100.0".
        if ("01".equals(type)) {
            rechargeRequest.setTotalFee(money+"");
            rechargeRequest.setRechargeType(type);
            rechargeRequest.setCompanyAccountId(companyAccountId);

        } else {
            rechargeRequest.setTotalFee(money+"");
            rechargeRequest.setRechargeType(type);
            rechargeRequest.setChannelId(channelId);
            rechargeRequest.setBankCode(bankCode);
        }
        ApiManager.getInstance().getApiService()
                .recharge(RequestHeaders.buildSignedHeaders(context), rechargeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ChargeOrderEntity>(false, context) {

                    @Override
                    public void onHandleSuccess(ChargeOrderEntity data) {
                        // Passes the caller's position, type, money, channel id and remark back
                        // alongside the order; companyAccountId and bankCode are not passed back.
                        view.onChargeSuccess(position, type, data, money, channelId, remark);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable disposable) {
                        // Registering the subscription here is what lets onDestroy cancel this
                        // request.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onHandleError(String message) {
                        // A null or empty server message falls back to the generic network_error
                        // string.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(message, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }
}
