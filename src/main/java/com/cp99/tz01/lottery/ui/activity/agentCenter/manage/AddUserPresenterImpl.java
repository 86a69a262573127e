/*
 * Backs the add-sub-user screen. refresh fetches the agent's bonus groups and keeps the higher-
 * and lower-rebate ends. It builds one label for each step of two between their group names and
 * gives the labels and the range to the view. A selected list position maps back to a group name
 * as the minimum plus twice the position, both when setLoading previews its rebate and when
 * modifyBonusGroup submits the user. Requests run on the io scheduler, deliver on the main thread
 * and are tracked in one CompositeDisposable that onDestroy clears before dropping the view.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.manage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.LotteryBase;
import com.cp99.tz01.lottery.entity.agent.BonusGroupEntity;
import com.cp99.tz01.lottery.entity.request.LoginRequest;
import com.cp99.tz01.lottery.util.Md5Util;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AddUserPresenterImpl implements AgentManageContract.Presenter {

    private final Context context;
    private AgentManageContract.View view;
    /**
     * Holds each request's subscription so onDestroy can dispose any that are still pending.
     */
    private CompositeDisposable disposables;

    /**
     * The two ends of the range stored by the last successful refresh; both stay null until then,
     * and canModify checks exactly that.
     */
    private BonusGroupEntity maxGroup, minGroup;
    /**
     * maxGroup's name minus minGroup's; it stays 0 until a refresh succeeds, so setLoading does
     * nothing before then.
     */
    private int bonusGroupDiff;
    private double rebateDiff;

    public AddUserPresenterImpl(Context context, AgentManageContract.View view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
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
        // Disposing first keeps late responses from reaching the view, which is nulled on the next
        // line.
        disposables.clear();
        view = null;
    }

    /**
     * Creates a sub-user in the group at the given list position and sends the password as an MD5
     * hash; minGroup must already have been set by refresh.
     */
    @Override
    public void modifyBonusGroup(String userType, String userCode, int position, String password) {
        LoginRequest request = new LoginRequest();
        request.setUserType(userType);
        request.setUserCode(userCode);
        // Positions step by two group names: with a minimum of 1800, position 3 sends "1806".
        request.setBonusGroupName(String.valueOf(minGroup.getBonusGroupName() + position * 2));
        request.setPassword(Md5Util.md5(password));

        ApiManager.getInstance().getApiService()
                .addSubuser(RequestHeaders.buildSignedHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        handleResult((LotteryBase) o);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleError(String errMsg) {
                        if (TextUtils.isEmpty(errMsg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(errMsg, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {
                        view.onModifyFinished();
                    }

                    public void handleResult(LotteryBase response) {

                    }
                });
    }

    @Override
    public void refresh() {
        ApiManager.getInstance().getApiService()
                .queryAgentBonusGroup(RequestHeaders.buildSignedHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    public void handleBonusGroups(List<BonusGroupEntity> response) {
                        // With fewer than two groups there is no range to offer, so only a message
                        // is shown and any previously stored ends are kept.
                        if (response == null || response.size() <= 1) {
                            ToastUtils.showCenteredResource(R.string.agent_manage_add_user_empty, context);
                            return;
                        }

                        // Only the first and last entries are compared, so the list is read as
                        // ordered by rebate in either direction; if the first has 0.08 and the
                        // last 0.05, the first becomes maxGroup.
                        if (response.get(0).getRebate() > response.get(response.size() - 1).getRebate()) {
                            maxGroup = response.get(0);
                            minGroup = response.get(response.size() - 1);
                        } else {
                            maxGroup = response.get(response.size() - 1);
                            minGroup = response.get(0);
                        }
                        bonusGroupDiff = maxGroup.getBonusGroupName() - minGroup.getBonusGroupName();
                        rebateDiff = maxGroup.getRebate() - minGroup.getRebate();

                        showRebateOptions(minGroup, maxGroup);

                        view.showBonusGroups(minGroup, maxGroup);
                    }

                    @Override
                    public void onHandleSuccess(Object result) {
                        handleBonusGroups((List<BonusGroupEntity>) result);
                    }

                    @Override
                    public void onHandleError(String errMsg) {
                        if (TextUtils.isEmpty(errMsg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(errMsg, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }

    @Override
    public boolean canModify() {
        return maxGroup != null && minGroup != null;
    }

    /**
     * Previews the rebate for a position: the name is minGroup plus twice the position, and the
     * rebate is (name - 1800) / 2000, rounded half-up to three decimals; 1800 with position 5
     * gives 1810 and 0.005.
     */
    @Override
    public void setLoading(int position, boolean isChecked) {
        // Skipped before any refresh and when both ends share one name, because bonusGroupDiff is
        // 0 then.
        if (bonusGroupDiff > 0) {
            // 赔率更新
            float diffBonusGroup = position * 2;
            float currentBonusGroup = minGroup.getBonusGroupName() + diffBonusGroup;
            double currentRebate = new BigDecimal((currentBonusGroup - 1800) / 2000f).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();

            view.showRebate(minGroup.getBonusGroupName() + position * 2, currentRebate);
            view.onLevelRemoved(position);
        }
    }

    /**
     * Builds one label for each even step from min to max inclusive; integer division sets the
     * count, so 1800 to 1956 gives size 78 and 79 labels.
     */
    private void showRebateOptions(BonusGroupEntity min, BonusGroupEntity max) {
        List<String> list = new ArrayList<>();

        int size = (max.getBonusGroupName() - min.getBonusGroupName()) / 2;
        for (int i = 0; i <= size; i++) {
            float diffBonusGroup = i * 2;
            float currentBonusGroup = minGroup.getBonusGroupName() + diffBonusGroup;
            double currentRebate = new BigDecimal((currentBonusGroup - 1800) / 2000f).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();

            // Each label is the rebate times 100 in the betting_rebate format, then "%", then the
            // group name in parentheses; that name is a float here, so it is a float that
            // betting_no_decimal_point formats.
            StringBuffer sb = new StringBuffer(String.format(context.getResources().getString(R.string.betting_rebate), currentRebate * 100));
            sb.append("%");
            sb.append("(");
            sb.append(String.format(context.getResources().getString(R.string.betting_no_decimal_point), min.getBonusGroupName() + diffBonusGroup));
            sb.append(")");
            list.add(sb.toString());
        }
        // Labels arrive in ascending group-name order, so list positions match the offsets used by
        // setLoading and modifyBonusGroup.
        view.showUserTypes(list);
    }
}
