/*
 * Contract between the settings screen and its presenter: the presenter handles logout, and the
 * view switches between logged-in and logged-out states or closes itself.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.setting;

import com.cp99.tz01.lottery.base.LifecycleListener;

public interface SettingContract {

  interface SettingPresenter extends LifecycleListener {

    void logout();

  }

  interface SettingView {

    void exit();

    void showLoggedIn();

    void showLoggedOut();

  }

}
