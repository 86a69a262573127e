/*
 * Fetches a lottery's details and one page of its draw history from the API on an IO thread, then
 * hands the result to the view on the main thread. loadLotteryPage reports every outcome to the
 * view. A response without a lottery, or an error, becomes an empty LotteryDetail with null rows,
 * and an error also shows a toast first. loadLotteryPageSilently drops empty results and ignores
 * errors, so the view changes only when real data arrives. Every subscription joins a
 * CompositeDisposable that onDestroy clears.
 */
package com.cp99.tz01.lottery.ui.activity.lottery;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.betting.BetPrizeHistory;
import com.cp99.tz01.lottery.entity.lottery.LotteryDetail;
import com.cp99.tz01.lottery.entity.lottery.LotteryPrizeDetail;
import com.cp99.tz01.lottery.entity.request.LotteryPageRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LotteryItemPresenterImpl implements LotteryItemContract.LotteryItemPresenter {

	private final Context context;

	/**
	 * Set to null in onDestroy; the deliver methods call it without a check.
	 */
	private LotteryItemContract.LotteryItemView view;

	private CompositeDisposable disposables;

	public LotteryItemPresenterImpl(Context context, LotteryItemContract.LotteryItemView view) {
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
		// Cancels pending requests before the view is dropped, so no callback reaches a null view.
		disposables.clear();
		view = null;
	}

	@Override
	public void loadLotteryPage(String lotteryId, int pageNum, int pageSize, final boolean isLoadMore) {
		LotteryPageRequest requestBody = new LotteryPageRequest();
		requestBody.setLotteryId(lotteryId);
		requestBody.setPageNum(pageNum);
		requestBody.setPageSize(pageSize);
		// The headers are built from the context for each request.
		ApiManager.getInstance().getApiService().queryPrizeHistoryList(RequestHeaders.buildHeaders(context), requestBody)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<LotteryPrizeDetail>(context) {
					@Override
					public void onHandleSuccess(LotteryPrizeDetail lotteryPrizeDetail) {
						handleResult(lotteryPrizeDetail);
					}

					@Override
					public void onHandleSubscribe(Disposable d) {
						// Recorded so that onDestroy can cancel the request.
						disposables.add(d);
					}

					// Example: a response with a lottery but no history list still reaches
					// showLottery, with null rows, and the view clears its list.
					public void handleResult(LotteryPrizeDetail lotteryPrizeDetail) {
						if (lotteryPrizeDetail == null || lotteryPrizeDetail.getLottery() == null)
							deliverEmpty(isLoadMore);
						else
							deliverLottery(lotteryPrizeDetail.getLottery(), lotteryPrizeDetail.getPrizeHistoryList(), isLoadMore);
					}

					@Override
					public void onHandleError(String errorMessage) {
						if (TextUtils.isEmpty(errorMessage))
							ToastUtils.showCenteredResource(R.string.network_error, context);
						else
							ToastUtils.showCentered(errorMessage, context);
						// Runs after the toast so the view still clears its refreshing and loading
						// guards on failure.
						deliverEmpty(isLoadMore);
					}

					@Override
					public void onHandleComplete() {

					}
				});
	}

	private void deliverLottery(LotteryDetail lotteryDetail, List<BetPrizeHistory> betPrizeHistories, boolean appendMode) {
		view.showLottery(lotteryDetail, betPrizeHistories, appendMode);
	}

	private void deliverEmpty(boolean appendMode) {
		// A new, blank detail stands for "nothing loaded", so showLottery can run without a null
		// check.
		view.showLottery(new LotteryDetail(), null, appendMode);
	}

	@Override
	public void loadLotteryPageSilently(String lotteryId, int pageNum, int pageSize, final boolean isLoadMore) {
		LotteryPageRequest requestBody = new LotteryPageRequest();
		requestBody.setLotteryId(lotteryId);
		requestBody.setPageNum(pageNum);
		requestBody.setPageSize(pageSize);
		ApiManager.getInstance().getApiService().queryPrizeHistoryList(RequestHeaders.buildHeaders(context), requestBody)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<LotteryPrizeDetail>(context, false, false) {
					@Override
					public void onHandleSuccess(LotteryPrizeDetail lotteryPrizeDetail) {
						handleResult(lotteryPrizeDetail);
					}

					@Override
					public void onHandleSubscribe(Disposable d) {
						disposables.add(d);
					}

					public void handleResult(LotteryPrizeDetail lotteryPrizeDetail) {
						// Returns without telling the view, so the rows on screen stay as they
						// were.
						if (lotteryPrizeDetail == null || lotteryPrizeDetail.getLottery() == null)
							return;
						deliverLottery(lotteryPrizeDetail.getLottery(), lotteryPrizeDetail.getPrizeHistoryList(), isLoadMore);
					}

					// Errors are swallowed here: no toast is shown and the view is left untouched.
					@Override
					public void onHandleError(String errorMessage) {

					}

					@Override
					public void onHandleComplete() {

					}
				});
	}
}
