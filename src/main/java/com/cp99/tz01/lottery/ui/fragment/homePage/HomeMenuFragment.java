/*
 * Home-page menu with a scrolling notice marquee and buttons for promotions, online customer
 * service, quick top-up, free trial and the notice list. The host feeds notices in through
 * showNotices. Clicks go through onClick, which checks the stored token and agent flag from
 * AppSettings before opening the top-up or trial screens. The service button fetches service info
 * with RxJava off the main thread. Its subscription is kept in a CompositeDisposable that initView
 * creates and onDestroy clears.
 */
package com.cp99.tz01.lottery.ui.fragment.homePage;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.homepage.CustomerServiceEntity;
import com.cp99.tz01.lottery.entity.homepage.NoticeEntity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.charge.ChargeTypeActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.infoNotice.NoticeActivity;
import com.cp99.tz01.lottery.ui.activity.promotion.PromotionActivity;
import com.cp99.tz01.lottery.ui.activity.register.FreeTrialActivity;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.widget.MarqueeView;

import java.util.List;

/**
 * 首页顶部： 菜单
 *
 */
public class HomeMenuFragment extends BaseFragment {

    @BindView(R.id.text_home_menu_notice)
    MarqueeView mMarqueeView;

    /**
     * Holds the subscriptions from requestService so onDestroy can cancel requests still pending.
     * It is null until initView runs.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_menu, container, false);
    }

    @Override
    public void initView(View contentView) {
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Joins all notices into one marquee string. Nine spaces go before the first kept notice and
     * 25 spaces after every kept notice. For example, contents ["A", "", "B"] give 9 spaces + A +
     * 25 spaces + B + 25 spaces. A null list throws in the for-each loop.
     */
    public void showNotices(List<NoticeEntity> notices) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Counts only notices actually appended. Its one use is to add the leading padding exactly
        // once.
        int length = 0;
        for (NoticeEntity entity : notices) {
            if (TextUtils.isEmpty(entity.getContent())) {
                continue;
            }
            if (length == 0) {
                builder.append("         ");
            }
            // The fromHtml overload that takes flags exists only from API 24 (N); older devices
            // use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The content is decoded twice. The first pass turns escaped entities such as
                // &lt;b&gt; into markup, and the second pass renders that markup as styled text.
                builder.append(Html.fromHtml(Html.fromHtml(entity.getContent(), 0).toString(), 0));
            } else {
                builder.append(Html.fromHtml(Html.fromHtml(entity.getContent()).toString()));
            }
            builder.append("                         ");

            length++;
        }

        // The null check covers calls made before binding or after unbind. Because toString()
        // drops the spans, the marquee gets the decoded text without styling.
        if (mMarqueeView != null) {
            mMarqueeView.setText(builder.toString());
            mMarqueeView.startScroll();
        }
    }

    @OnClick({R.id.layout_home_menu_promotion, R.id.layout_home_menu_service, R.id.layout_home_menu_charge
            , R.id.layout_home_menu_fre_trial, R.id.text_home_menu_notice})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_home_menu_promotion:
                //打开优惠活动
                openActivity(PromotionActivity.class);
                break;
            case R.id.layout_home_menu_service:
                //在线客服
                requestService();
                break;
            case R.id.layout_home_menu_charge:
                //快速充值
                if (TextUtils.isEmpty(AppSettings.TokenPrefs.get(getContext()))) {
                    ToastUtils.showCenteredResource(R.string.please_login, getContext());
                    return;
                }
                if (AppSettings.AgentFlagPrefs.get(getContext())) {
                    ToastUtils.showCenteredResource(R.string.please_free_trial_limit, getContext());
                    return;
                }
                openActivity(ChargeTypeActivity.class);
                break;
            case R.id.layout_home_menu_fre_trial:
                //免费试玩
                if (!AppSettings.AgentFlagPrefs.get(getContext()) && !TextUtils.isEmpty(AppSettings.TokenPrefs.get(getContext()))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(R.string.free_trial_login_tip);
                    builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //注册
                            openActivity(FreeTrialActivity.class);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(R.string.wrong_click, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //取消
                            dialog.dismiss();
                        }
                    });
                    // Cancelable, so back or an outside tap closes the dialog without opening
                    // anything.
                    builder.setCancelable(true);
                    builder.show();
                    return;
                }
                if (AppSettings.AgentFlagPrefs.get(getContext())) {
                    //当前是试玩账号
                    ToastUtils.showCenteredResource(R.string.free_trial_current_is_trial, getContext());
                    return;
                }
                openActivity(FreeTrialActivity.class);
                break;
            case R.id.text_home_menu_notice:
                //跳转公告
                Bundle bundle = new Bundle();
                // NoticeActivity gets the fixed type "02" and the marquee title string.
                bundle.putString("type", "02");
                bundle.putString("title", getResources().getString(R.string.marquee));
                openActivity(NoticeActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Builds request headers from the activity, runs the call on the IO scheduler and delivers the
     * result on the main thread, so the callbacks can show toasts and open URLs.
     */
    private void requestService() {
        ApiManager.getInstance()
                .getApiService()
                .queryQrcodesAndServicer(RequestHeaders.buildHeaders(getActivity()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(getActivity()) {
                    @Override
                    public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                        // Adding the subscription here is what lets onDestroy cancel it.
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(Object result) {
                        // BaseObserver delivers the result as Object, so it is cast to the entity
                        // this request returns.
                        onServiceLoaded((CustomerServiceEntity) result);
                    }

                    @Override
                    public void onHandleError(String msg) {
                        // An empty error message falls back to the generic network-error string.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, getActivity());
                        } else {
                            ToastUtils.showCentered(msg, getActivity());
                        }
                    }

                    @Override
                    public void onHandleComplete() {
                    }
                });
    }

    /**
     * A null entity or a missing servicer shows a "no service info" toast. An empty URL, or one
     * that does not start with "http", is ignored with no message.
     */
    private void onServiceLoaded(CustomerServiceEntity entity) {
        if (entity == null || entity.getServicer() == null) {
            ToastUtils.showCenteredResource(R.string.home_no_services_info, getContext());
        } else {
            if (!TextUtils.isEmpty(entity.getServicer().getUrl()) && (entity.getServicer().getUrl().startsWith("http") || entity.getServicer().getUrl().startsWith("https"))) {
                AppUtils.openUrl(getActivity(), entity.getServicer().getUrl());
            }
        }
    }

    @Override
    public void onDestroy() {
        // The marquee text is cleared and scrolling stopped before the fragment goes away.
        mMarqueeView.setText("");
        mMarqueeView.stopScroll();

        if (disposables != null) {
            // clear() cancels pending requests, so no success or error callback reaches the
            // destroyed fragment.
            disposables.clear();
        }

        super.onDestroy();
    }
}
