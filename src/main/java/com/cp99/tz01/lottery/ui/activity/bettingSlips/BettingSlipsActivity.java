/*
 * Shows the bet slips from the betting screen and keeps them in one list that the adapter, the
 * total and the result Intent read. onCreate picks one of three adapters by lottery code, loads
 * the betting page into a WebView and gives the presenter the odds, layout rows, format, first
 * slip and period record. A random pick is a round trip: randomBalls runs in the page, the page
 * calls selectBalls, buildSlip takes the pick, and bettingAmount asks the page for the count that
 * setBetCount delivers. Back and add return the edited list with RESULT_CANCELED; a submit or a
 * placed tracking order finishes with RESULT_OK.
 */
package com.cp99.tz01.lottery.ui.activity.bettingSlips;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.BettingSlipsAdapter;
import com.cp99.tz01.lottery.adapter.BettingSlipsLiuheAdapter;
import com.cp99.tz01.lottery.adapter.BettingSlipsPcddAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.betting.BetLayoutRateEntity;
import com.cp99.tz01.lottery.entity.betting.BetLayoutRowEntity;
import com.cp99.tz01.lottery.entity.betting.BettingSlipsEntity;
import com.cp99.tz01.lottery.entity.betting.LotteryRecordEntity;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.ui.activity.betting.BettingActivity;
import com.cp99.tz01.lottery.ui.activity.tracking.IntelligentTrackingActivity;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.util.ArrayList;

/**
 * 投注单界面：列出投注界面交来的投注单，可删除、机选追加一注、清空，显示合计与余额，
 * 提交投注或转到智能追号。返回时把删改后的投注单交回投注界面。
 */
public class BettingSlipsActivity extends BaseActivity implements BettingSlipsContract.View2 {

    /**
     * Request code for the intelligent tracking screen; onActivityResult treats only RESULT_OK
     * under this code as a placed order.
     */
    private static final int REQUEST_TRACKING = 201;

    @BindView(R.id.text_betting_slips_period_end)
    TextView periodEndText;
    @BindView(R.id.text_betting_slips_countdown)
    CountdownView countdownView;
    @BindView(R.id.layout_betting_slips_random)
    View randomLayout;
    @BindView(R.id.recycler_betting_slips)
    RecyclerView slipsRecycler;
    @BindView(R.id.text_betting_slips_total)
    TextView totalText;
    @BindView(R.id.text_betting_slips_balance)
    TextView balanceText;
    @BindView(R.id.webview_betting_slips)
    WebView bettingWebView;

