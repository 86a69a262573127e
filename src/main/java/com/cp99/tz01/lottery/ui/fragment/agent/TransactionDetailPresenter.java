/*
 * Fetches one page of an agent's balance transactions from the API and passes the list to the
 * view. request fills a page query with the time range, the user code and an optional trade-type
 * filter. It sends the query with signed headers on an IO thread and handles the reply on the main
 * thread. Errors, a null body and a null list all reach the view as an empty list carrying the
 * request's isLoadMore value, letting the view clear its loading state. onDestroy clears the
 * subscriptions gathered as requests start and drops the view.
 */
package com.cp99.tz01.lottery.ui.fragment.agent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.agent.AgentBalanceDetail;
import com.cp99.tz01.lottery.entity.agent.AgentBalanceDetailResult;
import com.cp99.tz01.lottery.entity.request.AgentBalanceRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailPresenter implements TransactionDetailContract.Presenter {
	private final Context context;
	private TransactionDetailContract.View2 view;
	
	/**
	 * Each request's subscription is added here when the request starts.
	 */
	private CompositeDisposable subscriptions;
	
	
	public TransactionDetailPresenter(Context context, TransactionDetailContract.View2 view) {
		this.context = context;
		this.view = view;
		
		subscriptions = new CompositeDisposable();
	}

	/**
	 * Among the lifecycle hooks only onDestroy has a body.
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
	public void request(String type, String startTime, String endTime, String userCode, int page, int row, final boolean isLoadMore) {
		AgentBalanceRequest query = new AgentBalanceRequest();
		query.setCurrent(page);
		query.setSize(row);
		query.setStartTime(startTime);
		query.setEndTime(endTime);
		// A non-empty type becomes a one-element trade-type list; with a null or empty type no
		// list is set on the request.
		if (!TextUtils.isEmpty(type)) {
			List<String> array = new ArrayList<>();
			array.add(type);
			query.setTradeTypeArray(array);
		}
		query.setUserCode(userCode);

		ApiManager.getInstance().getApiService()
        .queryAgentBalanceDetailList(RequestHeaders.buildSignedHeaders(context), query)
        .subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver(context) {
					@Override
					public void onHandleSuccess(Object data) {
						AgentBalanceDetailResult result = (AgentBalanceDetailResult) data;
						handleResult(result);
					}
		
					@Override
					public void onHandleSubscribe(Disposable d) {
						subscriptions.add(d);
					}
					
					@Override
					public void onHandleError(String message) {
						if (TextUtils.isEmpty(message)) {
							// Without a message, the generic network-error text is shown.
							ToastUtils.showCenteredResource(R.string.network_error, context);
						} else {
							ToastUtils.showCentered(message, context);
						}
						
						// The empty list still goes out so the fragment clears its in-flight flag.
						deliverEmpty(isLoadMore);
					}
					
					@Override
					public void onHandleComplete() {

					}
					
					public void handleResult(AgentBalanceDetailResult data) {
						// Null data or a null list counts as zero rows.
						if (data == null || data.getBalanceDetailList() == null) {
							deliverEmpty(isLoadMore);
						} else {
							deliverTransactions(data.getBalanceDetailList(), isLoadMore);
						}
					}
				});
	}

	private void deliverTransactions(List<AgentBalanceDetail> list, boolean isLoadMore) {
		view.showTransactions(list, isLoadMore);
	}

	private void deliverEmpty(boolean isLoadMore) {
		view.showTransactions(new ArrayList<>(), isLoadMore);
	}

}
