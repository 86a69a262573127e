/*
 * The betting screen. The presenter loads the plays, the recent records and the prize history for
 * the lottery named by the "id" and "code" extras, and tells this view which ball layout to build.
 * The view forwards ball taps, quick-pick tools and option changes back to the presenter. An
 * embedded web page is told the current play through JavaScript and reports the bet count and
 * random picks back through a bridge, with each result moved to the main thread. In confirm mode
 * the bets go to the slips screen and the result comes back in onActivityResult. In simple mode
 * the unit price, multiple and tracking controls on this screen feed the presenter. Prize pushes
 * arrive over EventBus between onCreate and onDestroy.
 */
package com.cp99.tz01.lottery.ui.activity.betting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.BetPosBarAdapter;
import com.cp99.tz01.lottery.adapter.BettingBallAdapter;
import com.cp99.tz01.lottery.adapter.BettingHistoryAdapter;
import com.cp99.tz01.lottery.adapter.BettingLiuheHisAdapter;
import com.cp99.tz01.lottery.adapter.BettingPcddAdapter;
import com.cp99.tz01.lottery.adapter.BettingPlay2Adapter;
import com.cp99.tz01.lottery.adapter.BettingRowAdapter;
import com.cp99.tz01.lottery.adapter.RecentLotteryAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.betting.BetLayoutBtnEntity;
import com.cp99.tz01.lottery.entity.betting.BetPlay;
import com.cp99.tz01.lottery.entity.betting.BettingBallEntity;
import com.cp99.tz01.lottery.entity.betting.BettingEntity;
import com.cp99.tz01.lottery.entity.betting.BettingSlipsEntity;
import com.cp99.tz01.lottery.entity.lottery.LotteryItem;
import com.cp99.tz01.lottery.holder.BettingViewHolder;
import com.cp99.tz01.lottery.listener.OnItemClickListener;
import com.cp99.tz01.lottery.model.Record;
import com.cp99.tz01.lottery.ui.activity.bettingSlips.BettingSlipsActivity;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.ImageUtils;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.CommonDialog;
import com.cp99.tz01.lottery.widget.DragFloatLinearLayout;
import com.cp99.tz01.lottery.widget.ListenedScrollView;
import com.cp99.tz01.lottery.widget.NestingGridView;
import com.github.zagum.expandicon.ExpandIconView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 投注界面：选玩法、选号，由内嵌的投注页面计算注数与机选，确认模式把投注单交给投注单界面，
 * 简易模式直接在购彩篮里下单（可追号）。
 */
public class BettingActivity extends BaseActivity implements BettingContract.View {

    /** 内嵌投注页面注册的接口对象名，页面以 Android.setBetCount(n) / Android.selectBalls(s) 回调 */
    public static final String JS_INTERFACE = "Android";
    /** 内嵌投注页面：计算注数和机选号码 */
    public static final String BETTING_PAGE = "file:///android_asset/betting.html";
    /** 期号与开奖历史每次取的条数 */
    private static final int RECORD_NUM = 10;
    /**
     * Request code for the slips screen; only results with this code are handled in
     * onActivityResult.
     */
    private static final int REQUEST_SLIPS = 101;

    FrameLayout shadowLayout;
    LinearLayout playLayout;
    TextView nameText;
    ImageView nameTriangleImage;
    TextView lotteryNameText;
    ExpandIconView allLotteryIcon;
    LinearLayout topLayout;
    ImageView avatarImage;
    NestingGridView mRecentLotteryGridView;
    TextView recentWinningText;
    TextView recentAttributeText;
    ImageView recentImage;
    TextView periodEndText;
    CountdownView countdownView;
    TextView simpleTipText;
    RelativeLayout shakeTipLayout;
    LinearLayout shakeLayout;
    TextView numberTipText;
    ListenedScrollView bettingScrollView;
    LinearLayout containerLayout;
    LinearLayout simpleBetLayout;
    LinearLayout networkErrorLayout;
    TextView tipText;
    TextView cleanAndRandomText;
    LinearLayout pcddBottomLayout;
    EditText pcddUnitEdit;
    LinearLayout amountLayout;
    TextView betCountText;
    TextView amountText;
    TextView confirmText;
    WebView bettingWebView;
    DragFloatLinearLayout menuLayout;
    ImageView helpMenuImage;
    TextView helpMenuText;
    ImageView helpMenuCloseImage;
    RelativeLayout randomLayout;
    RelativeLayout confirmLayout;

    private BettingContract.Presenter presenter;
    private String lotteryId;
    private String lotteryCode;
    private String lotteryPic;
    /**
     * Set by the presenter. It decides which bottom panels refreshPanel shows and whether
     * setBetSummary updates the clean/random button.
     */
    private boolean confirmMode;
    /**
     * When true the shared bottom button clears the selection; when false the same button makes a
     * random pick.
     */
    private boolean clearEnabled;
    /**
     * True only between onResume and onPause, so a period-change toast is shown only while the
     * screen is in front.
     */
    private boolean resumed;
    /**
     * Tells the retry action whether to reload the play list or only run the current play
     * selection again.
     */
    private boolean playLoadError;
    /**
     * The last play sent to the web page, kept so it can be sent again once the page has finished
     * loading.
     */
    private String playId;

