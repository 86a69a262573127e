/*
 * Settings screen that shows the installed version, a new-version badge, three switches and a
 * logout button, with login-dependent parts driven by SettingPresenterImpl. The red-bag and
 * senior-betting switches are read from preferences in onCreate, and are saved only in onDestroy
 * if they differ from that snapshot. The winning-notify switch is saved on every toggle. The
 * version check runs here rather than in the presenter: a server build number is compared with the
 * local version code, which may set the badge flag and open an update dialog. Logout goes through
 * a confirmation dialog to the presenter, which calls back exit when it completes.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.homepage.LatestVersion;
import com.cp99.tz01.lottery.entity.request.PackNameRequest;
import com.cp99.tz01.lottery.model.CheckableItem;
import com.cp99.tz01.lottery.service.AppUpdateService;
import com.cp99.tz01.lottery.ui.activity.CommonWebViewActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.opinion.OpinionFeedbackActivity;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.Logger;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.CommonDialog;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements SettingContract.SettingView {

        @BindView(R.id.text_setting_version_name)
        TextView versionNameText;

        @BindView(R.id.image_setting_new_version)
        ImageView newVersionImage;

        @BindView(R.id.layout_setting_opinion_feedback)
        RelativeLayout feedbackLayout;

        @BindView(R.id.layout_red_bag)
        RelativeLayout redBagLayout;

        @BindView(R.id.switch_red_bag)
        SwitchButton redBagSwitchButton;

        @BindView(R.id.layout_senior_betting)
        RelativeLayout seniorBettingLayout;

        @BindView(R.id.switch_senior_betting)
        SwitchButton seniorBettingSwitchButton;

        @BindView(R.id.switch_winning_notify)
        SwitchButton winningNotifySwitchButton;

        @BindView(R.id.btn_logout)
        Button logoutBtn;

        private SettingContract.SettingPresenter presenter;

        /**
         * Snapshot of the red-bag preference taken in onCreate. onDestroy compares it with the
         * switch, so a setting turned on and back off is neither saved nor broadcast.
         */
        private boolean redBagInitiallyOn;

        /**
         * Same snapshot for the senior-betting switch, compared in onDestroy.
         */
        private boolean seniorBettingInitiallyOn;

        /**
         * Holds the version-check request, so onDestroy can cancel it before its result touches
         * views.
         */
        private io.reactivex.disposables.CompositeDisposable disposables;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_setting);
                disposables = new io.reactivex.disposables.CompositeDisposable();
                // presenter.onCreate immediately calls showLoggedIn or showLoggedOut, which change
                // logoutBtn and feedbackLayout. The views must therefore already be bound at this
                // point.
                presenter = new SettingPresenterImpl(this, this);
                presenter.onCreate(savedInstanceState);
                // The label resource is followed directly by the installed version name, with
                // nothing inserted between them.
                versionNameText.setText(this.getString(R.string.current_version_label)
                        + AppUtils.getVersionName(SettingActivity.this));
                // The badge reflects the flag stored by an earlier version check, so it can appear
                // before any check runs on this screen.
                if (AppSettings.HasNewVersionPrefs.get(this)) {
                        ViewUtils.setVisibleOrGone(newVersionImage, true);
                } else {
                        ViewUtils.setVisibleOrGone(newVersionImage, false);
                }
                // Whether the red-bag row is shown depends on RedPacketSwitchPrefs. This is
                // separate from RedBagSwitchPrefs, which only sets the switch state inside the
                // row.
                if (AppSettings.RedPacketSwitchPrefs.get(this)) {
                        ViewUtils.setVisibleOrGone(redBagLayout, true);
                } else {
                        ViewUtils.setVisibleOrGone(redBagLayout, false);
                }
                redBagInitiallyOn = AppSettings.RedBagSwitchPrefs.get(this);
                seniorBettingInitiallyOn = AppSettings.ExtraPrefs.get(this);
                redBagSwitchButton.setChecked(redBagInitiallyOn);
                seniorBettingSwitchButton.setChecked(seniorBettingInitiallyOn);
                // Unlike the other two switches, this one is saved immediately on each change and
                // is not compared in onDestroy.
                winningNotifySwitchButton.setChecked(AppSettings.WinningNotifyPrefs.get(this));
                winningNotifySwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                                AppSettings.WinningNotifyPrefs.save(isChecked, SettingActivity.this);
                        }
                });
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

        /**
         * The presenter is stopped before the superclass on the way down, mirroring onStart and
         * onResume, where the superclass runs first.
         */
        @Override
        public void onPause() {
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
                // The presenter clears its own requests and drops its view, and the local clear
                // cancels a pending version check. The switch states are still read here, so the
                // views must not be unbound before this point.
                presenter.onDestroy();
                disposables.clear();
                // Persist the switches only when they changed; the red bag change is also broadcast
                if (redBagInitiallyOn != redBagSwitchButton.isChecked()) {
                        AppSettings.RedBagSwitchPrefs.save(redBagSwitchButton.isChecked(), this);
                        // Subscribers on the default EventBus receive a CheckableItem carrying the
                        // new red-bag state.
                        CheckableItem item = new CheckableItem();
                        item.setChecked(redBagSwitchButton.isChecked());
                        EventBus.getDefault().post(item);
                }
                // The senior-betting change is saved but not posted on the EventBus.
                if (seniorBettingInitiallyOn != seniorBettingSwitchButton.isChecked()) {
                        AppSettings.ExtraPrefs.save(seniorBettingSwitchButton.isChecked(), this);
                }
                super.onDestroy();
        }

        @Override
        public void exit() {
                this.finish();
        }

        /**
         * Logged-in users get the primary-colored logout button and can reach opinion feedback.
         */
        @Override
        public void showLoggedIn() {
                logoutBtn.setBackgroundResource(R.drawable.shape_round_corner_primary_3dp);
                ViewUtils.setVisibleOrGone(feedbackLayout, true);
        }

        @Override
        public void showLoggedOut() {
                // With no user id, the button turns gray and the feedback row is hidden. The click
                // handler also ignores logout while no user id is stored.
                logoutBtn.setBackgroundResource(R.drawable.shape_round_corner_gray_3dp);
                ViewUtils.setVisibleOrGone(feedbackLayout, false);
        }

        @OnClick({ R.id.back_setting, R.id.btn_logout,
                R.id.layout_setting_check_version, R.id.layout_setting_about_us,
                R.id.layout_setting_opinion_feedback})
        void onClick(View v) {
                // Each bound click target is dispatched by view ID. Clicks arrive through
                // SettingActivity_ViewBinding's debouncing listeners.
                switch (v.getId()) {
                case R.id.back_setting:
                        exit();
                        break;
                case R.id.btn_logout:
                        // Logout needs a stored user id. Without one the click does nothing.
                        // Confirming calls presenter.logout, which checks the id again before
                        // calling the API.
                        if (!TextUtils.isEmpty(AppSettings.UserIdPrefs.get(this))) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                                builder.setTitle(R.string.logout_dialog_title);
                                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                                presenter.logout();
                                                dialog.dismiss();
                                        }
                                });
                                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                        }
                                });
                                builder.setCancelable(true);
                                builder.show();
                        }
                        break;
                case R.id.layout_setting_check_version:
                        checkVersion();
                        break;
                case R.id.layout_setting_about_us:
                        // CommonWebViewActivity receives its title and a local asset page under
                        // the keys "title" and "url".
                        Bundle bundle = new Bundle();
                        bundle.putString("title",
                                this.getString(R.string.setting_about_us));
                        bundle.putString("url", "file:///android_asset/html/aboutUs.html");
                        openActivity(CommonWebViewActivity.class, bundle);
                        break;
                case R.id.layout_setting_opinion_feedback:
                        openActivity(OpinionFeedbackActivity.class);
                        break;
                default:
                        break;
                }
        }

        /**
         * Sends a fixed package-name literal with plain (non-user) headers, and handles the
         * LatestVersion result on the main thread. Errors and null responses are ignored without
         * feedback, and the badge and stored flag keep their previous state in those cases.
         */
        private void checkVersion() {
                PackNameRequest packNameRequest = new PackNameRequest();
                packNameRequest.setPackName("com.tg9.xwc.cash");
                ApiManager.getInstance().getApiService()
                        .getLatestVersion(RequestHeaders.buildHeaders(this), packNameRequest)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver(SettingActivity.this) {
                                @Override
                                public void onHandleSubscribe(io.reactivex.disposables.Disposable d) {
                                        disposables.add(d);
                                }

                                @Override
                                public void onHandleSuccess(Object t) {
                                        handleResponse((LatestVersion) t);
                                }

                                @Override
                                public void onHandleError(String msg) {
                                }

                                @Override
                                public void onHandleComplete() {

                                }

                                public void handleResponse(LatestVersion msg) {
                                        if (msg != null) {
                                                handleVersionInfo(msg);
                                        }
                                }
                        });
        }

        /**
         * The server build string is parsed as an int and compared with the local version code.
         * With a local code of 12, build "13" stores true, shows the badge and offers a skippable
         * update. Build "12" stores false, hides the badge and toasts that the app is current. A
         * non-numeric build such as "1.3" throws inside the try: the badge is hidden and the
         * stored flag is left as it was. An empty build does the same without parsing.
         */
        private void handleVersionInfo(LatestVersion msg) {
                int currentVersionCode = AppUtils.getVersionCode(SettingActivity.this);
                if (!TextUtils.isEmpty(msg.getBuild())) {
                        try {
                                if (currentVersionCode < Integer.parseInt(msg.getBuild())) {
                                        AppSettings.HasNewVersionPrefs.save(true, SettingActivity.this);
                                        ViewUtils.setVisibleOrGone(newVersionImage, true);
                                        showUpdateDialog(false, msg.getVersion(), msg.getSoftUrl());
                                } else {
                                        AppSettings.HasNewVersionPrefs.save(false, SettingActivity.this);
                                        ViewUtils.setVisibleOrGone(newVersionImage, false);
                                        ToastUtils.showCenteredResource(R.string.app_newest_version_tip,
                                                SettingActivity.this);
                                }
                        } catch (Exception e) {
                                Logger.info(e.getMessage());
                                ViewUtils.setVisibleOrGone(newVersionImage, false);
                        }
                } else {
                        ViewUtils.setVisibleOrGone(newVersionImage, false);
                }
        }

        /**
         * A forced dialog cannot be cancelled and has only the update button. Otherwise it can be
         * dismissed and also offers "later". Pressing update hands the version and download URL to
         * AppUpdateService, then closes the dialog.
         */
        private void showUpdateDialog(boolean forceUpdate, final String version, final String url) {
                final CommonDialog dialog = new CommonDialog(this);
                if (forceUpdate) {
                        dialog.setCancelable(false);
                } else {
                        dialog.setCancelable(true);
                }
                dialog.setMessage(R.string.update_message);
                dialog.setPositiveButton(R.string.update_immediately, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                AppUpdateService.startUpdate(SettingActivity.this,
                                        version, url);
                                dialog.dismiss();
                        }
                });
                // A forced update offers no way to postpone
                if (!forceUpdate) {
                        dialog.setNegativeButton(R.string.update_later, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        dialog.dismiss();
                                }
                        });
                }
                dialog.show();
        }
}
