/*
 * Presenter for the agent extension screen. It sends three signed requests through the shared API
 * service: a paged extension list, the agent's bonus groups, and the deletion of one extension.
 * Each runs on the io scheduler and delivers its result on the Android main thread. Every
 * subscription's Disposable goes into one CompositeDisposable, which onDestroy clears before
 * dropping the view. List results and list failures both end in view.showExtensions, with an empty
 * list sent on failure. The bonus-group response is reduced to a min and a max entry, kept in
 * fields that getMinBonus and getMaxBonus read back later.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.extension;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.LotteryBase;
import com.cp99.tz01.lottery.entity.agent.AgentExpandResult;
import com.cp99.tz01.lottery.entity.agent.BonusGroupEntity;
import com.cp99.tz01.lottery.entity.agent.ExtensionEntity;
import com.cp99.tz01.lottery.entity.request.ExpandQuery;
import com.cp99.tz01.lottery.entity.request.UserExpandListRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AgentExtensionPresenterImpl implements AgentExtensionContract.AgentExtensionPresenter {
    private final Context context;
    private AgentExtensionContract.AgentExtensionView view;
    /**
     * Collects every request subscription so onDestroy can cancel them all in one call.
     */
    private CompositeDisposable disposables;
    /**
     * Set only by a bonus-group response with at least two entries. It stays null until then, and
     * a later response that is too short leaves the earlier value in place.
     */
    private BonusGroupEntity minBonusGroup;
    private BonusGroupEntity maxBonusGroup;

    public AgentExtensionPresenterImpl(Context context, AgentExtensionContract.AgentExtensionView view) {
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
        // Clearing disposes pending requests before the view is set to null below. Unlike dispose,
        // clear leaves the container usable.
        disposables.clear();
        view = null;
    }

    /**
     * Requests one page of extensions. page and pageSize go straight into the request's current
     * and size fields with no range check. forLoadMore is passed through unchanged to the view on
     * success and on failure.
     */
    @Override
    public void loadExtensions(int page, int pageSize, final boolean forLoadMore) {
        UserExpandListRequest requestParams = new UserExpandListRequest();
        requestParams.setCurrent(page);
        requestParams.setSize(pageSize);

        ApiManager.getInstance().getApiService()
                .queryUserExpandList(RequestHeaders.buildSignedHeaders(context), requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        onExpandResult((AgentExpandResult) o);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleError(String errorMsg) {
                        // A null or empty message falls back to the generic network-error string;
                        // otherwise the server's own text is shown.
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(errorMsg, context);
                        }
                        // Even on failure the view gets a showExtensions call, with an empty list,
                        // so the load still reports back.
                        showEmptyList(forLoadMore);
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    public void onExpandResult(AgentExpandResult result) {
                        // A null body is handled like an error: a no-data toast, then an empty
                        // list. A non-null result passes its expand list through as is, and that
                        // list is not checked for null.
                        if (result != null) {
                            showExpandList(result.getExpandList(), forLoadMore);
                        } else {
                            ToastUtils.showCenteredResource(R.string.no_data_respond, context);
                            showEmptyList(forLoadMore);
                        }
                    }
                });
    }

    private void showExpandList(List<ExtensionEntity> data, boolean forLoadMore) {
        view.showExtensions(data, forLoadMore);
    }

    private void showEmptyList(boolean forLoadMore) {
        // A new empty list is built on every call rather than a shared one being reused.
        view.showExtensions(new ArrayList<ExtensionEntity>(), forLoadMore);
    }

    /**
     * Fetches the agent's bonus groups and keeps only the two ends of the list. Nothing is sent to
     * the view; callers read the result later through getMinBonus and getMaxBonus.
     */
    @Override
    public void loadBonusRange() {
        ApiManager.getInstance().getApiService()
                .queryAgentBonusGroup(RequestHeaders.buildSignedHeaders(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        handleBonusGroups((List<BonusGroupEntity>) o);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleError(String errorMsg) {
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(errorMsg, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    public void handleBonusGroups(List<BonusGroupEntity> data) {
                        // Two or more groups are required. An empty, null or single-entry list
                        // only shows the empty toast.
                        if (data != null && data.size() > 1) {
                            // the group with the higher rebate is the maximum
                            if (data.get(0).getRebate() > data.get(data.size() - 1).getRebate()) {
                                // Only the first and last entries are compared, so middle entries
                                // never count. With rebates 0.08, 0.05, 0.02 the first is larger
                                // and becomes the maximum. With 0.02, 0.05, 0.08, or with equal
                                // ends, the else branch makes the last entry the maximum.
                                maxBonusGroup = data.get(0);
                                minBonusGroup = data.get(data.size() - 1);
                            } else {
                                maxBonusGroup = data.get(data.size() - 1);
                                minBonusGroup = data.get(0);
                            }
                        } else {
                            ToastUtils.showCenteredResource(R.string.agent_manage_add_user_empty, context);
                        }
                    }
                });
    }

    /**
     * Returns null until loadBonusRange has succeeded with at least two groups.
     */
    @Override
    public BonusGroupEntity getMaxBonus() {
        return maxBonusGroup;
    }

    @Override
    public BonusGroupEntity getMinBonus() {
        return minBonusGroup;
    }

    /**
     * Deletes one extension by its id. On error only a toast is shown, and the list is left as it
     * was.
     */
    @Override
    public void deleteExtension(String expandId) {
        ExpandQuery requestParams = new ExpandQuery();
        requestParams.setExpandId(expandId);
        ApiManager.getInstance().getApiService()
                .deleteExpand(RequestHeaders.buildSignedHeaders(context), requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        onDeleteSuccess((LotteryBase)o);
                    }

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleError(String errorMsg) {
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showCentered(errorMsg, context);
                        }
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    public void onDeleteSuccess(LotteryBase data) {
                        // The response payload is not inspected. Any success makes the view reload
                        // the list instead of removing the row locally.
                        view.refreshList();
                    }
                });
    }
}
