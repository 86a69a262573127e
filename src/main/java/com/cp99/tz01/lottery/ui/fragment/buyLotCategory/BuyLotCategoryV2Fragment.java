/*
 * Draws a two-column grid of lottery cards, each with a round icon, a name, interval text and a
 * live countdown to the next draw, and lets the user pull to refresh the grid through the
 * presenter. The presenter supplies the list, either from the fragment arguments or from a new
 * request, and calls back showLotteries and hideLoading. When a card's countdown ends, the
 * fragment asks for that lottery's latest record and retries network failures with a growing
 * delay. It then restarts the countdown from the new end time. The presenter holds the request
 * subscriptions and the fragment's own CompositeDisposable holds the one-second poll timers;
 * onDestroy clears both.
 */
package com.cp99.tz01.lottery.ui.fragment.buyLotCategory;

import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.betting.BetRecordListResult;
import com.cp99.tz01.lottery.entity.betting.BuyLotteryDetailEntity;
import com.cp99.tz01.lottery.entity.request.LotteryNumRequest;
import com.cp99.tz01.lottery.ui.activity.betting.BettingActivity;
import com.cp99.tz01.lottery.util.ImageUtils;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.HerticalSwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BuyLotCategoryV2Fragment extends BaseFragment implements BuyLotCategoryContract.View2 {

    /**
     * Holds only the one-second poll timers from handleRecords; the record requests themselves are
     * registered with the presenter.
     */
    private CompositeDisposable disposables;

    /**
     * Filled by the matching view binding and set back to null when it unbinds.
     */
    @BindView(R.id.srl_buy_lot_category)
    HerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_buy_lot_category_container)
    LinearLayout container;

    private BuyLotCategoryContract.Presenter presenter;
    /**
     * True from a pull-to-refresh until hideLoading, so further pulls during one request start no
     * second request.
     */
    private boolean refreshing = false;

    /**
     * Retry attempts per lottery id, with the map created on the first countdown end. onEnd seeds
     * an id with 0 only when it has no entry, so its count carries over to later draws of the same
     * lottery.
     */
    private Map<String, Integer> retryCounts;
    /**
     * retryDelay is shared by all cards and holds only the most recently computed wait in
     * milliseconds.
     */
    private final int retryLimit = 10;
    private int retryDelay = 0;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy_lot_category_v2, container, false);
    }

    @Override
    public void initView(View contentView) {
        // Relies on onCreate having built the presenter and handed it the arguments, so the first
        // render uses the passed-in list without a request.
        setupRefresh();
        presenter.loadLotteries();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();

        // The arguments under "type" and "data" are optional; without them the presenter keeps a
        // null type and list, and the first render shows no cards.
        presenter = new BuyLotCategoryPresenter(getContext(), this);
        if (getArguments() != null) {
            String type = getArguments().getString("type");
            presenter.setLotteryType(type);

            // Read as a parcelable list, so the entities arrive as they were put into the
            // arguments bundle.
            ArrayList<BuyLotteryDetailEntity> lotteryList = getArguments().getParcelableArrayList("data");
            presenter.setLotteryList(lotteryList);
        }
    }

    public void onEmpty() {

    }

    private void setupRefresh() {
        // 設置主體顏色
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(!refreshing) {
                    refreshing = true;
                    presenter.refresh();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        // The layout is null once the binding has unbound, so a late response changes nothing
        // then, and the refreshing flag also stays set.
        if (swipeRefreshLayout != null) {
            refreshing = false;
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLotteries(ArrayList<BuyLotteryDetailEntity> data) {
        // Rebuilds the grid from scratch on every call, so the old rows and their countdown views
        // are removed.
        container.removeAllViews();
        if (data != null && data.size() > 0) {
            // Takes two items per row. With five items, rows are built for indices 0–1 and 2–3; at
            // idx 4 there is no partner, so the last item becomes a row of its own in the left
            // column.
            for (int idx = 0; idx < data.size(); idx+=2) {
                if ((idx + 1) >= data.size()) {
                    container.addView(createRow(data.get(data.size() - 1), null));
                } else {
                    container.addView(createRow(data.get(idx), data.get(idx + 1)));
                }
            }
        }
    }

    /**
     * Both columns get width 0 and weight 1, so each takes half the row. When right is null its
     * column stays empty, and a lone last card still keeps half width.
     */
    private LinearLayout createRow(BuyLotteryDetailEntity left, BuyLotteryDetailEntity right) {
        LinearLayout row = new LinearLayout(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout col1 = new LinearLayout(getContext());
        LinearLayout.LayoutParams col1Params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        col1Params.weight = 1.0f;
        col1.setLayoutParams(col1Params);
        col1.setOrientation(LinearLayout.VERTICAL);
        if (left != null) {
            col1.addView(createLotteryCard(col1, left));
        }
        row.addView(col1);

        LinearLayout col2 = new LinearLayout(getContext());
        LinearLayout.LayoutParams col2Params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        col2Params.weight = 1.0f;
        col2.setLayoutParams(col2Params);
        col2.setOrientation(LinearLayout.VERTICAL);
        if (right != null) {
            col2.addView(createLotteryCard(col2, right));
        }
        row.addView(col2);

        return row;
    }

    private CardView createLotteryCard(LinearLayout container, final BuyLotteryDetailEntity data) {
        // Inflated against the column to get its layout params but not attached; the caller adds
        // the card.
        CardView card = (CardView) getActivity().getLayoutInflater().inflate(R.layout.fragment_buy_lot_category_cardview, container, false);

        // The remaining time is the next prize time minus the server time from the same entity, so
        // the countdown follows the server clock rather than the device clock.
        LinearLayout content = createLotteryItem(data.getLotteryId(), data.getLotteryIcon(), data.getLotteryName(), data.getPrizeIntervalDesc(), data.getNextPrizeTime() - data.getSysDate(), data.getStatus());
        card.addView(content);

        // On API 16 and up the card gets the theme's selectableItemBackground as its foreground
        // for touch feedback. The attribute is first resolved to a resource id, then read back as
        // a drawable, and the TypedArray is recycled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && getContext() != null) {
            card.setClickable(true);
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            int[] attrs = {android.R.attr.selectableItemBackground};
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(outValue.resourceId, attrs);
            card.setForeground(typedArray.getDrawable(0));
            typedArray.recycle();
        }

        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For status "0" the card shows the betting_maintain message instead of opening
                // BettingActivity; the same status grays the icon and the countdown colors.
                if ("0".equals(data.getStatus())) {
                    ToastUtils.showCenteredResource(R.string.betting_maintain, getContext());
                } else {
                    // BettingActivity receives the lottery id, icon and code under the keys id,
                    // pic and code.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getLotteryId());
                    bundle.putString("pic", data.getLotteryIcon());
                    bundle.putString("code", data.getCode());
                    openActivity(BettingActivity.class, bundle);
                }
            }
        });

        return card;
    }

    /**
     * endTime here is a remaining duration, not a timestamp; it is passed through to the countdown
     * unchanged.
     */
    private LinearLayout createLotteryItem(final String id, String pic, String name, String buyCount, long endTime, final String status) {
        LinearLayout container = new LinearLayout(getContext());
        LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParam.gravity = Gravity.CENTER_VERTICAL;
        container.setLayoutParams(contentParam);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setPadding(
            ViewUtils.dpToPxRounded(12.0f, getContext()),
            ViewUtils.dpToPxRounded(10.0f, getContext()),
            ViewUtils.dpToPxRounded(10.0f, getContext()),
            ViewUtils.dpToPxRounded(10.0f, getContext())
        );

        container.addView(createIcon(pic, status));
        container.addView(createInfo(id, name, buyCount, endTime, status));
        return container;
    }

    private ImageView createIcon(String pic, String status) {
        ImageView lotteryIcon = new ImageView(getContext());
        lotteryIcon.setLayoutParams(new LinearLayout.LayoutParams(
            ViewUtils.dpToPxRounded(45.0f, getContext()),
            ViewUtils.dpToPxRounded(45.0f, getContext())
        ));
        lotteryIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtils.loadCircleImage(lotteryIcon, pic, R.color.transparent, getContext());
        if ("0".equals(status)) ImageUtils.toGrayscale(lotteryIcon);

        return lotteryIcon;
    }

    private LinearLayout createInfo(final String id, String name, String buyCount, long endTime, final String status) {
        LinearLayout info = new LinearLayout(getContext());
        LinearLayout.LayoutParams infoParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoParam.setMargins(ViewUtils.dpToPxRounded(12.0f, getContext()), 0, 0, 0);
        info.setLayoutParams(infoParam);
        info.setOrientation(LinearLayout.VERTICAL);

        info.addView(createTitle(name));
        info.addView(createSubtitle(buyCount));
        info.addView(createCountdown(id, endTime, status));

        return info;
    }

    private TextView createTitle(String name) {
        TextView title = new TextView(getContext());
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(titleParam);
        title.setMaxLines(1);
        title.setTextColor(ContextCompat.getColor(getContext(), R.color.black_333333));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        title.setText(name);

        return title;
    }

    private TextView createSubtitle(String buyCount) {
        TextView subtitle = new TextView(getContext());
        LinearLayout.LayoutParams subtitleParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        subtitleParam.setMargins(0, ViewUtils.dpToPxRounded(2.0f, getContext()), 0, 0);
        subtitle.setLayoutParams(subtitleParam);
        subtitle.setMaxLines(1);
        subtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.black_a8a8a8));
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        subtitle.setText(buyCount);

        return subtitle;
    }

    private CountdownView createCountdown(final String id, long endTime, final String status) {
        final CountdownView countdown = new CountdownView(getContext());
        LinearLayout.LayoutParams countdownParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        countdownParam.setMargins(0, ViewUtils.dpToPxRounded(4.0f, getContext()), 0, 0);
        countdown.setLayoutParams(countdownParam);

        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        // Days are hidden but converted into hours, so the countdown shows hours, minutes and
        // seconds even for waits longer than a day.
        builder.setShowDay(false);
        builder.setShowHour(true);
        builder.setShowMillisecond(false);
        builder.setShowMinute(true);
        builder.setShowSecond(true);
        builder.setConvertDaysToHours(true);
        builder.setSuffixGravity(Gravity.CENTER);
        if ("0".equals(status)) {
            builder.setSuffixTextColor(ContextCompat.getColor(getContext(), R.color.black_a8a8a8));
        } else {
            builder.setSuffixTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
        builder.setSuffixTextSize(12.0f);
        if ("0".equals(status)) {
            builder.setTimeTextColor(ContextCompat.getColor(getContext(), R.color.black_a8a8a8));
        } else {
            builder.setTimeTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
        builder.setTimeTextSize(12.0f);
        countdown.dynamicShow(builder.build());

        countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // Makes sure the map and this id's entry exist before refreshCountdown runs,
                // because the retry handler unboxes retryCounts.get(id) and would fail on a
                // missing entry.
                if (retryCounts == null) {
                    retryCounts = new HashMap<>();
                }
                if (retryCounts.get(id) == null) {
                    retryCounts.put(id, 0);
                }

                refreshCountdown(id, countdown);
            }
        });

        countdown.start(endTime);

        return countdown;
    }

    private void refreshCountdown(final String id, final CountdownView countdown) {
        // Skips the request when the fragment has no context, as after it is detached, so that
        // countdown simply stays ended.
        if (getContext() != null) {
            LotteryNumRequest input = new LotteryNumRequest();
            input.setLotteryId(id);
            // Asks for a single record; only the first record in the reply is used.
            input.setNum(1);
            ApiManager.getInstance().getApiService()
                .queryLotteryRecordList(RequestHeaders.buildHeaders(getContext()), input)
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwable) throws Exception {
                        // Maps each upstream error either to a delayed signal, which resubscribes
                        // to the request, or to the same error, which ends the stream.
                        return throwable.flatMap((new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable t) throws Exception {
                                Logger.info(t.toString());
                                // Network errors are retried with a delay that grows per attempt
                                if (t instanceof IOException && retryCounts.get(id) < retryLimit) {
                                    retryCounts.put(id, retryCounts.get(id) + 1);
                                    // The delay is count×1000+1000 ms, so the first retry waits
                                    // 2000 ms and the tenth waits 11000 ms. Once the count reaches
                                    // 10, the next IOException goes to onHandleError like any
                                    // non-IO error does.
                                    retryDelay = (retryCounts.get(id) * 1000) + 1000;
                                    return Observable.just(1).delay(retryDelay, TimeUnit.MILLISECONDS);
                                } else {
                                    return Observable.error(t);
                                }
                            }
                        }));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(getContext(), false, false) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        handleRecords((BetRecordListResult) o);
                    }

                    @Override
                    public void onHandleComplete() {

                    }

                    @Override
                    public void onHandleError(String errorMsg) {

                    }

                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        // Registered with the presenter, so presenter.onDestroy cancels a pending
                        // record request.
                        presenter.addSubscription(d);
                    }

                    public void handleRecords(BetRecordListResult result) {
                        if (result != null && result.getRecordList() != null && result.getRecordList().size() > 0) {
                            // End time equal to server time means the new draw period has no end
                            // time yet, so it asks again a second later.
                            if (result.getRecordList().get(0).getEndTime() == result.getRecordList().get(0).getSysDate()) {
                                // The poll is kept in the fragment's own disposables. It calls
                                // refreshCountdown again with the same view until the record shows
                                // a different end time, and it leaves the retry count unchanged.
                                disposables.add(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long tick) {
                                                refreshCountdown(id, countdown);
                                            }
                                        }));
                            } else {
                                // Otherwise the same countdown view restarts with the new
                                // remaining time, and its end listener will trigger the next
                                // refresh.
                                long endTime = result.getRecordList().get(0).getEndTime() - result.getRecordList().get(0).getSysDate();
                                countdown.start(endTime);
                            }
                        }
                    }
                });
        }
    }

    @Override
    public void onDestroy() {
        // The poll timers are cleared first; then the presenter clears the request subscriptions
        // and drops its view reference before the base class tears down.
        disposables.clear();
        presenter.onDestroy();
        super.onDestroy();
    }

}
