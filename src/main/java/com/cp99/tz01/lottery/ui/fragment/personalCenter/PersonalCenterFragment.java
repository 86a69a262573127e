/*
 * Drives the personal center screen: it shows either the logged-in panel or the login/register
 * panel, based on the stored user id, and builds a grid menu whose entries depend on the stored
 * user type. Menu and button taps are routed to other activities after login and flag checks. Data
 * flows in from PersonalCenterPresenterImpl callbacks and from EventBus events for login, logout
 * and balance changes. initView creates the adapter and presenter that setupMenu and the click
 * handlers use, so the menu is filled only after it has run; its EventBus registration is undone
 * in onDestroy.
 */
package com.cp99.tz01.lottery.ui.fragment.personalCenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.PersonalMenuAdapter;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.entity.feedback.MenuItem;
import com.cp99.tz01.lottery.entity.homepage.BannerEntity;
import com.cp99.tz01.lottery.entity.homepage.UserBankEntity;
import com.cp99.tz01.lottery.entity.homepage.UserInfoEntity;
import com.cp99.tz01.lottery.model.BetDetail;
import com.cp99.tz01.lottery.model.EmptyBean;
import com.cp99.tz01.lottery.model.PositionItem;
import com.cp99.tz01.lottery.model.TextItem;
import com.cp99.tz01.lottery.ui.activity.agentCenter.agent.AgentCenterActivity;
import com.cp99.tz01.lottery.ui.activity.login.LoginActivity;
import com.cp99.tz01.lottery.ui.activity.lotteryOrder.LotteryOrderActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.accountDetail.AccountDetailActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.betSet.BetSetActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.bindBankCard.BindBankCardActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.changeUserIcon.ChangeUserIconActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.charge.ChargeTypeActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.fundPassword.FundPasswordActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.gameRule.GameRuleActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.help.HelpCenterActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.infoNotice.InfoNoticeActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.personalInfo.PersonalInfoActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.recharge.RechargeRecordActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.rewardDetail.RewardDetailActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.setting.SettingActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash.CashActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash.CashRecordActivity;
import com.cp99.tz01.lottery.ui.activity.register.RegisterActivity;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.ImageUtils;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.NestingLineGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterFragment extends BaseFragment implements PersonalCenterContract.PersonalCenterView {
    @BindView(R.id.layout_personal_center_nologin)
    LinearLayout noLoginLayout;
    @BindView(R.id.layout_personal_info)
    LinearLayout personalInfoLayout;
    @BindView(R.id.image_personal_login_avatar)
    ImageView avatarImage;
    @BindView(R.id.image_user_level_icon)
    ImageView imageUserLevelIcon;
    @BindView(R.id.text_personal_username)
    TextView usernameText;
    @BindView(R.id.text_personal_usertype)
    TextView userTypeText;
    @BindView(R.id.text_personal_balance)
    TextView balanceText;
    @BindView(R.id.text_personal_continue_sign)
    TextView continueSignText;
    @BindView(R.id.layout_personal_sign)
    LinearLayout signLayout;
    @BindView(R.id.text_personal_sign)
    TextView signText;
    @BindView(R.id.personal_center_grid_layout)
    NestingLineGridView mGridView;
    private PersonalCenterContract.PersonalCenterPresenter presenter;
    private PersonalMenuAdapter menuAdapter;
    /**
     * Marks that onResume has built the menu once; after that the menu is rebuilt only when the
     * stored user type moves into or out of "10".
     */
    private boolean hasLoaded = false;
    /**
     * True when the stored user type is "10"; it selects the twelve-entry menu that includes the
     * agent center.
     */
    private boolean isAgent;
    /**
     * Consecutive sign-in count, loaded from user info and raised locally by onNoOp so the label
     * updates without a new request.
     */
    private int signDays;
    /**
     * Gates refreshBalance: it is set at view creation and on logout and cleared once user info
     * loads, so a login event fetches user info only when none has been loaded since.
     */
    private boolean needsRefresh = true;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_center, container, false);
    }

    @Override
    public void initView(View view) {
        // Reset so that the first login event after the view is recreated fetches user info again.
        needsRefresh = true;
        // A non-empty stored user id counts as logged in; the username and balance shown here are
        // cached prefs values until onUserInfoLoaded replaces the balance.
        if (!TextUtils.isEmpty(AppSettings.UserIdPrefs.get(getContext()))) {
            ViewUtils.setVisibleOrGone(personalInfoLayout, true);
            ViewUtils.setVisibleOrGone(avatarImage, true);
            ViewUtils.setVisibleOrGone(balanceText, true);
            ViewUtils.setVisibleOrGone(noLoginLayout, false);
            usernameText.setText(AppSettings.UserCodePrefs.get(getContext()));
            balanceText.setText(AppSettings.BalancePrefs.get(getContext()) + getResources().getString(R.string.unit_yuan));
        } else {
            ViewUtils.setVisibleOrGone(personalInfoLayout, false);
            ViewUtils.setVisibleOrGone(avatarImage, false);
            ViewUtils.setVisibleOrGone(balanceText, false);
            // The sign row is hidden only in the logged-out branch; when logged in,
            // onUserInfoLoaded or onNoOp decides its visibility.
            ViewUtils.setVisibleOrGone(signLayout, false);
            ViewUtils.setVisibleOrGone(noLoginLayout, true);
        }
        presenter = new PersonalCenterPresenterImpl(getContext(), this);
        // Registered here and unregistered in onDestroy, so the login, logout and balance
        // subscribers below fire only between those two calls.
        EventBus.getDefault().register(this);


        menuAdapter = new PersonalMenuAdapter(getContext());
        mGridView.setAdapter(menuAdapter);
        // A transparent selector removes the default pressed highlight from the grid cells.
        mGridView.setSelector(new ColorDrawable(0));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against taps made before setupMenu has filled the adapter, or on a
                // position beyond the current list.
                if (menuAdapter == null || menuAdapter.getMenuItems() == null || menuAdapter.getMenuItems().size() <= 0 || menuAdapter.getMenuItems().size() <= position) {
                    return;
                }
                MenuItem item = menuAdapter.getMenuItems().get(position);
                // Dispatch is by menu id, not grid position, because the two menus place items
                // differently; for example position 5 is id 5 in the agent menu but id 6 in the
                // other.
                switch (item.getMenuId()) {
                    case 0://信息设置

                        // Ids 0 to 5 require a stored user id; the remaining ids open without
                        // login.
                        if (!TextUtils.isEmpty(AppSettings.UserIdPrefs.get(getContext()))) {
                            openActivity(PersonalInfoActivity.class);
                        } else {
                            ToastUtils.showCenteredResource(R.string.please_login, getContext());
                        }
                        break;
                    case 1://彩票记录
                        if (!TextUtils.isEmpty(AppSettings.UserIdPrefs.get(getContext()))) {
                            Intent intent = new Intent(getContext(), LotteryOrderActivity.class);
                            // Request code 3 is handled in onActivityResult, which posts
                            // PositionItem(1) on RESULT_OK.
                            startActivityForResult(intent, 3);
                            if (getActivity() != null) {
                                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                            }
                        } else {
                            ToastUtils.showCenteredResource(R.string.please_login, getContext());
                        }
                        break;
                    case 2://账户明细
                        if (!TextUtils.isEmpty(AppSettings.UserIdPrefs.get(getContext()))) {
                            openActivity(AccountDetailActivity.class);
                        } else {
                            ToastUtils.showCenteredResource(R.string.please_login, getContext());
                        }
                        break;
                    case 3://充值记录
                        if (!TextUtils.isEmpty(AppSettings.UserIdPrefs.get(getContext()))) {
                            // When AgentFlagPrefs is true, the recharge and cash record screens
                            // are refused with the please_free_trial_limit message.
                            if (!AppSettings.AgentFlagPrefs.get(getContext())) {
                                openActivity(RechargeRecordActivity.class);
                            } else {
                                ToastUtils.showCenteredResource(R.string.please_free_trial_limit, getContext());
                            }
                        } else {
                            ToastUtils.showCenteredResource(R.string.please_login, getContext());
                        }
                        break;
                    case 4://提现记录
                        if (!TextUtils.isEmpty(AppSettings.UserIdPrefs.get(getContext()))) {
                        if (!AppSettings.AgentFlagPrefs.get(getContext())) {
                                openActivity(CashRecordActivity.class);
                            } else {
                                ToastUtils.showCenteredResource(R.string.please_free_trial_limit, getContext());
                            }
                        } else {
                            ToastUtils.showCenteredResource(R.string.please_login, getContext());
                        }
                        break;
                    case 5://代理中心
                        if (!TextUtils.isEmpty(AppSettings.UserIdPrefs.get(getContext()))) {
                            openActivity(AgentCenterActivity.class);
                        } else {
                            ToastUtils.showCenteredResource(R.string.please_login, getContext());
                        }
                        break;
                    case 6://玩法说明
                        openActivity(GameRuleActivity.class);
                        break;
                    case 7://投注设置
                        openActivity(BetSetActivity.class);
                        break;
                    case 8://返水详情
                        openActivity(RewardDetailActivity.class);
                        break;
                    case 9://帮助中心
                        openActivity(HelpCenterActivity.class);
                        break;
                    case 10://信息留言
                        openActivity(InfoNoticeActivity.class);
                        break;
                    case 11://在线客服
                        // No activity opens for this item; the presenter handles the request.
                        presenter.requestServicer();
                        break;
                    case 12://系统设置
                        openActivity(SettingActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Builds the menu from three parallel arrays read at the same index, where text, icon and id
     * together make one item, so the arrays must stay equal in length or the loop throws
     * ArrayIndexOutOfBoundsException. The agent variant has twelve items including id 5, and the
     * other has eleven without it. The adapter is refreshed only when initView has already created
     * it.
     */
    private void setupMenu(boolean isAgent) {

        List<MenuItem> result = new ArrayList<>();
        int[] originTextRes;
        int tempMenuId = 0;
        int[] menuId;
        int[] originImgRes;
        if (isAgent) {
            originTextRes =
                    new int[]{R.string.personal_personal_info, R.string.personal_lottery_record, R.string.personal_account_detail, R.string.personal_recharge_record,
                            R.string.personal_cash_record, R.string.agent_center, R.string.personal_game_rule,
                            R.string.personal_setting,
                            R.string.personal_help_center, R.string.personal_notice,
                            R.string.personal_online_service, R.string.title_setting};
            originImgRes = new int[]{R.mipmap.ic_personal_info, R.mipmap.ic_personal_record, R.mipmap.ic_personal_account_detail,
                    R.mipmap.ic_personal_recharge_record, R.mipmap.ic_personal_cash_record, R.mipmap.ic_personal_agent_center, R.mipmap.ic_personal_game_rule, R.mipmap.ic_personal_setting, R.mipmap.ic_personal_help_center, R.mipmap.ic_personal_notice, R.mipmap.ic_personal_online_service, R.mipmap.ic_setting};
            menuId = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12};
        } else {
            originTextRes =
                    new int[]{R.string.personal_personal_info, R.string.personal_lottery_record, R.string.personal_account_detail, R.string.personal_recharge_record,
                            R.string.personal_cash_record, R.string.personal_game_rule, R.string.personal_setting,
                            R.string.personal_help_center, R.string.personal_notice,
                            R.string.personal_online_service, R.string.title_setting};
            originImgRes = new int[]{R.mipmap.ic_personal_info, R.mipmap.ic_personal_record, R.mipmap.ic_personal_account_detail,
                    R.mipmap.ic_personal_recharge_record, R.mipmap.ic_personal_cash_record, R.mipmap.ic_personal_game_rule,
                    R.mipmap.ic_personal_setting, R.mipmap.ic_personal_help_center, R.mipmap.ic_personal_notice, R.mipmap.ic_personal_online_service,
                    R.mipmap.ic_setting};

            menuId = new int[]{0, 1, 2, 3, 4, 6, 7, 9, 10, 11, 12};
        }
        int i = 0;
        for (int item : originTextRes) {
            tempMenuId = menuId[i];
            MenuItem menuItem = new MenuItem();
            menuItem.setMenuId(tempMenuId);
            // i advances here, after menuId[i] was read, keeping the icon and id aligned with the
            // current text.
            menuItem.setImgResId(originImgRes[i++]);
            menuItem.setTextResId(item);
            result.add(menuItem);
        }
        if (menuAdapter != null) {
            menuAdapter.setMenuItems(result);
            menuAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume always builds the menu; later resumes rebuild it only on a type change,
        // for example a switch to stored type "10" adds the agent center entry.
        if (!hasLoaded) {
            hasLoaded = true;
            isAgent = "10".equals(AppSettings.UserTypePrefs.get(getContext()));
            setupMenu(isAgent);
        } else {
            if ("10".equals(AppSettings.UserTypePrefs.get(getContext()))) {
                if (!isAgent) {
                    isAgent = true;
                    setupMenu(true);
                }
            } else {
                if (isAgent) {
                    isAgent = false;
                    setupMenu(false);
                }
            }
        }
        // The avatar is reloaded from ImgUrlPrefs on every resume, with ic_user_man as the
        // placeholder image.
        ImageUtils.loadCircleImage(avatarImage, AppSettings.ImgUrlPrefs.get(getContext()), R.mipmap.ic_user_man, getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in initView, so this call relies on initView having run.
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.image_personal_login_avatar, R.id.text_personal_center_login, R.id.text_personal_center_register, R.id.layout_personal_cash, R.id.layout_personal_charge, R.id.text_personal_balance, R.id.text_personal_sign})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_personal_login_avatar://修改头像
                openActivity(ChangeUserIconActivity.class);
                break;
            case R.id.text_personal_center_login://登录
                openActivity(LoginActivity.class);
                break;
            case R.id.text_personal_center_register://注册
                openActivity(RegisterActivity.class);
                break;
            case R.id.layout_personal_cash://提现
                // Withdrawal needs login, AgentFlagPrefs false and a set fund password. Without
                // PayPwdFlagPrefs, the dialog leads to FundPasswordActivity with request 1, and
                // its RESULT_OK then opens CashActivity.
                if (!TextUtils.isEmpty(AppSettings.UserIdPrefs.get(getContext())) ) {
                if (!AppSettings.AgentFlagPrefs.get(getContext())) {
                    if (!AppSettings.PayPwdFlagPrefs.get(getContext())) {
                        showFundPasswordDialog(1, R.string.fund_password_set_tip, R.string.fund_password_set_quick);
                    } else {
                        openActivity(CashActivity.class, new Bundle());
                    }
                } else {
                    ToastUtils.showCenteredResource(R.string.please_free_trial_limit, getContext());
                }
                } else {
                    ToastUtils.showCenteredResource(R.string.please_login, getContext());
                }
                break;
            case R.id.layout_personal_charge://充值
                if (!TextUtils.isEmpty(AppSettings.UserIdPrefs.get(getContext()))) {
                if(!AppSettings.AgentFlagPrefs.get(getContext())){
                    openActivity(ChargeTypeActivity.class);
                }else {
                    ToastUtils.showCenteredResource(R.string.please_free_trial_limit, getContext());
                }
                }else {
                    ToastUtils.showCenteredResource(R.string.please_login, getContext());
                }
                break;
            case R.id.text_personal_balance://刷新余额
                // Tapping the balance always requests user info, unlike refreshBalance, which also
                // checks needsRefresh.
                presenter.requestUserInfo();
                break;
            case R.id.text_personal_sign://签到
                // Sign-in is requested only while the label reads the sign string; once signed,
                // the label reads have_sign and further taps do nothing.
                if (getString(R.string.sign).equals(signText.getText().toString())) {
                    presenter.requestSignIn();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void openBanner(BannerEntity banner) {
        // Opens the banner link only when it is non-empty and begins with http; any other link is
        // ignored.
        if (!TextUtils.isEmpty(banner.getUrl()) && (banner.getUrl().startsWith("http") || banner.getUrl().startsWith("https"))) {
            AppUtils.openUrl(getActivity(), banner.getUrl());
        }
    }

    /**
     * Kept as a field so the dialog's own buttons can dismiss it; each call to
     * showFundPasswordDialog replaces it with a new dialog.
     */
    private AlertDialog fundPasswordDialog;

    /**
     * 支付密码弹框
     */
    private void showFundPasswordDialog(final int type, int tip1Res, int tip2Res) {
        // type selects the confirm button's action: 1 opens FundPasswordActivity with request code
        // 1, 2 opens BindBankCardActivity with request code 2, and any other value only dismisses
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_fund_password, null);

        TextView textTip1 = (TextView) dialogView.findViewById(R.id.text_dialog_fund_password_tip1);
        textTip1.setText(tip1Res);

        TextView textTip2 = (TextView) dialogView.findViewById(R.id.text_dialog_fund_password_tip2);
        textTip2.setText(tip2Res);

        Button btnAccounts = (Button) dialogView.findViewById(R.id.btn_dialog_fund_password_set);
        // The confirm button shows the same bind label whatever the type.
        btnAccounts.setText(R.string.bind_bank_card_bind);
        btnAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == type) {
                    Intent intent = new Intent(getContext(), FundPasswordActivity.class);
                    startActivityForResult(intent, 1);
                    getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                } else if (2 == type) {
                    Intent intent = new Intent(getContext(), BindBankCardActivity.class);
                    startActivityForResult(intent, 2);
                    getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                }
                // The dialog is closed after launching the activity, so returning lands on the
                // fragment rather than the dialog.
                if (fundPasswordDialog != null && fundPasswordDialog.isShowing()) {
                    fundPasswordDialog.dismiss();
                }
            }
        });


        // The second button only dismisses the dialog.
        dialogView.findViewById(R.id.btn_dialog_fund_password_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fundPasswordDialog != null && fundPasswordDialog.isShowing()) {
                    fundPasswordDialog.dismiss();
                }
            }
        });
        builder.setView(dialogView);
        builder.setCancelable(true);
        fundPasswordDialog = builder.create();
        fundPasswordDialog.show();
    }

    @Override
    public void onBankCardsLoaded(List<UserBankEntity> result) {
        // A null or empty list opens nothing; otherwise the cards go to CashActivity under the key
        // "data", copied into an ArrayList because putParcelableArrayList takes that type.
        if (result != null && result.size() > 0) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", new ArrayList<>(result));
        openActivity(CashActivity.class, bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // After a fund password is set, the flow goes on to the withdrawal screen.
            case 1:
                openActivity(CashActivity.class, new Bundle());
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                }
                break;
            case 2:
                // After a card is bound, the card list is fetched; onBankCardsLoaded then opens
                // CashActivity with it.
                presenter.requestBankList();
                break;
            case 3:
                // Returning from the lottery order screen posts PositionItem(1) for other
                // subscribers to act on.
                EventBus.getDefault().post(new PositionItem(1));
                break;
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(BetDetail event) {
        ViewUtils.setVisibleOrGone(personalInfoLayout, true);
        ViewUtils.setVisibleOrGone(avatarImage, true);
        ViewUtils.setVisibleOrGone(balanceText, true);
        ViewUtils.setVisibleOrGone(noLoginLayout, false);
        usernameText.setText(event.getContent());
        balanceText.setText(BettingHelper.formatDecimalNoGrouping(event.getAmount()) + getResources().getString(R.string.unit_yuan));
        refreshBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(EmptyBean event) {
        ViewUtils.setVisibleOrGone(personalInfoLayout, false);
        ViewUtils.setVisibleOrGone(avatarImage, false);
        ViewUtils.setVisibleOrGone(balanceText, false);
        ViewUtils.setVisibleOrGone(signLayout, false);
        ViewUtils.setVisibleOrGone(noLoginLayout, true);
        // Clearing the text and re-arming needsRefresh makes the next login start from empty
        // fields and fetch user info again.
        usernameText.setText("");
        userTypeText.setText("");
        balanceText.setText("");
        needsRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChange(TextItem event) {

        // The event text is appended to the yuan unit as-is, without the decimal formatting used
        // in the other balance updates.
        balanceText.setText(event.getText() + getResources().getString(R.string.unit_yuan));
    }

    public void refreshBalance() {
        // Requires login, a pending refresh and a presenter; if any one is missing, nothing is
        // requested.
        if (!TextUtils.isEmpty(AppSettings.UserIdPrefs.get(getContext())) && needsRefresh && presenter != null) {
            presenter.requestUserInfo();
        }
    }

    @Override
    public void onNoOp() {
        // Switches the sign row to the signed style and adds one to the local count, so 4 becomes
        // 5 in sign_continue_format, without reloading user info.
        signDays++;
        ViewUtils.setVisibleOrGone(signLayout, true);
        signText.setBackgroundResource(R.drawable.shape_round_border_white);
        signText.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_ff7a21));
        signText.setText(R.string.have_sign);
        continueSignText.setText(String.format(getString(R.string.sign_continue_format), signDays));
    }

    @Override
    public void onUserInfoLoaded(UserInfoEntity result) {

        // Cleared first, so later login events skip the fetch until a logout sets it again.
        needsRefresh = false;
        signDays = result.getSignDay();
        // The sign row is shown for every stored user type except "09".
        if (!"09".equals(AppSettings.UserTypePrefs.get(getContext()))) {
            ViewUtils.setVisibleOrGone(signLayout, true);
        } else {
            ViewUtils.setVisibleOrGone(signLayout, false);
        }
        balanceText.setText(BettingHelper.formatDecimalNoGrouping(result.getBalance()) + getResources().getString(R.string.unit_yuan));
        ImageUtils.loadImage(imageUserLevelIcon, result.getUserLevelIcon(), getContext());
        if (AppSettings.UserTypePrefs.get(getContext()).equals("10")) {
            ViewUtils.setVisibleOrGone(userTypeText, true);
            // The rebate is multiplied by 100 for display, so 0.075 becomes 7.5 through
            // betting_rebate, followed by % and the bonus group name in parentheses.
            float rebate = result.getBonusGroupRebate() * 100;
            userTypeText.setText(getResources().getString(R.string.member_type_lable)+" : " + String.format(getResources().getString(R.string.betting_rebate), rebate) + "%(" + result.getBonusGroupName() + ")");
        } else {
            ViewUtils.setVisibleOrGone(userTypeText, false);
        }
        continueSignText.setText(String.format(getString(R.string.sign_continue_format), result.getSignDay()));
        // A sign flag of 1 shows the signed style; any other value shows the sign label, which
        // onClick accepts as a sign-in tap.
        if (1 == result.getSignFlag()) {
            signText.setBackgroundResource(R.drawable.shape_round_border_white);
            signText.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_ff7a21));
            signText.setText(R.string.have_sign);
        } else {
            signText.setBackgroundResource(R.drawable.shape_border1dp_corner30dp_white);
            signText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            signText.setText(R.string.sign);
        }
    }

}
