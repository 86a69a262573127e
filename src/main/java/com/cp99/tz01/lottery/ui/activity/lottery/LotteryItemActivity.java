/*
 * Shows one lottery's header and a paged list of its past draw results, 20 rows per page, with
 * pull-to-refresh, scroll-to-load-more and buttons for the trend, betting and official pages. The
 * activity asks its presenter for a page, and the presenter answers through showLottery.
 * showLottery clears the refreshing and loadingMore guards, updates the header, and either
 * replaces or appends rows. pageNum, noMoreData and the two guards are shared by the request
 * methods and showLottery, so a guard stays set until a response arrives. An EventBus record
 * carrying this lottery's id triggers a quiet reload of page one.
 */
package com.cp99.tz01.lottery.ui.activity.lottery;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.LotteryHistoryAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.betting.BetPrizeHistory;
import com.cp99.tz01.lottery.entity.lottery.LotteryDetail;
import com.cp99.tz01.lottery.listener.RecyclerScrollListener;
import com.cp99.tz01.lottery.model.Record;
import com.cp99.tz01.lottery.ui.activity.betting.BettingActivity;
import com.cp99.tz01.lottery.ui.activity.trend.TrendActivity;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.ImageUtils;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryItemActivity extends BaseActivity implements LotteryItemContract.LotteryItemView {

	@BindView(R.id.text_lottery_item_title) TextView titleText;
	@BindView(R.id.image_lottery_item_icon) ImageView iconImage;
	@BindView(R.id.text_lottery_item_name) TextView nameText;
	@BindView(R.id.text_lottery_item_official) TextView officialText;
	@BindView(R.id.text_lottery_item_time) TextView timeText;
	@BindView(R.id.srl_lottery_item) SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.recycler_lottery_item) RecyclerView mRecyclerView;
	@BindView(R.id.layout_lottery_go_bet) RelativeLayout goBetLayout;

	private LotteryHistoryAdapter adapter;
	private LoadMoreAdapter loadMoreAdapter;

	/**
	 * Read from the intent extras in onCreate and passed to the presenter and to the trend and
	 * betting screens.
	 */
	private String lotteryId;
	private String lotteryCode;
	/**
	 * Both are filled only by showLottery, so they stay null until the first response arrives.
	 */
	private String officialUrl;
	private String iconUrl;

	/**
	 * Server status copied from the last response; "0" makes the bet button grey and shows a
	 * maintenance toast instead of opening betting.
	 */
	private String lotteryStatus;

	/**
	 * 1-based number of the last page requested. loadNextPage raises it before asking, and
	 * showLottery lowers it again when an appended page comes back short.
	 */
	private int pageNum = 1;
	/**
	 * Set while a request is in flight so a second pull or scroll cannot start another;
	 * showLottery clears both.
	 */
	private boolean refreshing = false;
	private boolean loadingMore = false;
	/**
	 * Set once a page returns fewer than 20 rows; a refresh clears it.
	 */
	private boolean noMoreData = false;

	private LotteryItemContract.LotteryItemPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottery_item);
		// The presenter must exist before loadFirstPage, which sends the first request through it.
		presenter = new LotteryItemPresenterImpl(this, this);
		presenter.onCreate(savedInstanceState);

		// The title extra is optional; when it is empty, the layout's own title text stays.
		String lotteryTitle = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(lotteryTitle))
			titleText.setText(lotteryTitle);

		lotteryId = getIntent().getStringExtra("id");
		lotteryCode = getIntent().getStringExtra("code");

		// Requests page 1 without setting refreshing, so a pull-to-refresh during this first load
		// still sends its own request.
		loadFirstPage();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		presenter.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.onResume();
	}

	@Override
	public void onPause() {
		// The presenter is notified before super on the way down, the reverse of the order used on
		// the way up.
		presenter.onPause();
		super.onPause();
	}

	@Override
	public void onStop() {
		presenter.onStop();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Clears pending requests and drops the view link before the EventBus registration made in
		// onCreate is released.
		presenter.onDestroy();
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void loadFirstPage() {
		pageNum = 1;
		// Builds the adapters and listeners each time it is called, so the adapter is fresh before
		// the first response can reach showLottery.
		initViews();
		presenter.loadLotteryPage(lotteryId, pageNum, 20, false);
	}

	private void initViews() {
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (!refreshing)
					refreshLotteryPage();
			}
		});
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new LotteryHistoryAdapter();
		// Wraps the history adapter so a load_more_item footer row can be shown under the rows.
		loadMoreAdapter = new LoadMoreAdapter(R.layout.load_more_item, adapter);
		mRecyclerView.setAdapter(loadMoreAdapter);
		mRecyclerView.addItemDecoration(new com.divider.decoration.DividerDecoration.Builder(this)
				.colorResId(R.color.white_eeeeee)
				.sizeResId(R.dimen.line_recycler_devieder)
				.marginResId(R.dimen.recycler_devider_margin_12dp, R.dimen.recycler_devider_margin_12dp)
				.build());
		// Fires when the list is scrolled near its end; loadNextPage also checks noMoreData before
		// asking.
		mRecyclerView.addOnScrollListener(new RecyclerScrollListener() {
			@Override
			public void onLoadMore() {
				if (!loadingMore)
					loadNextPage();
			}
		});
	}

	/**
	 * Resets pageNum to 1 and clears noMoreData so paging can start again, and requests with
	 * append off so the rows are replaced.
	 */
	private void refreshLotteryPage() {
		if (!refreshing) {
			pageNum = 1;
			noMoreData = false;
			refreshing = true;
			presenter.loadLotteryPage(lotteryId, pageNum, 20, false);
		}
	}

	/**
	 * Example: after a full first page of 20 rows, pageNum becomes 2 and page 2 is appended. The
	 * footer shows only if rows are already listed.
	 */
	private void loadNextPage() {
		if (!loadingMore && !noMoreData) {
			loadingMore = true;
			++pageNum;
			presenter.loadLotteryPage(lotteryId, pageNum, 20, true);
			loadMoreAdapter.setLoadMoreVisible(adapter.getItemCount() > 0);
		}
	}

	@OnClick({R.id.text_lottery_item_trend, R.id.back_lottery_item, R.id.text_lottery_item_official, R.id.text_lottery_item_name, R.id.layout_lottery_go_bet})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_lottery_item:
				finish();
				break;
			case R.id.text_lottery_item_trend:
				Bundle trendParams = new Bundle();
				trendParams.putString("title", getIntent().getStringExtra("title"));
				trendParams.putString("id", lotteryId);
				openActivity(TrendActivity.class, trendParams);
				break;
			case R.id.text_lottery_item_official:
				if (!TextUtils.isEmpty(officialUrl)) {
					AppUtils.openUrl(LotteryItemActivity.this, officialUrl);
				}
				break;
			case R.id.layout_lottery_go_bet:
				// Status "0" blocks betting; any other value, including null before the first
				// response, opens the betting screen.
				if ("0".equals(lotteryStatus)) {
					ToastUtils.showCenteredResource(R.string.betting_maintain, getBaseContext());
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("id", lotteryId);
					bundle.putString("code", lotteryCode);
					// The icon is passed only once a response has supplied it.
					if (!TextUtils.isEmpty(iconUrl))
						bundle.putString("pic", iconUrl);
					openActivity(BettingActivity.class, bundle);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void showLottery(LotteryDetail lotteryDetail, List<BetPrizeHistory> betPrizeHistories, boolean appendMode) {
		refreshing = false;
		loadingMore = false;
		mSwipeRefreshLayout.setRefreshing(false);
		iconUrl = lotteryDetail.getLotteryIcon();
		ImageUtils.loadCircleImage(iconImage, lotteryDetail.getLotteryIcon(), R.color.transparent, this);
		nameText.setText(lotteryDetail.getLotteryName());
		timeText.setText(lotteryDetail.getPeriodNo());
		lotteryStatus = lotteryDetail.getStatus();

		// The official link is shown only when selfFlag is "0" and a URL is present. Otherwise it
		// is hidden, and any earlier officialUrl is kept but cannot be clicked.
		if ("0".equals(lotteryDetail.getSelfFlag())
				&& !TextUtils.isEmpty(lotteryDetail.getOfficialUrl())) {
			ViewUtils.setVisibleOrGone(officialText, true);
			officialUrl = lotteryDetail.getOfficialUrl();
		} else {
			ViewUtils.setVisibleOrGone(officialText, false);
		}

		// The codes are compared ignoring case. "pcdd" turns on sum mode and "6hc" turns on ball
		// mode; every other code turns both off.
		if ("pcdd".equalsIgnoreCase(lotteryDetail.getCode())) {
			if (adapter != null)
				adapter.setSumMode(true);
		} else {
			if (adapter != null)
				adapter.setSumMode(false);
		}
		if ("6hc".equalsIgnoreCase(lotteryDetail.getCode())) {
			if (adapter != null)
				adapter.setBallMode(true);
		} else {
			if (adapter != null)
				adapter.setBallMode(false);
		}

		if ("0".equals(lotteryDetail.getStatus())) {
			goBetLayout.setBackgroundResource(R.drawable.shape_rectangle_e5e5e5);
		} else {
			goBetLayout.setBackgroundResource(R.drawable.shape_gradient_ff2c66_e12b2b);
		}

		// Hides the footer that loadNextPage showed, once the appended page has arrived.
		if (appendMode) {
			loadMoreAdapter.setLoadMoreVisible(false);
		}

		if (betPrizeHistories != null) {
			// A short page means there is nothing more to load
			if (betPrizeHistories.size() < 20) {
				// Example: an appended page 3 with 7 rows sets noMoreData and moves pageNum back
				// to 2. A short first or refreshed page only sets the flag.
				noMoreData = true;
				if (appendMode)
					--pageNum;
			}

			// The toast also appears when an appended page is empty.
			if (betPrizeHistories.size() == 0) {
				ToastUtils.showCenteredResource(R.string.no_data_respond, this);
			}
			if (adapter != null) {
				if (appendMode)
					adapter.addData(betPrizeHistories);
				else
					adapter.setData(betPrizeHistories);
			}
		} else {
			// Null rows come from a failed or empty response; the list is cleared even in append
			// mode.
			if (adapter != null)
				adapter.setData(new ArrayList<BetPrizeHistory>());
		}
	}

	// Silently reloads the first page when an event for this lottery arrives
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveLottery(Record record) {
		if (record == null)
			return;

		if (TextUtils.isEmpty(record.getImageUrl()))
			return;

		// Matches when the record's image URL field equals this lottery's id; records for other
		// lotteries are ignored.
		if (!record.getImageUrl().equals(lotteryId))
			return;

		// Leaves refreshing and noMoreData untouched; the response replaces the rows through
		// showLottery, and the quiet path gives no feedback on failure.
		pageNum = 1;
		presenter.loadLotteryPageSilently(lotteryId, pageNum, 20, false);
	}
}