    //号码行
    private BettingRowAdapter rowAdapter;
    /**
     * One holder per number row of the position layout, at the same index as the row. bindRow uses
     * this index.
     */
    private List<BettingViewHolder> rowHolders = new ArrayList<>();
    private BetPosBarAdapter posBarAdapter;
    /**
     * One adapter per row of the grid layout, in row order, so updateRow can use the row index
     * directly.
     */
    private List<BettingBallAdapter> ballAdapters = new ArrayList<>();

    //最近开奖
    private CommonDialog recentDialog;
    private RecentLotteryAdapter recentAdapter;

    //玩法与彩种选择（显示在遮罩层里）
    private LinearLayout playPickerLayout;
    private NestingGridView lotteryPickerGrid;

    //简易投注的控件
    private TextView betStringText;
    private TextView rateHtmlText;
    private EditText unitPriceEdit;
    private EditText multipleEdit;
    private CheckBox trackCheck;
    private EditText trackCountEdit;
    private CheckBox stopWhenWinCheck;
    private CheckBox showRateCheck;
    private boolean rateVisible;
    private boolean rateHtmlVisible;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting);

        Intent intent = getIntent();
        // The lottery id and code are fixed for the life of this screen. Choosing another lottery
        // opens a new screen instead of changing them.
        lotteryId = intent.getStringExtra("id");
        lotteryCode = intent.getStringExtra("code");
        lotteryPic = intent.getStringExtra("pic");

        playPickerLayout = (LinearLayout) findViewById(R.id.layout_betting_play_picker);
        lotteryPickerGrid = (NestingGridView) findViewById(R.id.grid_betting_lottery_picker);
        betStringText = (TextView) findViewById(R.id.text_simple_betting_numbers);
        rateHtmlText = (TextView) findViewById(R.id.text_simple_betting_rate);
        unitPriceEdit = (EditText) findViewById(R.id.edit_simple_betting_unit);
        multipleEdit = (EditText) findViewById(R.id.edit_simple_betting_multiple);
        trackCheck = (CheckBox) findViewById(R.id.check_simple_betting_track);
        trackCountEdit = (EditText) findViewById(R.id.edit_simple_betting_track_count);
        stopWhenWinCheck = (CheckBox) findViewById(R.id.check_simple_betting_stop);
        showRateCheck = (CheckBox) findViewById(R.id.check_simple_betting_show_rate);

        ImageUtils.loadCircleImage(avatarImage, lotteryPic, R.mipmap.ic_launcher, this);
        lotteryNameText.setText(R.string.betting_all_lottery);

        // JavaScript must be on for the page to compute bets and for the "javascript:" URLs from
        // evaluateJs to run. Caching is off, so the asset is read again on each load.
        bettingWebView.getSettings().setJavaScriptEnabled(true);
        bettingWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        bettingWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 玩法可能在页面加载完之前就已选定
                if (playId != null) {
                    setPlayId(playId);
                }
            }
        });
        // The bridge object is added before loadUrl, so the page can call it as soon as its
        // scripts run.
        bettingWebView.addJavascriptInterface(new BettingJsInterface(), JS_INTERFACE);
        bettingWebView.loadUrl(BETTING_PAGE);

        // When a period's countdown reaches zero, the records are loaded again to get the next
        // period. Every second in between, the presenter's time offset is increased.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                presenter.loadRecords(false, lotteryId, RECORD_NUM, false, true);
            }
        });
        countdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                presenter.increaseTimeOffset();
            }
        });

        // These watchers are attached before the presenter is created a few lines below, which is
        // why the simple-mode watchers check presenter for null. Text changes during setup would
        // otherwise fail.
        initSimpleControls();
        pcddUnitEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the amount field, including the ones setCostAmount makes, reaches
                // the presenter.
                presenter.onBetAmountChanged(s);
            }
        });

        presenter = new BettingPresenter(this, this);
        presenter.setLotteryCode(lotteryCode);
        // The code must be set before init and the loads that follow, because these calls come
        // after it in this order.
        presenter.init(savedInstanceState);
        presenter.loadLotteryPlays(lotteryId);
        presenter.loadRecords(false, lotteryId, RECORD_NUM, true, false);

        EventBus.getDefault().register(this);
    }

    /**
     * Connects the simple-mode inputs to the presenter. A unit price change recomputes the cost
     * from the odds. A multiple change recomputes the tracking cost, but only with tracking on. A
     * change of tracking count loads that many periods, or clears them when the count is 0 or not
     * a number. The tracking checkbox shows or hides the tracking block and loads or clears the
     * periods. The rate checkbox shows the max-win text outside confirm mode.
     */
    private void initSimpleControls() {
        TextWatcher unitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (presenter != null) {
                    presenter.updateCostForOdds(getUnitPrice());
                }
            }
        };
        unitPriceEdit.addTextChangedListener(unitWatcher);
        multipleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (presenter != null && isTrackMode()) {
                    presenter.updateTrackCost(getBetMultiple());
                }
            }
        });
        trackCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // getTrackSize() gives 0 for empty or non-numeric text, so clearing the field
                // takes the else branch and resets the tracking amount instead of asking for zero
                // periods.
                if (presenter != null && isTrackMode() && getTrackSize() > 0) {
                    presenter.loadRecordList(lotteryId, getTrackSize());
                } else if (presenter != null && isTrackMode()) {
                    presenter.clearRecords();
                    presenter.refreshTrackAmount(false);
                }
            }
        });
        trackCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViewUtils.setVisibleOrGone(findViewById(R.id.layout_simple_betting_track), isChecked);
                if (isChecked) {
                    presenter.loadRecordList(lotteryId, getTrackSize());
                } else {
                    presenter.clearRecords();
                    presenter.refreshTrackAmount(false);
                }
            }
        });
        showRateCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViewUtils.setVisibleOrGone(amountText, isChecked && !confirmMode);
                presenter.updateCostForOdds(getUnitPrice());
            }
        });
    }

    /**
     * 内嵌投注页面的回调。页面在自己的线程里调用，结果交回主线程的 presenter。
     */
    public class BettingJsInterface {
        @JavascriptInterface
        public void setBetCount(final int count) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null) {
                        presenter.setBetCount(count);
                    }
                }
            });
        }

        @JavascriptInterface
        public void selectBalls(final String balls) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty pick from the page is ignored, so it cannot clear the current
                    // selection.
                    if (presenter != null && !TextUtils.isEmpty(balls)) {
                        presenter.selectBalls(balls);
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
        resumed = true;
        presenter.onResume();
    }

    /**
     * onPause is not forwarded to the presenter here; only the resumed flag changes.
     */
    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // EventBus is unregistered and the countdown is stopped first, so no prize push or timer
        // tick can reach the presenter while it is being detached and destroyed.
        EventBus.getDefault().unregister(this);
        countdownView.stop();
        presenter.dismissBetCart();
        presenter.onDetach();
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK means the slips were submitted: the local slips are reset and the records are
        // loaded again. Any other result that carries data replaces the slips with the list edited
        // on the slips screen. A cancel without data leaves them unchanged.
        if (requestCode == REQUEST_SLIPS) {
            if (resultCode == RESULT_OK) {
                // 投注单已提交
                presenter.resetBetSlips();
                presenter.loadRecords(true, lotteryId, RECORD_NUM, false, false);
            } else if (data != null) {
                // 返回时带回删改后的投注单
                ArrayList<BettingSlipsEntity> slips = data.getParcelableArrayListExtra("data");
                presenter.setBetSlips(slips);
            }
        }
    }

    /** 推送的开奖结果 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrizeResult(Record record) {
        presenter.checkPrizeResult(record);
    }

    /**
     * Handles taps by view id. The play name and the all-lottery area each toggle their picker.
     * The clean button clears or makes a random pick depending on clearEnabled. The error area
     * retries whatever failed and also reloads the records.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_betting:
                finish();
                break;
            case R.id.layout_betting_shadow:
                hidePickers();
                break;
            case R.id.layout_betting_play_name:
                if (ViewUtils.isVisible(playPickerLayout)) {
                    hidePickers();
                } else {
                    showPlayPicker();
                }
                break;
            case R.id.layout_betting_all_lottery:
                if (ViewUtils.isVisible(lotteryPickerGrid)) {
                    hidePickers();
                } else {
                    // The lottery picker does not open here directly. The presenter loads the list
                    // first and then calls showLotteryPicker.
                    presenter.loadLotteries();
                }
                break;
            case R.id.text_betting_play_rule:
                showPlayRule();
                break;
            case R.id.layout_betting_recent_lottery:
                showRecentLottery();
                break;
            case R.id.layout_betting_shake:
                presenter.onRandomClick();
                break;
            case R.id.layout_betting_clean:
                if (clearEnabled) {
                    presenter.clearSelection();
                } else {
                    presenter.onRandomClick();
                }
                break;
            case R.id.layout_betting_confirm:
                presenter.onConfirmClick();
                break;
            case R.id.layout_network_error:
                ViewUtils.setVisibleOrGone(networkErrorLayout, false);
                // A play-load error means the play list itself arrived, so only the selection for
                // the current lottery runs again. Any other error reloads the play list from
                // scratch.
                if (playLoadError) {
                    presenter.onPlaySelected(lotteryId);
                } else {
                    presenter.loadLotteryPlays(lotteryId);
                }
                presenter.loadRecords(false, lotteryId, RECORD_NUM, true, false);
                break;
            default:
                break;
        }
    }

    /**
     * Closes both pickers and the shade over the page, and turns the play arrow and the lottery
     * icon back to their closed state. Every picker path calls this first, so at most one picker
     * is open at a time.
     */
    private void hidePickers() {
        ViewUtils.setVisibleOrGone(shadowLayout, false);
        ViewUtils.setVisibleOrGone(playPickerLayout, false);
        ViewUtils.setVisibleOrGone(lotteryPickerGrid, false);
        nameTriangleImage.setRotation(0);
        allLotteryIcon.setState(ExpandIconView.MORE, true);
    }

    /**
     * 玩法选择：三级玩法按一级分组，每组列出二级玩法和其下的三级玩法；单级玩法（pc蛋蛋）直接列出。
     */
    private void showPlayPicker() {
        final List<BetPlay> plays = presenter.getPlays();
        if (plays == null || plays.size() == 0) {
            return;
        }
        // The picker is rebuilt from the presenter's current plays every time it opens, so its
        // highlight always follows the current indexes.
        hidePickers();
        playPickerLayout.removeAllViews();
        // For single-level lotteries the grid position is the play index. For others, each
        // first-level group gets a heading and a list whose clicks report a group, a second-level
        // and a third-level index; all three are stored before the selection runs.
        if (presenter.isSingleLevel()) {
            NestingGridView grid = new NestingGridView(this);
            grid.setNumColumns(3);
            BettingPcddAdapter adapter = new BettingPcddAdapter(this);
            adapter.setPlays(plays);
            adapter.setSelectedIndex(presenter.getPlayIndex());
            adapter.setPadded(true);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    hidePickers();
                    presenter.setPlayIndex(position);
                    presenter.onPlaySelected(lotteryId);
                }
            });
            playPickerLayout.addView(grid);
        } else {
            for (int i = 0; i < plays.size(); i++) {
                TextView groupText = (TextView) View.inflate(this, R.layout.layout_betting_play_group, null);
                groupText.setText(plays.get(i).getPlayName());
                playPickerLayout.addView(groupText);

                RecyclerView recycler = new RecyclerView(this);
                recycler.setLayoutManager(new LinearLayoutManager(this) {
                    @Override
                    protected int getExtraLayoutSpace(RecyclerView.State state) {
                        // 列表放在滚动视图里，所有玩法都要排出来
                        return Integer.MAX_VALUE / 4;
                    }
                });
                recycler.setNestedScrollingEnabled(false);
                BettingPlay2Adapter adapter = new BettingPlay2Adapter();
                adapter.setGroupId(i);
                adapter.setData(plays.get(i).getLotteryPlayList());
                // Only the group holding the current play marks a second-level item. Every other
                // group gets -1, so at most one group shows a second-level selection.
                adapter.setSelectedPosition(i == presenter.getPlayIndex() ? presenter.getSubPlayIndex() : -1);
                adapter.setSelectedPlay(presenter.getThirdPlayIndex());
                adapter.setClickListener(new BettingPlay2Adapter.OnPlayClickListener() {
                    @Override
                    public void onPlayClick(int group, int category, int subcategory) {
                        hidePickers();
                        presenter.setPlayIndex(group);
                        presenter.setSubPlayIndex(category);
                        presenter.setThirdPlayIndex(subcategory);
                        presenter.onPlaySelected(lotteryId);
                    }
                });
                recycler.setAdapter(adapter);
                playPickerLayout.addView(recycler, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        ViewUtils.setVisibleOrGone(shadowLayout, true);
        ViewUtils.setVisibleOrGone(playPickerLayout, true);
        nameTriangleImage.setRotation(180);
    }

    /**
     * Builds the rule text from the play description, the prize description and the example, in
     * that order. Sections with no text are left out, so a play with only a description shows one
     * section.
     */
    private void showPlayRule() {
        SpannableStringBuilder rule = new SpannableStringBuilder();
        appendRule(rule, R.string.betting_play_desc, presenter.getPlayDesc());
        appendRule(rule, R.string.betting_prize_desc, presenter.getPrizeDesc());
        appendRule(rule, R.string.betting_example, presenter.getBettingExample());
        TextView ruleText = (TextView) View.inflate(this, R.layout.layout_betting_rule, null);
        ruleText.setText(rule);
        showDialog(R.string.betting_play_rule, 0, ruleText);
    }

    /**
     * Only the label is bold: the span runs from the length before the append to the length after
     * it. The text follows on its own line, with a blank line after it. For an empty or null text
     * nothing is appended.
     */
    private void appendRule(SpannableStringBuilder rule, int labelRes, String text) {
        if (!TextUtils.isEmpty(text)) {
            int start = rule.length();
            rule.append(getString(labelRes));
            rule.setSpan(new StyleSpan(Typeface.BOLD), start, rule.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rule.append("\n").append(fromHtml(text)).append("\n\n");
        }
    }

    /** 服务端与玩法说明给出的是转义过的 html，先还原再解析 */
    @SuppressWarnings("deprecation")
    private static CharSequence fromHtml(String html) {
        // The first parse turns escaped markup such as &lt;b&gt; into the plain text <b>, and
        // toString drops any spans. The second parse then applies the tags. For
        // "&lt;b&gt;5&lt;/b&gt;" the result is a bold 5.
        return Html.fromHtml(Html.fromHtml(html).toString());
    }

    /**
     * A non-null content view takes precedence, and messageRes is then ignored, which is why
     * callers with content pass 0.
     */
    private void showDialog(int titleRes, int messageRes, View content) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleRes(titleRes);
        if (content != null) {
            dialog.setContentView(content);
        } else {
            dialog.setMessage(messageRes);
        }
        dialog.setCancelable(true);
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * With no prize history a toast is shown instead of an empty dialog. The adapter is kept in a
     * field so updatePrizeView can refresh the open list when new results arrive.
     */
    private void showRecentLottery() {
        if (presenter.getPrizeHistory() == null || presenter.getPrizeHistory().size() == 0) {
            ToastUtils.showCenteredResource(R.string.betting_no_data, this);
            return;
        }
        View content = View.inflate(this, R.layout.layout_dialog_recent, null);
        ListView listView = (ListView) content.findViewById(R.id.list_dialog_recent);
        recentAdapter = new RecentLotteryAdapter(this, presenter.getPrizeHistory());
        recentAdapter.setLotteryType(lotteryCode);
        listView.setAdapter(recentAdapter);
        recentDialog = new CommonDialog(this);
        recentDialog.setTitleRes(R.string.betting_recent_lottery);
        recentDialog.setContentView(content);
        recentDialog.setCancelable(true);
        recentDialog.show();
    }

    /**
     * index is a position in the picker grid, which lists the presenter's lottery list in the same
     * order. Picking the current lottery only closes the picker.
     */
    private void selectLottery(int index) {
        hidePickers();
        LotteryItem item = presenter.getLotteryList().get(index);
        if (item.getLotteryId().equals(lotteryId)) {
            return;
        }
        presenter.setSelectedLotteryIndex(index);
        // 换彩种即重新打开投注界面
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getLotteryId());
        bundle.putString("code", item.getCode());
        openActivity(BettingActivity.class, bundle);
        finish();
    }

    /**
     * Shared by the simple, confirm and added-slips paths. With no slips it shows a toast and does
     * not open the slips screen. Otherwise it passes the lottery, the current record, the odds,
     * the layout rows, the format, the balls and the slips. "random" is true when no position bar
     * is shown, since getButtons() is then null.
     */
    private void openSlips(ArrayList<BettingSlipsEntity> slips) {
        if (slips == null || slips.size() == 0) {
            ToastUtils.showCenteredResource(R.string.betting_no_selected_number, this);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", lotteryId);
        bundle.putString("code", lotteryCode);
        bundle.putParcelableArrayList("data", slips);
        bundle.putParcelable("record", presenter.getCurrentRecord());
        bundle.putParcelableArrayList("odds", new ArrayList<>(presenter.getRates()));
        bundle.putParcelableArrayList("rows", presenter.getLayoutRows());
        bundle.putString("format", presenter.getFormat());
        bundle.putString("balls", presenter.getBalls());
        bundle.putBoolean("random", getButtons() == null);
        openActivityForResult(BettingSlipsActivity.class, REQUEST_SLIPS, bundle);
    }

    // ---------------------------------------------------------------- BettingContract.View

    @Override
    public void setActionText(int resId) {
        confirmText.setText(resId);
    }

    @Override
    public void showConfirmView() {
        ViewUtils.setVisibleOrGone(simpleBetLayout, false);
        ViewUtils.setVisibleOrGone(simpleTipText, false);
    }

    @Override
    public void initLayout() {
        // 确认模式显示可拖动的玩法说明浮标
        ViewUtils.setVisibleOrGone(menuLayout, true);
    }

    @Override
    public void initButtons() {
        View.OnClickListener ruleListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlayRule();
            }
        };
        helpMenuImage.setOnClickListener(ruleListener);
        helpMenuText.setOnClickListener(ruleListener);
        helpMenuCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.setVisibleOrGone(menuLayout, false);
            }
        });
    }

    @Override
    public void showInfoText(String code) {
        ViewUtils.setVisibleOrGone(simpleBetLayout, true);
        ViewUtils.setVisibleOrGone(simpleTipText, true);
        simpleTipText.setText(R.string.betting_simple_mode_tip);
    }

    @Override
    public void setConfirmMode(boolean confirmMode) {
        this.confirmMode = confirmMode;
    }

    @Override
    public void refreshPanel() {
        // The amount field is shown only in confirm mode and only for six-hc and pcdd lotteries.
        // The simple panel is shown only outside confirm mode, and the max-win text only outside
        // confirm mode and with the rate box checked.
        boolean amountInput = confirmMode && (BettingHelper.isSixHc(lotteryCode) || BettingHelper.isPcdd(lotteryCode));
        ViewUtils.setVisibleOrGone(pcddBottomLayout, amountInput);
        ViewUtils.setVisibleOrGone(simpleBetLayout, !confirmMode);
        ViewUtils.setVisibleOrGone(amountText, !confirmMode && isShowRate());
    }

    @Override
    public String getAmountText() {
        return pcddUnitEdit.getText().toString().trim();
    }

    @Override
    public void updateBallList(List<BettingEntity> list) {
        // Rebinds every position row and refreshes every grid adapter. Only one of the two sets is
        // filled at a time: the grid layout has no row adapter, which makes bindRow do nothing.
        for (int i = 0; i < rowHolders.size(); i++) {
            bindRow(i);
        }
        for (BettingBallAdapter adapter : ballAdapters) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateRow(int row, BettingEntity entity) {
        bindRow(row);
        // The range check lets a row index from the position layout pass without error when
        // ballAdapters is empty or shorter.
        if (row >= 0 && row < ballAdapters.size()) {
            ballAdapters.get(row).notifyDataSetChanged();
        }
    }

    @Override
    public void evaluateJs(String script) {
        // script is a "javascript:" URL, so loading it runs the code in the page that is already
        // loaded instead of leaving it.
        bettingWebView.loadUrl(script);
    }

    @Override
    public void setBetString(String betString) {
        betStringText.setText(betString);
    }

    @Override
    public List<BetLayoutBtnEntity> getButtons() {
        return posBarAdapter == null ? null : posBarAdapter.getButtons();
    }

    @Override
    public boolean isBallsFrozen() {
        // Selections count as frozen only while the activity is finishing.
        return isFinishing();
    }

    @Override
    public void resetBallLayout(List<BettingEntity> list, int row, int column) {
        for (BettingBallAdapter adapter : ballAdapters) {
            adapter.setCheckedCount(0);
        }
        updateBallList(list);
    }

    @Override
    public void updateButtons() {
        if (posBarAdapter != null) {
            posBarAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resetUi() {
        betStringText.setText("");
    }

    @Override
    public void showSlipsSimple(ArrayList<BettingSlipsEntity> slips) {
        openSlips(slips);
    }

    @Override
    public void showSlipsConfirm(ArrayList<BettingSlipsEntity> slips) {
        openSlips(slips);
    }

    @Override
    public void showAddedSlips(ArrayList<BettingSlipsEntity> slips) {
        openSlips(slips);
    }

    @Override
    public void notifySlipsChanged() {
        // 投注单只在投注单界面列出，这里没有要刷新的视图
    }

    @Override
    public int getUnitPrice() {
        // Empty or non-numeric text falls back to a default: 2 for the unit price, 1 for the
        // multiple and 0 for the tracking count. For example, an empty multiple field counts as 1.
        return parseInt(unitPriceEdit, 2);
    }

    @Override
    public boolean isTrackMode() {
        return trackCheck.isChecked();
    }

    @Override
    public int getBetMultiple() {
        return parseInt(multipleEdit, 1);
    }

    @Override
    public int getTrackSize() {
        return parseInt(trackCountEdit, 0);
    }

    private static int parseInt(EditText edit, int defaultValue) {
        try {
            return Integer.parseInt(edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public boolean isStopWhenWin() {
        return stopWhenWinCheck.isChecked();
    }

    @Override
    public void setLoading(boolean loading) {
        // 玩法加载失败时显示“点击重试”
        playLoadError = false;
        ViewUtils.setVisibleOrGone(networkErrorLayout, loading);
    }

    @Override
    public void setPlayName(String name) {
        nameText.setText(name);
    }

    @Override
    public void setPlayId(String playId) {
        // The id is stored before the call. If the page has not loaded yet, onPageFinished sends
        // it again.
        this.playId = playId;
        // 投注页面按玩法计算注数与机选
        evaluateJs("javascript:setPlayId('" + playId + "')");
    }

    @Override
    public void setPlayLoadError(boolean error) {
        playLoadError = error;
        ViewUtils.setVisibleOrGone(networkErrorLayout, error);
    }

    @Override
    public void showPrizeNumbers(boolean isSixHc, boolean highlight, String summary, List<String> numbers, long prizeTime) {
        // With no numbers, the grid and summary are hidden and the waiting text is shown.
        // Otherwise the grid gets one column per number, so seven numbers sit in a single row of
        // seven.
        if (numbers == null || numbers.size() == 0) {
            ViewUtils.setVisibleOrGone(mRecentLotteryGridView, false);
            ViewUtils.setVisibleOrGone(recentAttributeText, false);
            ViewUtils.setVisibleOrGone(recentWinningText, true);
            recentWinningText.setText(R.string.betting_waiting_prize);
            return;
        }
        ViewUtils.setVisibleOrGone(recentWinningText, false);
        ViewUtils.setVisibleOrGone(mRecentLotteryGridView, true);
        mRecentLotteryGridView.setNumColumns(numbers.size());
        if (isSixHc) {
            BettingLiuheHisAdapter adapter = new BettingLiuheHisAdapter(this);
            adapter.setNumbers(numbers);
            adapter.setPrizeDate(prizeTime);
            mRecentLotteryGridView.setAdapter(adapter);
        } else {
            BettingHistoryAdapter adapter = new BettingHistoryAdapter(this);
            adapter.setColorMode(false);
            adapter.setNumbers(numbers);
            mRecentLotteryGridView.setAdapter(adapter);
        }
        // The summary line is hidden when the summary is empty, but its text is still set.
        ViewUtils.setVisibleOrGone(recentAttributeText, !TextUtils.isEmpty(summary));
        recentAttributeText.setText(summary);
    }

    @Override
    public void updatePrizeView() {
        if (recentAdapter != null) {
            recentAdapter.setItems(presenter.getPrizeHistory());
            recentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getSelectedLotteryId() {
        return lotteryId;
    }

    @Override
    public void setTips(boolean show, String tips) {
        ViewUtils.setVisibleOrGone(tipText, show);
        tipText.setText(fromHtml(tips));
    }

    @Override
    public void setRateVisible(boolean visible) {
        // The rate html is shown only while both flags are true, and each setter recomputes this.
        // Hiding either one hides it, whatever the order of the calls.
        rateVisible = visible;
        ViewUtils.setVisibleOrGone(rateHtmlText, rateVisible && rateHtmlVisible);
    }

    @Override
    public boolean isShowRate() {
        return showRateCheck.isChecked();
    }

    @Override
    public void setRateHtml(String html) {
        rateHtmlText.setText(fromHtml(html));
    }

    @Override
    public void setRateHtmlVisible(boolean visible) {
        rateHtmlVisible = visible;
        ViewUtils.setVisibleOrGone(rateHtmlText, rateVisible && rateHtmlVisible);
    }

    @Override
    public void setRateText(String text) {
        amountText.setText(String.format(getString(R.string.betting_max_win_format), text));
    }

    /**
     * Builds the grid layout. It first drops every view and adapter of the previous layout,
     * including the position-row state, so bindRow and updateButtons do nothing until a position
     * layout is built again. An optional row title is followed by one grid per row. An entity
     * without a positive column count gets 4 columns. Each adapter starts with the count of balls
     * already checked, and its taps report the row and ball position.
     */
    @Override
    public void showBallLayout(List<BettingEntity> list, int row, int column) {
        containerLayout.removeAllViews();
        rowAdapter = null;
        rowHolders.clear();
        posBarAdapter = null;
        ballAdapters.clear();
        for (int i = 0; i < list.size(); i++) {
            // The row index is copied into a final local, so each listener keeps its own row and
            // not the loop variable.
            final int rowIndex = i;
            BettingEntity entity = list.get(i);
            if (!TextUtils.isEmpty(entity.getRowName())) {
                TextView rowName = (TextView) View.inflate(this, R.layout.layout_betting_play_group, null);
                rowName.setText(entity.getRowName());
                containerLayout.addView(rowName);
            }
            NestingGridView grid = (NestingGridView) View.inflate(this, R.layout.layout_betting_ball_grid, null);
            grid.setNumColumns(entity.getNumColumns() > 0 ? entity.getNumColumns() : 4);
            BettingBallAdapter adapter = new BettingBallAdapter(this);
            adapter.setBallList(entity.getBallEntityList());
            adapter.setCheckedCount(countChecked(entity.getBallEntityList()));
            adapter.setCheckListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    presenter.onBallSelected(rowIndex, position);
                }
            });
            grid.setAdapter(adapter);
            ballAdapters.add(adapter);
            containerLayout.addView(grid);
        }
    }

    /**
     * Counts the checked balls; a null list counts as 0.
     */
    private static int countChecked(List<BettingBallEntity> balls) {
        int count = 0;
        if (balls != null) {
            for (BettingBallEntity ball : balls) {
                if (ball.isChecked()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Builds the position layout. An optional bar of position buttons comes first; a tap flips
     * that button's selected flag and then tells the presenter. The rows follow as holders created
     * by the row adapter, which are added straight to the container and bound by index. Ball taps
     * and tool taps rebind only the row that changed.
     */
    @Override
    public void showPositionBallLayout(boolean hasPositionBar, final List<BettingEntity> list, List<BetLayoutBtnEntity> buttons) {
        containerLayout.removeAllViews();
        ballAdapters.clear();
        posBarAdapter = null;
        if (hasPositionBar && buttons != null) {
            NestingGridView posGrid = (NestingGridView) View.inflate(this, R.layout.layout_betting_ball_grid, null);
            posGrid.setNumColumns(buttons.size());
            posBarAdapter = new BetPosBarAdapter(this);
            posBarAdapter.setButtons(buttons);
            posBarAdapter.setListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    BetLayoutBtnEntity button = posBarAdapter.getEntity(position);
                    button.setSelected(!button.isSelected());
                    presenter.onPositionSelected(position);
                }
            });
            posGrid.setAdapter(posBarAdapter);
            containerLayout.addView(posGrid);
        }

        rowAdapter = new BettingRowAdapter();
        rowAdapter.setData(list);
        rowAdapter.setListener(new BettingRowAdapter.OnRowClickListener() {
            @Override
            public void onBallClick(int row, int column) {
                presenter.onBallSelected(row, column);
                bindRow(row);
            }

            @Override
            public void onToolClick(int row, BetLayoutBtnEntity button) {
                // A tool changes the ball list directly and rebinds the row. The presenter is then
                // told with -1, -1 instead of a real ball position.
                applyTool(list.get(row).getBallEntityList(), button.getOperator());
                bindRow(row);
                presenter.onBallSelected(-1, -1);
            }
        });
        // 号码行直接排在滚动视图里，每行全部显示
        rowHolders.clear();
        for (int i = 0; i < rowAdapter.getItemCount(); i++) {
            BettingViewHolder holder = (BettingViewHolder) rowAdapter.createViewHolder(containerLayout, 0);
            rowHolders.add(holder);
            containerLayout.addView(holder.itemView);
            bindRow(i);
        }
    }

    /**
     * Does nothing for a negative or too large row, and also while no row adapter exists, as in
     * the grid layout.
     */
    private void bindRow(int row) {
        if (rowAdapter != null && row >= 0 && row < rowHolders.size()) {
            rowAdapter.bindViewHolder(rowHolders.get(row), row);
        }
    }

    /**
     * 快捷选号：全、大（后一半）、小（前一半）、奇、偶、清。
     */
    private static void applyTool(List<BettingBallEntity> balls, String operator) {
        // "大" and "小" go by index, "奇/单" and "偶/双" by the ball's number, and any other operator
        // unchecks every ball. With 10 balls, "大" checks indexes 5 to 9. With 11 balls, size/2 is
        // 5, so "大" checks 6 balls and "小" checks 5.
        int size = balls.size();
        for (int i = 0; i < size; i++) {
            BettingBallEntity ball = balls.get(i);
            int number;
            try {
                // A ball whose text is not a number uses its index for the odd/even test. "A" at
                // index 2 therefore counts as even.
                number = Integer.parseInt(ball.getText());
            } catch (NumberFormatException e) {
                number = i;
            }
            boolean checked;
            switch (operator) {
                case "全":
                    checked = true;
                    break;
                case "大":
                    checked = i >= size / 2;
                    break;
                case "小":
                    checked = i < size / 2;
                    break;
                case "奇":
                case "单":
                    checked = number % 2 != 0;
                    break;
                case "偶":
                case "双":
                    checked = number % 2 == 0;
                    break;
                default:
                    checked = false;
                    break;
            }
            ball.setChecked(checked);
        }
    }

    @Override
    public void setCostAmount(double costAmount) {
        // setText runs the amount watcher added in onCreate, so the presenter also receives the
        // new amount. The cursor is moved to the end because setText puts it at the start.
        pcddUnitEdit.setText(BettingHelper.formatDecimalNoGrouping(costAmount));
        pcddUnitEdit.setSelection(pcddUnitEdit.getText().length());
    }

    @Override
    public void startCountdown(String periodNo, long remainTime, boolean showToast) {
        periodEndText.setText(String.format(getString(R.string.intelligent_period_end), periodNo));
        countdownView.start(remainTime);
        // The period-change toast needs both the caller's request and a resumed screen. The
        // countdown starts in every case.
        if (showToast && resumed) {
            ToastUtils.showWithDuration(String.format(getString(R.string.betting_period_change_toast), periodNo),
                    Toast.LENGTH_LONG, this);
        }
    }

    @Override
    public void showLotteryPicker() {
        // The names are built in the order of the presenter's list, so a grid position can be used
        // as an index into that list in selectLottery.
        final List<LotteryItem> lotteries = presenter.getLotteryList();
        List<String> names = new ArrayList<>();
        for (LotteryItem item : lotteries) {
            names.add(item.getLotteryName());
        }
        hidePickers();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.layout_betting_lottery_picker_item, names);
        lotteryPickerGrid.setAdapter(adapter);
        lotteryPickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectLottery(position);
            }
        });
        ViewUtils.setVisibleOrGone(shadowLayout, true);
        ViewUtils.setVisibleOrGone(lotteryPickerGrid, true);
        allLotteryIcon.setState(ExpandIconView.LESS, true);
    }

    @Override
    public void setCountLimit(int limit) {
        // Setting the text runs the tracking-count watcher. With tracking on and a limit above 0,
        // this loads that many periods.
        trackCountEdit.setText(String.valueOf(limit));
    }

    @Override
    public void setBetSummary(int count, SpannableStringBuilder text) {
        betCountText.setText(text);
        if (confirmMode) {
            // The clean/random button follows the bet count only in confirm mode. In simple mode
            // it keeps its last state.
            setClearEnabled(count > 0);
        }
    }

    @Override
    public void resetBetState() {
        betStringText.setText("");
        // Each reset runs the multiple watcher. Unchecking tracking runs its listener only if it
        // was checked, which then clears the tracked periods.
        multipleEdit.setText("1");
        trackCheck.setChecked(false);
    }

    @Override
    public void selectCount(int count) {
        numberTipText.setText(String.format(getString(R.string.betting_random_count_format), count));
    }

    @Override
    public void setClearEnabled(boolean enabled) {
        // Also decides what the shared clean/random button does in onClick, not only its label.
        clearEnabled = enabled;
        cleanAndRandomText.setText(enabled ? R.string.betting_clean : R.string.betting_random);
    }

    @Override
    public void showHint() {
        showDialog(R.string.tip, R.string.betting_first_hint, null);
    }

    @Override
    public void showCountChange(int count) {
        ToastUtils.showCentered(String.format(getString(R.string.betting_count_change_format), count), this);
    }

    @Override
    public void showBetCartPrompt() {
        showDialog(R.string.tip, R.string.betting_show_rate_first, null);
    }
}