    private BettingSlipsContract.Presenter presenter;
    private String lotteryId;
    private String lotteryCode;
    /**
     * Passed unchanged into the page's randomBalls call; when it is empty the random button is
     * hidden.
     */
    private String balls;
    /**
     * The single list the screen edits, never null after onCreate; the same object goes into the
     * result Intent and the tracking bundle.
     */
    private ArrayList<BettingSlipsEntity> slips;
    /**
     * One of three slip adapters, chosen by lottery code in onCreate, all sharing the same delete
     * listener.
     */
    private BaseRecyclerAdapter adapter;
    /**
     * True between onResume and onPause; showCountdown toasts a period change only while it is
     * set.
     */
    private boolean resumed;
    /**
     * Set by onRecordLoaded; until then onResume does not refetch the period even if the countdown
     * reads zero.
     */
    private boolean recordLoaded;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting_slips);

        Intent intent = getIntent();
        lotteryId = intent.getStringExtra("id");
        lotteryCode = intent.getStringExtra("code");
        balls = intent.getStringExtra("balls");
        // A missing extra yields null, so it is replaced by an empty list; every later size check
        // and get(0) relies on that.
        slips = intent.getParcelableArrayListExtra("data");
        if (slips == null) {
            slips = new ArrayList<>();
        }
        ArrayList<BetLayoutRateEntity> odds = intent.getParcelableArrayListExtra("odds");
        ArrayList<BetLayoutRowEntity> rows = intent.getParcelableArrayListExtra("rows");
        LotteryRecordEntity record = intent.getParcelableExtra("record");
        // 有位置选择的玩法，机选的号码与号码行对不上，不提供机选
        ViewUtils.setVisibleOrGone(randomLayout, intent.getBooleanExtra("random", true) && !TextUtils.isEmpty(balls));

        // The position is used directly as an index into slips, since the adapter is fed that same
        // list; after removal the adapter and the total are refreshed.
        OnItemClickListener deleteListener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                slips.remove(position);
                adapter.setData(slips);
                presenter.calculateTotal(slips);
            }
        };
        // BettingHelper.isSixHc codes and isPcdd codes get their own adapters; every other code
        // uses BettingSlipsAdapter.
        if (BettingHelper.isSixHc(lotteryCode)) {
            BettingSlipsLiuheAdapter liuheAdapter = new BettingSlipsLiuheAdapter();
            liuheAdapter.setListener(deleteListener);
            adapter = liuheAdapter;
        } else if (BettingHelper.isPcdd(lotteryCode)) {
            BettingSlipsPcddAdapter pcddAdapter = new BettingSlipsPcddAdapter();
            pcddAdapter.setListener(deleteListener);
            adapter = pcddAdapter;
        } else {
            BettingSlipsAdapter slipsAdapter = new BettingSlipsAdapter();
            slipsAdapter.setListener(deleteListener);
            adapter = slipsAdapter;
        }
        adapter.setData(slips);
        slipsRecycler.setHasFixedSize(true);
        slipsRecycler.setItemAnimator(new DefaultItemAnimator());
        slipsRecycler.setLayoutManager(new LinearLayoutManager(this));
        slipsRecycler.setAdapter(adapter);

        // Script must be on for the calls into the page (setPlayId, randomBalls, bettingAmount)
        // and for the page's callbacks.
        bettingWebView.getSettings().setJavaScriptEnabled(true);
        bettingWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Sends the play id again once the page has loaded, because the call made right
                // after loadUrl can reach the page before it is ready.
                sendPlayId();
            }
        });
        // Exposes SlipsJsInterface under the name the betting screen also uses, so the shared page
        // can call selectBalls and setBetCount.
        bettingWebView.addJavascriptInterface(new SlipsJsInterface(), BettingActivity.JS_INTERFACE);
        bettingWebView.loadUrl(BettingActivity.BETTING_PAGE);
        sendPlayId();

        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // When the period runs out, reloads one record with no progress and isTimer true,
                // the flag showCountdown checks before toasting.
                presenter.loadLotteryRecord(lotteryId, 1, false, true);
            }
        });

        // The presenter is created after the WebView starts loading, which is why the page
        // callbacks check it for null.
        presenter = new BettingSlipsPresenter(this, this);
        presenter.onRestoreState(savedInstanceState);
        presenter.setOddsList(odds);
        presenter.setLayoutRows(rows);
        presenter.setLayoutType(intent.getStringExtra("format"));
        // The first slip is the template random slips copy from; with an empty list the random
        // button does nothing in onClick.
        if (slips.size() > 0) {
            presenter.setBettingSlip(slips.get(0));
        }
        presenter.calculateTotal(slips);
        presenter.showBalance();
        presenter.setLotteryRecord(record);
    }

    /** 投注页面按玩法计算机选号码的注数 */
    private void sendPlayId() {
        // Nothing is sent for an empty list. Example: a first slip with play id 12 runs
        // setPlayId('12') in the page.
        if (slips.size() > 0) {
            bettingWebView.loadUrl("javascript:setPlayId('" + slips.get(0).getLotteryPlayId() + "')");
        }
    }

    /**
     * 内嵌投注页面的回调：机选号码先生成一张投注单，再由页面算出它的注数。
     */
    public class SlipsJsInterface {
        /**
         * Called from the page on a non-UI thread, so the work is posted with runOnUiThread.
         */
        @JavascriptInterface
        public void selectBalls(final String pick) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty pick is ignored; otherwise the slip is built and the same pick is
                    // passed to bettingAmount with an empty first argument.
                    if (presenter != null && !TextUtils.isEmpty(pick)) {
                        presenter.buildSlip(pick);
                        bettingWebView.loadUrl("javascript:bettingAmount('','" + pick + "')");
                    }
                }
            });
        }

        @JavascriptInterface
        public void setBetCount(final int count) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null) {
                        // Forwards the count the page computed for the last random pick.
                        presenter.updateBetCount(count);
                    }
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the possible reload below so a toast from that reload can show.
        resumed = true;
        // 暂停时倒计时走完不会触发结束事件，回来时补取当前期
        if (recordLoaded && countdownView.getRemainTime() == 0L) {
            presenter.loadLotteryRecord(lotteryId, 1, false, true);
        }
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        // The presenter is paused before resumed is cleared and before the superclass call.
        presenter.onPause();
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its end listener cannot call loadLotteryRecord after the
        // presenter is detached.
        countdownView.stop();
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is not passed to the superclass; finishing through returnSlips makes sure the
        // edited list reaches the caller.
        returnSlips();
    }

    /** 把删改后的投注单交回投注界面 */
    private void returnSlips() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("data", slips);
        // RESULT_CANCELED means nothing was placed, while the data extra still carries the edited
        // list, which may be empty.
        setResult(RESULT_CANCELED, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result from tracking leaves the slips as they are.
        if (requestCode == REQUEST_TRACKING && resultCode == RESULT_OK) {
            // 追号已下单
            onBettingSubmitted();
        }
    }

    @OnClick({R.id.back_betting_slips, R.id.layout_betting_slips_add, R.id.layout_betting_slips_random,
            R.id.layout_betting_slips_clear, R.id.layout_betting_slips_tracking, R.id.layout_betting_slips_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_betting_slips:
            // Both back and add hand the current list back to the betting screen.
            case R.id.layout_betting_slips_add:
                returnSlips();
                break;
            case R.id.layout_betting_slips_random:
                // Random needs a template slip, so it does nothing on an empty list; balls is sent
                // inside single quotes unchanged.
                if (slips.size() > 0) {
                    bettingWebView.loadUrl("javascript:randomBalls('" + balls + "')");
                }
                break;
            case R.id.layout_betting_slips_clear:
                slips.clear();
                adapter.setData(slips);
                presenter.calculateTotal(slips);
                break;
            case R.id.layout_betting_slips_tracking:
                // Tracking refuses an empty list with a toast; break leaves the switch without
                // opening the screen.
                if (slips.size() == 0) {
                    ToastUtils.showCenteredResource(R.string.betting_no_selected_number, this);
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", lotteryId);
                // Total, bet count and record come from the presenter's latest calculation and
                // load.
                bundle.putDouble("value", presenter.getTotalAmount());
                bundle.putInt("count", presenter.getBetCount());
                bundle.putParcelableArrayList("data", slips);
                bundle.putParcelable("record", presenter.getLotteryRecord());
                openActivityForResult(IntelligentTrackingActivity.class, REQUEST_TRACKING, bundle);
                break;
            case R.id.layout_betting_slips_submit:
                // Submit also refuses an empty list before the presenter sends anything.
                if (slips.size() == 0) {
                    ToastUtils.showCenteredResource(R.string.betting_no_selected_number, this);
                    break;
                }
                presenter.submitBetting(slips);
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- BettingSlipsContract.View2

    @Override
    public void showBettingSlip(BettingSlipsEntity slip) {
        // A null slip is dropped. New slips go to the top and the list scrolls there, then the
        // total is recalculated.
        if (slip == null) {
            return;
        }
        slips.add(0, slip);
        adapter.setData(slips);
        slipsRecycler.scrollToPosition(0);
        presenter.calculateTotal(slips);
    }

    @Override
    public void showTotalTip(SpannableStringBuilder tip) {
        totalText.setText(tip);
    }

    @Override
    public void onBettingSubmitted() {
        // RESULT_OK without data tells the betting screen the slips were placed, so it gets no
        // list back.
        presenter.onSubmitFinished();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRecordLoaded() {
        recordLoaded = true;
    }

    @Override
    public void showCountdown(String periodNo, long remainTime, boolean isTimer) {
        periodEndText.setText(String.format(getString(R.string.intelligent_period_end), periodNo));
        // The countdown restarts on every call; its end fires the reload set up in onCreate.
        countdownView.start(remainTime);
        // The period-change toast appears only for timer-driven loads and only while the screen is
        // resumed.
        if (isTimer && resumed) {
            ToastUtils.showWithDuration(String.format(getString(R.string.betting_period_change_toast), periodNo),
                    Toast.LENGTH_LONG, this);
        }
    }

    @Override
    public String getLotteryId() {
        return lotteryId;
    }

    @Override
    public void showBalance(String balance, SpannableStringBuilder text) {
        // Only the formatted text is shown; the raw balance string is not used here.
        balanceText.setText(text);
    }
}
