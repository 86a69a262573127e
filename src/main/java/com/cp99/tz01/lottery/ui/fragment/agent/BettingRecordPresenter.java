/*
 * Fetches one page of an agent's betting records from the API for a filter and hands the list to
 * the view. request builds a query from the filter, sends it with signed headers on an IO thread
 * and delivers the reply on the main thread. A missing body, a missing list or an error reaches
 * the view as an empty list with the same isLoadMore flag, so the view can clear its loading state
 * after a failure too. Subscriptions collect in one container, which onDestroy clears while also
 * dropping the view.
 */
package com.cp99.tz01.lottery.ui.fragment.agent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.agent.AgentBettingInfo;
import com.cp99.tz01.lottery.entity.betting2.BettingItem;
import com.cp99.tz01.lottery.entity.request.UserBettingPageQuery;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BettingRecordPresenter implements BettingRecordContract.Presenter {
	private final Context context;
	private BettingRecordContract.View2 view;
	
	/**
	 * Holds each request's subscription, added as the request starts, so onDestroy can dispose the
	 * pending ones.
	 */
	private CompositeDisposable subscriptions;
	
	
	public BettingRecordPresenter(Context context, BettingRecordContract.View2 view) {
		this.context = context;
		this.view = view;
		
		subscriptions = new CompositeDisposable();
	}

	/**
	 * Of the lifecycle hooks only onDestroy does work; the others are empty.
	 */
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
		subscriptions.clear();
		
		view = null;
	}

	@Override
	public void request(String type, String startTime, String endTime, String lotteryId, String userCode, int page, int row, final boolean isLoadMore) {
		UserBettingPageQuery query = new UserBettingPageQuery();
		// type is sent as the status filter.
		query.setStatus(type);
		query.setCurrent(page);
		query.setSize(row);
		query.setLtBuyTime(endTime);
		query.setGtBuyTime(startTime);
		query.setLotteryId(lotteryId);
		query.setUserCode(userCode);

		ApiManager.getInstance().getApiService()
        .queryAgentBettingList(RequestHeaders.buildSignedHeaders(context), query)
        .subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver(context) {
			@Override
			public void onHandleSuccess(Object data) {
				AgentBettingInfo result = (AgentBettingInfo) data;
				handleResult(result);
			}
		
			@Override
			public void onHandleSubscribe(Disposable d) {
				subscriptions.add(d);
			}
			
			@Override
			public void onHandleError(String message) {
				if (TextUtils.isEmpty(message)) {
					// An empty message falls back to the generic network-error text.
					ToastUtils.showCenteredResource(R.string.network_error, context);
				} else {
					ToastUtils.showCentered(message, context);
				}
				
				// Followed by an empty list so the fragment clears the flag for this kind of
				// request.
				deliverEmpty(isLoadMore);
			}
			
			@Override
			public void onHandleComplete() {

			}
			
			public void handleResult(AgentBettingInfo data) {
				// A null body or a null list is treated like zero rows.
				if (data == null || data.getBettingInfoList() == null) {
					deliverEmpty(isLoadMore);
				} else {
          deliverRecords(data.getBettingInfoList(), isLoadMore);
				}
			}
		});
	}

	private void deliverRecords(List<BettingItem> list, boolean isLoadMore) {
		view.showRecords(list, isLoadMore);
	}

	private void deliverEmpty(boolean isLoadMore) {
		view.showRecords(new ArrayList<>(), isLoadMore);
	}

}
