/*
 * Serves the invitation code form: it turns a bonus group range into labels for the rebate picker,
 * asks the server for a random code, and sends the form either as a new code or as a change to an
 * existing one. Whether submit() adds or modifies depends on the flag and entity set earlier
 * through setEditMode() and setExtension(), so both must be set before submit() for an edit to
 * reach the server. Each request runs on the io scheduler and reports back on the main thread. Its
 * Disposable goes into one shared CompositeDisposable, which onDestroy() clears. All three
 * requests report errors through showError().
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.extension;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.LotteryBase;
import com.cp99.tz01.lottery.entity.agent.AgentInfoEntity;
import com.cp99.tz01.lottery.entity.agent.AgentQrCodeInfo;
import com.cp99.tz01.lottery.entity.agent.BonusGroupEntity;
import com.cp99.tz01.lottery.entity.agent.ExtensionEntity;
import com.cp99.tz01.lottery.entity.request.BonusGroupInfo;
import com.cp99.tz01.lottery.entity.request.ExpandBonusGroupInfo;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the invitation code form: builds the rebate choices, fetches a random code, and
 * saves a new code (addExpand) or the edited one (modifyExpand).
 */
public class AddExtensionPresenterImpl implements AddExtensionContract.AddExtensionPresenter {

    /**
     * Used for resources, the signed request headers and toasts.
     */
    private final Context context;
    /**
     * Set to null in onDestroy().
     */
    private AddExtensionContract.AddExtensionView view;
    /**
     * Holds every pending request so that onDestroy() can cancel them together.
     */
    private CompositeDisposable disposables;

    /**
     * Together with extension, decides whether submit() modifies or adds.
     */
    private boolean editMode;
    private ExtensionEntity extension;

    public AddExtensionPresenterImpl(Context context, AddExtensionContract.AddExtensionView view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onStart() {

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
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Clearing disposes the pending requests, so their callbacks do not run after the view is
        // dropped.
        disposables.clear();
        view = null;
    }

    @Override
    public void buildRebateOptions(BonusGroupEntity min, BonusGroupEntity max) {
        List<String> list = new ArrayList<>();
        // One choice per step of 2 from min to max, both included, in the form "7.5%(1950)".
        int size = (max.getBonusGroupName() - min.getBonusGroupName()) / 2;
        // size counts steps, so the loop makes size + 1 labels. For min 1800 and max 1956, size is
        // 78 and there are 79 labels, the last for 1956. With an odd span, such as max 1957, the
        // last label stays at 1956. A negative size gives an empty list.
        for (int i = 0; i <= size; i++) {
            float currentBonusGroup = min.getBonusGroupName() + i * 2;
            // The rebate is the distance above 1800 divided by 2000, rounded half up to three
            // places. For 1956 that is 156 / 2000 = 0.078, shown as 7.8 after the multiplication
            // by 100 below. The rounding also removes float noise from the division.
            double currentRebate = new BigDecimal((currentBonusGroup - 1800) / 2000f).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
            StringBuffer sb = new StringBuffer(String.format(context.getResources().getString(R.string.betting_rebate), currentRebate * 100));
            sb.append("%");
            sb.append("(");
            // The bonus group is printed through the no-decimal format, so its float value shows
            // as a whole number.
            sb.append(String.format(context.getResources().getString(R.string.betting_no_decimal_point), currentBonusGroup));
            sb.append(")");
            list.add(sb.toString());
        }
        // The view gets the whole list at once, in order from min to max, so a picker index
        // matches i.
        view.showRebateOptions(list);
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void setExtension(ExtensionEntity extension) {
        this.extension = extension;
    }

    @Override
    public void loadInvitationCode() {
        // A null body is ignored and leaves the form as it is; a non-null one is passed to
        // showBonusInfo().
        ApiManager.getInstance().getApiService()
                .randomExpand(RequestHeaders.buildSignedHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgentInfoEntity>(context) {
                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        // Registering the subscription lets onDestroy() cancel it.
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(AgentInfoEntity data) {
                        if (data != null) {
                            view.showBonusInfo(data);
                        }
                    }

                    @Override
                    public void onHandleError(String msg) {
                        showError(msg);
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }

    @Override
    public void submit(String code, String type, String status, String bonusGroupName) {
        // Edit mode alone is not enough: without an entity there is no expand id to send, so the
        // call falls back to creating a new code.
        if (editMode && extension != null) {
            modify(code, type, status, bonusGroupName);
        } else {
            add(code, type, status, bonusGroupName);
        }
    }

    /**
     * Creates a code from the form values; no expand id is sent.
     */
    private void add(String code, String type, String status, String bonusGroupName) {
        BonusGroupInfo request = new BonusGroupInfo();
        request.setExpandCode(code);
        request.setType(type);
        request.setStatus(status);
        request.setBonusGroupName(bonusGroupName);
        ApiManager.getInstance().getApiService()
                .addExpand(RequestHeaders.buildSignedHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgentQrCodeInfo>(context) {
                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(AgentQrCodeInfo data) {
                        // When the server returns QR code text, the view shows it as the new
                        // code's link; otherwise it is only told the save worked.
                        if (data != null && !TextUtils.isEmpty(data.getExpandQrCode())) {
                            view.showInvitationCode(data.getExpandQrCode());
                        } else {
                            view.onSubmitSuccess();
                        }
                    }

                    @Override
                    public void onHandleError(String msg) {
                        showError(msg);
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }

    /**
     * Sends the form values together with the stored entity's expand id, which identifies the code
     * being changed.
     */
    private void modify(String code, String type, String status, String bonusGroupName) {
        ExpandBonusGroupInfo request = new ExpandBonusGroupInfo();
        request.setExpandId(extension.getExpandId());
        request.setExpandCode(code);
        request.setType(type);
        request.setStatus(status);
        request.setBonusGroupName(bonusGroupName);
        ApiManager.getInstance().getApiService()
                .modifyExpand(RequestHeaders.buildSignedHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LotteryBase>(context) {
                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(LotteryBase data) {
                        // The body is not read; any success is reported as saved.
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onHandleError(String msg) {
                        showError(msg);
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }

    private void showError(String msg) {
        // A null or empty message shows the generic network error text instead.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showCenteredResource(R.string.network_error, context);
        } else {
            ToastUtils.showCentered(msg, context);
        }
    }
}
