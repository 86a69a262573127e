/*
 * Runs the home screen. It switches the top bar between login/register entries and a balance, and
 * fills one vertical container with child fragments for banner, menu, hot list, prize ranking or a
 * network error. It also manages a draggable red-envelope image and an update dialog.
 * HomePresenter loads the data and calls back through the HomeContract.View methods, while
 * EventBus events for login, logout, balance and switch changes update the same views directly.
 * initView creates the presenter and registers on EventBus before any loading starts, and
 * onDestroy reverses the registration and pauses downloads. The refreshing flag is shared by the
 * swipe listener and hideLoading, so a pull cannot start a second load while one is in flight.
 */
package com.cp99.tz01.lottery.ui.fragment.homePage;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppPaths;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.guide.FingerLeftLowGuide;
import com.cp99.tz01.lottery.guide.TextArrowUpGuide;
import com.cp99.tz01.lottery.entity.homepage.HomeBannerEntity;
import com.cp99.tz01.lottery.entity.homepage.HomeHotEntity;
import com.cp99.tz01.lottery.entity.homepage.NoticeEntity;
import com.cp99.tz01.lottery.entity.homepage.PrizeRankingEntity;
import com.cp99.tz01.lottery.iMlib.ImManager;
import com.cp99.tz01.lottery.model.BetDetail;
import com.cp99.tz01.lottery.model.CheckableItem;
import com.cp99.tz01.lottery.model.EmptyBean;
import com.cp99.tz01.lottery.model.EmptyModel;
import com.cp99.tz01.lottery.model.TextItem;
import com.cp99.tz01.lottery.service.AppUpdateService;
import com.cp99.tz01.lottery.ui.activity.CommonWebViewActivity;
import com.cp99.tz01.lottery.ui.activity.login.LoginActivity;
import com.cp99.tz01.lottery.ui.activity.register.RegisterActivity;
import com.cp99.tz01.lottery.ui.fragment.netError.NetWorkErrorFragment;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.ImageUtils;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.CommonDialog;
import com.cp99.tz01.lottery.widget.DragFloatImage;
import com.cp99.tz01.lottery.widget.HerticalSwipeRefreshLayout;
import com.cp99.tz01.lottery.widget.HtmlImageGetter;
import com.cp99.tz01.lottery.widget.RecyclerScrollView;
import com.cp99.tz01.lottery.widget.guide.GuideBuilder;
import com.cp99.tz01.lottery.widget.guide.GuideView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends BaseFragment implements NestedScrollView.OnScrollChangeListener, HomeContract.View, NetWorkErrorFragment.RetryListener {

    @BindView(R.id.srl_homepage_main)
    HerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scroller_homepage_main)
    RecyclerScrollView scrollView;
    @BindView(R.id.layout_homepage_main)
    LinearLayout containerLayout;
    @BindView(R.id.image_homepage_main_redenvelope)
    DragFloatImage redenvelopeImage;
    @BindView(R.id.layout_homepage_login)
    RelativeLayout loginLayout;
    @BindView(R.id.layout_homepage_register)
    RelativeLayout registerLayout;
    @BindView(R.id.text_homepage_balance)
    TextView balanceText;

    /**
     * Created in initView. Every callback and click handler that reads it assumes initView has
     * already run.
     */
    HomeContract.Presenter presenter;
    private FragmentManager childFragmentManager;
    private HomeBannerFragment bannerFragment;
    private HomeMenuFragment menuFragment;
    private HomeHotFragment hotFragment;
    private HomeWinningListFragment winningListFragment;
    private NetWorkErrorFragment networkErrorFragment;

    /**
     * Starts from two stored switches in initView, and is later overwritten by showRedPacketSwitch
     * and onCheckedChange. onScrollChange and showActivityInfo read it to decide whether the image
     * is live.
     */
    private boolean showRedenvelope;//是否显示红包

    /**
     * True from the moment a swipe-driven load starts until hideLoading runs.
     */
    private boolean refreshing = false;
    /**
     * Kept in a field so the dismiss listener built in showRegisterGuide can close the same guide
     * it belongs to.
     */
    private GuideView guideView;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_homepage, container, false);
    }

    @Override
    public void initView(View root) {

        childFragmentManager = getChildFragmentManager();
        // Empties the container before any child fragment is added, so fragments are the only
        // things that ever sit in it.
        containerLayout.removeAllViews();
        // This must run before presenter is assigned below. It only works because the initial load
        // it schedules is posted and runs after initView returns.
        initSwipeRefresh();
        initBalanceWatcher();

        scrollView.setOnScrollChangeListener(this);

        presenter = new HomePresenter(getContext(), this);

        // Paired with the unregister in onDestroy. Without this call none of the @Subscribe
        // methods below receive events.
        EventBus.getDefault().register(this);

        presenter.onRefresh();
        presenter.uploadToken();

        // The guide appears only if it has never been shown and the register entry is visible,
        // which means the logged-out state. It waits for a layout pass so that the target view has
        // its final size and position.
        if (!AppSettings.GuideShownPrefs.get(getContext()) && ViewUtils.isVisible(registerLayout)) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on the first pass, because global layout fires
                    // repeatedly and the guide must open once. Versions below API 16 only offer
                    // the older method name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    showRegisterGuide();
                }
            });
        }

        // Both stored switches must be on. With either off, the image starts hidden.
        showRedenvelope = AppSettings.RedPacketSwitchPrefs.get(getContext()) && AppSettings.RedBagSwitchPrefs.get(getContext());
        ViewUtils.setVisibleOrGone(redenvelopeImage, showRedenvelope);

        // throttleFirst keeps only the first tap in each one-second window. For example, three
        // taps within 0.4 s open the link once.
        com.jakewharton.rxbinding2.view.RxView.clicks(redenvelopeImage).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object s) throws Exception {
                openRedenvelopeLink();
            }
        });

        presenter.loadConfig();
        presenter.checkVersion();
    }

    private void initBalanceWatcher() {
        balanceText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty balance, as set on logout, leaves the previous size untouched.
                // Otherwise the size steps down as the text grows: 9 or fewer characters give
                // 15sp, 9 give 15, 10 give 14, 11 give 13.5, and 12 or more give 12.5. For
                // example, "1234567.89" has 10 characters and gets 14sp.
                if (!TextUtils.isEmpty(editable)) {
                    if (editable.length() > 11) {
                        balanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
                    } else if (editable.length() > 10) {
                        balanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                    } else if (editable.length() > 9) {
                        balanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f);
                    } else if (editable.length() > 8) {
                        balanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                    } else {
                        balanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                    }
                }
            }
        });
    }

    /*显示引导*/
    public void showRegisterGuide() {
        // The flag is saved before showing anything, so the guide will not reappear even if it is
        // closed early or the app stops.
        AppSettings.GuideShownPrefs.save(true, getContext());
        GuideBuilder builder = new GuideBuilder();

        builder.setTargetView(registerLayout)
                .setHighlightRadius(150)
                .setShape(1)
                .setPadding(0)
                .setCancelable(false)
                .setOverlay(false)
                .setAnimated(false);

        builder.setDismissListener(new GuideBuilder.GuideDismissListener() {
            @Override
            public void onDismiss(ViewGroup overlay) {
                // Dismissing the guide also leads the user straight to registration.
                if (guideView != null) {
                    guideView.dismiss();
                    openActivity(RegisterActivity.class);
                }
            }
        });

        builder.addGuide(new FingerLeftLowGuide());
        builder.addGuide(new TextArrowUpGuide(R.string.register_immediately));

        guideView = builder.build();
        guideView.setCancelable(true);
        guideView.show(getActivity());
    }


    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The initial load is posted rather than called, because initView calls this method before
        // creating the presenter. The Runnable runs after initView returns, once presenter is set.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshing = true;
                presenter.loadHomeData();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulls that arrive while a load is running are ignored. hideLoading clears the
                // flag so that the next pull counts.
                if (!refreshing) {
                    refreshing = true;
                    presenter.loadHomeData();
                }
            }
        });
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The image only needs repositioning while it is shown.
        if (showRedenvelope) {
            redenvelopeImage.adjustPosition();
        }
    }

    @Override
    public void showHomeData(List<HomeBannerEntity> bannerDataList, ArrayList<HomeHotEntity> hotDataList, List<Object> middleDataList) {

        // One transaction appends banner, menu and, optionally, the hot list to the container, so
        // they appear in that order.
        FragmentTransaction compat = childFragmentManager.beginTransaction();

        bannerFragment = new HomeBannerFragment();

        Bundle bannerBundle = new Bundle();
        // A Bundle takes only an ArrayList for parcelables, so the banner list is copied into one.
        bannerBundle.putParcelableArrayList("data", new ArrayList<>(bannerDataList));
        bannerFragment.setArguments(bannerBundle);

        compat.add(R.id.layout_homepage_main, bannerFragment);

        menuFragment = new HomeMenuFragment();

        Bundle menuBundle = new Bundle();
        menuFragment.setArguments(menuBundle);

        compat.add(R.id.layout_homepage_main, menuFragment);

        // For a null or empty hot list no hot fragment is created, and the container holds just
        // banner and menu.
        if (hotDataList != null && hotDataList.size() > 0) {
            hotFragment = new HomeHotFragment();

            Bundle hotBundle = new Bundle();
            hotBundle.putParcelableArrayList("data", hotDataList);
            hotFragment.setArguments(hotBundle);
            compat.add(R.id.layout_homepage_main, hotFragment);
        }

        // commitAllowingStateLoss lets the transaction go through even after the activity has
        // saved its state, at the cost of this change not being restored with it.
        compat.commitAllowingStateLoss();
    }

    @Override
    public void showRedPacketSwitch(boolean enable) {
        // The server switch alone is not enough; the stored red-bag switch must also be on.
        showRedenvelope = enable && AppSettings.RedBagSwitchPrefs.get(getContext());
        // Visibility is only touched when it actually changes.
        if (ViewUtils.isVisible(redenvelopeImage) != showRedenvelope) {
            ViewUtils.setVisibleOrGone(redenvelopeImage, showRedenvelope);
        }
    }

    @Override
    public void showActivityInfo(String imageUrl, String h5Url) {

        // The image shows only if it is enabled and there is a page to open on tap.
        if (showRedenvelope && !TextUtils.isEmpty(h5Url)) {
            ViewUtils.setVisibleOrGone(redenvelopeImage, true);
        } else {
            ViewUtils.setVisibleOrGone(redenvelopeImage, false);
        }

        // The image loads whenever a URL is given, whether or not the view is currently shown.
        if (!TextUtils.isEmpty(imageUrl))
            ImageUtils.loadImage(redenvelopeImage, imageUrl, R.color.transparent, getContext());
    }


    @Override
    public void showPrizeRanking(ArrayList<PrizeRankingEntity> rankingList) {
        // Later rankings update the existing fragment in place. The first call creates it and
        // appends it after whatever the container already holds.
        if (winningListFragment != null) {
            winningListFragment.updatePrizeList(rankingList);
        } else {
            FragmentTransaction compat = childFragmentManager.beginTransaction();
            winningListFragment = new HomeWinningListFragment();

            Bundle winningListBundle = new Bundle();
            winningListBundle.putParcelableArrayList("data", rankingList);
            winningListFragment.setArguments(winningListBundle);

            compat.add(R.id.layout_homepage_main, winningListFragment);
            compat.commitAllowingStateLoss();
        }
    }

    @Override
    public void showLoadError() {
        FragmentTransaction compat = childFragmentManager.beginTransaction();
        networkErrorFragment = new NetWorkErrorFragment();

        // The error fragment reports retries to onRetry on this fragment.
        networkErrorFragment.setRetryListener(this);

        compat.add(R.id.layout_homepage_main, networkErrorFragment);

        compat.commitAllowingStateLoss();
    }

    @Override
    public void showContent() {

        // Views and every child fragment are removed, and their references are set to null.
        // Afterwards showPrizeRanking creates a new ranking fragment, and showHotList does nothing
        // until showHomeData builds a new menu.
        containerLayout.removeAllViews();

        FragmentTransaction compat = childFragmentManager.beginTransaction();

        if (menuFragment != null) {
            compat.remove(menuFragment);
            menuFragment = null;
        }

        if (bannerFragment != null) {
            compat.remove(bannerFragment);
            bannerFragment = null;
        }

        if (hotFragment != null) {
            compat.remove(hotFragment);
            hotFragment = null;
        }

        if (winningListFragment != null) {
            compat.remove(winningListFragment);
            winningListFragment = null;
        }

        if (networkErrorFragment != null) {
            compat.remove(networkErrorFragment);
            networkErrorFragment = null;
        }
        compat.commitAllowingStateLoss();
    }

    @Override
    public void showHotList(List<NoticeEntity> list) {
        // Notices that arrive before showHomeData, or after showContent cleared the menu, are
        // dropped.
        if (menuFragment != null) {
            menuFragment.showNotices(list);
        }
    }

    @Override
    public void hideLoading() {
        // Resetting the flag here is what allows the next pull-to-refresh to start a load.
        refreshing = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoggedIn() {
        ViewUtils.setVisibleOrGone(loginLayout, false);
        ViewUtils.setVisibleOrGone(registerLayout, false);
        ViewUtils.setVisibleOrGone(balanceText, true);
        balanceText.setText(presenter.getBalanceText());
    }

    @Override
    public void showLoggedOut() {
        balanceText.setText("");
        ViewUtils.setVisibleOrGone(loginLayout, true);
        ViewUtils.setVisibleOrGone(registerLayout, true);
        ViewUtils.setVisibleOrGone(balanceText, false);
    }

    public void refreshBalance() {
        // The balance only updates in the logged-in state, where the text is visible.
        if (ViewUtils.isVisible(balanceText))
            balanceText.setText(presenter.getBalanceText());
    }

    @Override
    public void showUpdateDialog(final boolean forceUpdate, final String title, final String downloadUrl, String updateInf) {

        // Forced updates download inside this dialog and show progress. Optional updates are
        // handed to AppUpdateService and the dialog closes.
        final CommonDialog commonDialog = new CommonDialog(getContext());
        View mView = getLayoutInflater().inflate(R.layout.dialog_update, null);
        final ProgressBar progressBar = (ProgressBar) mView.findViewById(R.id.progress_bar);
        LinearLayout contentLayout = (LinearLayout) mView.findViewById(R.id.layout_dialog_update_content);

        contentLayout.removeAllViews();

        LinearLayout.LayoutParams rLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dot icon is 12 by 12 raw pixels with a 12-pixel right margin. Only its top margin is
        // converted from 12dp.
        LinearLayout.LayoutParams iLayoutParams = new LinearLayout.LayoutParams(12, 12);
        iLayoutParams.setMargins(0, ViewUtils.dpToPxRounded(12, getContext()), 12, 0);

        // Without update info, the content area stays empty.
        if (!TextUtils.isEmpty(updateInf)) {
            for (int i = 0; i < 1; i++) {
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setLayoutParams(rLayoutParams);

                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.shape_circle_red);
                imageView.setLayoutParams(iLayoutParams);

                TextView textView = new TextView(getContext());
                textView.setLayoutParams(rLayoutParams);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The inner fromHtml turns escaped markup into plain text, and the outer call
                    // renders that text as HTML, with images resolved through HtmlImageGetter. API
                    // 24 and above need the mode flag.
                    textView.setText(Html.fromHtml(Html.fromHtml(updateInf, Html.FROM_HTML_MODE_LEGACY).toString(), Html.FROM_HTML_MODE_LEGACY, new HtmlImageGetter(getContext(), textView), null));
                } else {
                    textView.setText(Html.fromHtml(Html.fromHtml(updateInf).toString(), new HtmlImageGetter(getContext(), textView), null));
                }

                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                layout.addView(imageView);
                layout.addView(textView);

                contentLayout.addView(layout);
            }
        }

        // A forced update cannot be dismissed by back or by tapping outside.
        if (forceUpdate) {
            commonDialog.setCancelable(false);
        } else {
            commonDialog.setCancelable(true);
        }

        commonDialog.setContentView(mView);

        commonDialog.setPositiveButton(R.string.update_immediately, new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (forceUpdate) {
                    final String savePath = AppPaths.savePath;
                    // The button hides while the progress bar shows, so a second tap cannot start
                    // another download.
                    progressBar.setVisibility(View.VISIBLE);
                    v.setVisibility(View.INVISIBLE);

                    // The file is always fetched anew to the shared save path, with up to three
                    // automatic retries before error is called.
                    FileDownloader.getImpl().create(downloadUrl)
                            .setForceReDownload(true)
                            .setPath(savePath)
                            .setAutoRetryTimes(3)
                            .setListener(new com.liulishuo.filedownloader.FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // Bytes so far become a percentage. For example, 512 of 2048
                                    // bytes gives 0.25 × 100 = 25.
                                    progressBar.setProgress((int) (((float) soFarBytes / totalBytes) * 100));
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }


                                @Override
                                protected void warn(BaseDownloadTask task) {

                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    // After a failure the progress resets and the button returns,
                                    // so the user can try again.
                                    progressBar.setProgress(0);
                                    v.setVisibility(View.VISIBLE);
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    // Installs from the same path the download was written to.
                                    AppUtils.installApk(getActivity(), savePath);
                                }
                            }).start();

                } else {
                    AppUpdateService.startUpdate(getContext(), title, downloadUrl);
                    commonDialog.dismiss();
                }
            }
        });

        // Only optional updates get a "later" button. A forced dialog has no way out except
        // updating.
        if (!forceUpdate) {
            commonDialog.setNegativeButton(R.string.update_later, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });
        }
        commonDialog.show();
    }

    @OnClick({R.id.layout_homepage_login, R.id.layout_homepage_register})
    void onClick(View view) {
        // Both ids are wired to this method by the @OnClick binding.
        switch (view.getId()) {
            case R.id.layout_homepage_login:
                openActivity(LoginActivity.class);
                break;

            case R.id.layout_homepage_register:
                openActivity(RegisterActivity.class);
                break;
        }
    }

    private void openRedenvelopeLink() {
        String userId = AppSettings.UserIdPrefs.get(getContext());
        // A user with no stored id is sent to log in, and a user with the agent flag only sees a
        // toast. Anyone else reaches the page only if the presenter has an H5 URL; otherwise the
        // tap does nothing.
        if (TextUtils.isEmpty(userId)) {
            openActivity(LoginActivity.class);
        } else if (AppSettings.AgentFlagPrefs.get(getContext())) {
            ToastUtils.showCenteredResource(R.string.please_free_trial_limit, getContext());
        } else {
            if (!TextUtils.isEmpty(presenter.getH5Url())) {

                String url = presenter.getH5Url();

                // An empty activity title falls back to the generic activity string.
                String title = !TextUtils.isEmpty(presenter.getActivityTitle()) ? presenter.getActivityTitle() : getString(R.string.activity);

                // The separator depends on whether the URL already has a query. For example,
                // "page" becomes "page?userId=…" and "page?a=1" becomes "page?a=1&userId=…".
                if (presenter.getH5Url().contains("?")) {
                    url += "&userId=" + userId + "&token=" + AppSettings.TokenPrefs.get(getContext()) + "&type=android" ;
                } else {
                    url += "?userId=" + userId + "&token=" + AppSettings.TokenPrefs.get(getContext()) + "&type=android";
                }

                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", url);

                // The rule page is passed as the subtitle only when its URL is set, and it gets
                // the same user, token and type parameters.
                if (!TextUtils.isEmpty(presenter.getRuleDetailUrl())) {
                    if (presenter.getRuleDetailUrl().contains("?")) {
                        bundle.putString("subtitle", presenter.getRuleDetailUrl() + "&userId=" + userId + "&token=" + AppSettings.TokenPrefs.get(getContext()) + "&type=android");
                    } else {
                        bundle.putString("subtitle", presenter.getRuleDetailUrl() + "?userId=" + userId + "&token=" + AppSettings.TokenPrefs.get(getContext()) + "&type=android");
                    }
                }
                openActivity(CommonWebViewActivity.class, bundle);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTokenEvet(EmptyModel event) {
        // A token event only triggers another token upload.
        presenter.uploadToken();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(BetDetail event) {
        // The logged-in bar is set directly from the event amount, without asking the presenter,
        // and then the token is uploaded.
        ViewUtils.setVisibleOrGone(loginLayout, false);
        ViewUtils.setVisibleOrGone(registerLayout, false);

        ViewUtils.setVisibleOrGone(balanceText, true);

        String amount = BettingHelper.formatDecimalNoGrouping(event.getAmount());

        balanceText.setText(getResources().getString(R.string.unit_monty) + amount);
        presenter.uploadToken();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(EmptyBean event) {
        balanceText.setText("");
        ViewUtils.setVisibleOrGone(loginLayout, true);
        ViewUtils.setVisibleOrGone(registerLayout, true);
        ViewUtils.setVisibleOrGone(balanceText, false);
        // Logout also ends the ImManager session, beyond resetting the bar as showLoggedOut does.
        ImManager.logout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChange(TextItem event) {
        // The event text is shown as is, after the currency unit string.
        balanceText.setText(getResources().getString(R.string.unit_monty) + event.getText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedChange(CheckableItem item) {
        // All three must hold: the item is checked, the stored red-packet switch is on, and the
        // presenter has an activity image. The image is loaded only when shown.
        showRedenvelope = item.isChecked() && AppSettings.RedPacketSwitchPrefs.get(getContext()) && !TextUtils.isEmpty(presenter.getActivityImage());

        ViewUtils.setVisibleOrGone(redenvelopeImage, showRedenvelope);

        if (showRedenvelope) {
            ImageUtils.loadImage(redenvelopeImage, presenter.getActivityImage(), R.color.transparent, getContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Besides releasing the presenter, any running APK downloads are paused and the EventBus
        // registration made in initView is removed.
        presenter.onDestroy();
        FileDownloader.getImpl().pauseAll();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRetry() {
        // This is reached from the NetWorkErrorFragment added in showLoadError, which has this
        // fragment as its retry listener.
        presenter.loadHomeData();
    }
}
