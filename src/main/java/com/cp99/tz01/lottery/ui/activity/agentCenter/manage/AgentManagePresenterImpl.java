/*
 * Drives the sub-user management screen. loadUsers and searchUsers page through sub-users on the
 * same endpoint and differ only in whether the typed code is sent as user code or user id. On
 * every path they hand the view a list, which is empty when the call fails or no data comes back,
 * along with the caller's showDialog flag. loadBonusGroups only stores the higher- and
 * lower-rebate ends, which the getters return, and addUser sends a user code and group name to the
 * updateSubuser endpoint. All calls run on the io scheduler, deliver on the main thread and are
 * tracked in one CompositeDisposable that onDestroy clears.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.manage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.LotteryBase;
import com.cp99.tz01.lottery.entity.agent.AgentEntity;
import com.cp99.tz01.lottery.entity.agent.AgentUserListEntity;
import com.cp99.tz01.lottery.entity.agent.BonusGroupEntity;
import com.cp99.tz01.lottery.entity.request.AgentUserQueryRequest;
import com.cp99.tz01.lottery.entity.request.BonusGroupRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AgentManagePresenterImpl implements AgentManageContract2.AgentManagePresenter {

    private final Context context;
    /**
     * Nulled in onDestroy; the disposables are cleared just before, so pending callbacks are
     * cancelled rather than run against it.
     */
    private AgentManageContract2.AgentManageView view;
    private CompositeDisposable disposables;

    /**
     * Ends of the range from the last successful loadBonusGroups, returned as they are by the
     * getters and null until then.
     */
    private BonusGroupEntity maxGroup, minGroup;

    public AgentManagePresenterImpl(Context context, AgentManageContract2.AgentManageView view) {
        this.context = context;
        this.view = view;
        disposables = new CompositeDisposable();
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
        disposables.clear();
        view = null;
    }

    /**
     * Fetches one page of sub-users filtered by type and user code; showDialog is passed through
     * unchanged to the view.
     */
    @Override
    public void loadUsers(int currentPage, int pageSize, boolean showDialog,
                          String userType, String userCode) {
        AgentUserQueryRequest request = new AgentUserQueryRequest();
        request.setCurrent(currentPage);
        // currentPage and pageSize go into the request's current and size fields without
        // adjustment.
        request.setSize(pageSize);
        request.setUserType(userType);
        request.setUserCode(userCode);
        // Work runs on the io scheduler and results return on the main thread, where the view and
        // toasts are touched.
        ApiManager.getInstance()
                .getApiService()
                .querySubuserList(RequestHeaders.buildSignedHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        // Registered so onDestroy can dispose the call if it is still pending.
                        disposables.add(d);
                    }

                    // A missing response or list becomes an empty list, so the view is handed a
                    // list on every success path.
                    public void handleResponse(AgentUserListEntity response) {
                        if (response != null && response.getList() != null) {
                            showUsers(response.getList(), showDialog);
                        } else {
                            showEmptyUsers(showDialog);
                        }
                    }

                    @Override
                    public void onHandleSuccess(Object response) {
                        // The payload is cast to AgentUserListEntity before the null checks run.
                        handleResponse((AgentUserListEntity) response);
                    }

                    @Override
                    public void onHandleError(String errMsg) {
                        if (TextUtils.isEmpty(errMsg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(errMsg, context);
                        }
                        // After the toast the view still gets an empty list with the same
                        // showDialog flag.
                        showEmptyUsers(showDialog);
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }

    /**
     * Same request and handling as loadUsers, except that the typed code goes into the request's
     * user-id field instead of user-code.
     */
    @Override
    public void searchUsers(int currentPage, int pageSize, boolean showDialog, String userType,
                            String userCode) {
        AgentUserQueryRequest request = new AgentUserQueryRequest();
        request.setCurrent(currentPage);
        request.setSize(pageSize);
        request.setUserType(userType);
        request.setUserId(userCode);
        ApiManager.getInstance()
                .getApiService()
                .querySubuserList(RequestHeaders.buildSignedHeaders(context), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    public void handleResponse(AgentUserListEntity response) {
                        if (response != null && response.getList() != null) {
                            showUsers(response.getList(), showDialog);
                        } else {
                            showEmptyUsers(showDialog);
                        }
                    }

                    @Override
                    public void onHandleSuccess(Object response) {
                        handleResponse((AgentUserListEntity) response);
                    }

                    @Override
                    public void onHandleError(String errMsg) {
                        if (TextUtils.isEmpty(errMsg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(errMsg, context);
                        }
                        showEmptyUsers(showDialog);
                    }

                    @Override
                    public void onHandleComplete() {

                    }
                });
    }

    private void showUsers(List<AgentEntity> list, boolean showDialog) {
        view.showUsers(list, showDialog);
    }

    /**
     * Passes a new empty list on each call rather than a shared instance.
     */
    private void showEmptyUsers(boolean showDialog) {
        view.showUsers(new ArrayList<>(), showDialog);
    }

    /**
     * Picks the ends in the same way as AddUserPresenterImpl.refresh but only stores them; the
     * view is given nothing on success, and the ends are reachable only through getMaxGroup and
     * getMinGroup.
     */
    @Override
    public void loadBonusGroups() {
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
                        // Fewer than two entries leave the stored ends unchanged and only show a
                        // message.
                        if (response == null || response.size() <= 1) {
                            ToastUtils.showCenteredResource(R.string.agent_manage_add_user_empty, context);
                            return;
                        }

                        // Only the first and last entries are compared; the one with the higher
                        // rebate becomes maxGroup, and when the rebates are equal the last entry
                        // does.
                        if (response.get(0).getRebate() > response.get(response.size() - 1).getRebate()) {
                            maxGroup = response.get(0);
                            minGroup = response.get(response.size() - 1);
                        } else {
                            maxGroup = response.get(response.size() - 1);
                            minGroup = response.get(0);
                        }
                    }

                    @Override
                    public void onHandleSuccess(Object result) {
                        // The success payload is cast unchecked to a list of BonusGroupEntity.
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

    /**
     * Null until loadBonusGroups has stored a range.
     */
    @Override
    public BonusGroupEntity getMaxGroup() {
        return maxGroup;
    }

    @Override
    public BonusGroupEntity getMinGroup() {
        return minGroup;
    }

    /**
     * Sends userCode and bonusGroupName as given to the updateSubuser endpoint, under the same
     * signed headers as the other calls.
     */
    @Override
    public void addUser(String userCode, String bonusGroupName) {
        BonusGroupRequest request = new BonusGroupRequest();
        request.setUserCode(userCode);
        request.setBonusGroupName(bonusGroupName);
        ApiManager.getInstance().getApiService()
                .updateSubuser(RequestHeaders.buildSignedHeaders(context), request)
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
                        // Empty error text falls back to the generic network-error message; no
                        // state is reset here.
                        if (TextUtils.isEmpty(errMsg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(errMsg, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {
                        // Reports the end of the update to the view through onAddUserComplete.
                        view.onAddUserComplete();
                    }

                    public void handleResult(LotteryBase response) {

                    }
                });
    }
}
