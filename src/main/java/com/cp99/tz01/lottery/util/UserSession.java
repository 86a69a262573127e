/*
 * Copies a signed-in user's fields from either a login result or a registration result into
 * AppSettings preference entries, and removes them again on logout. Both save overloads store the
 * token, ids, type, names, formatted balance and bonus group names, and derive the agent and
 * pay-password booleans. clearUserInfo removes every entry either overload writes plus ExtraPrefs,
 * then posts an EmptyBean on the default EventBus to notify subscribers.
 */
package com.cp99.tz01.lottery.util;

import android.content.Context;
import android.text.TextUtils;

import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.entity.homepage.HomepageUser;
import com.cp99.tz01.lottery.entity.homepage.RegisterResult;
import com.cp99.tz01.lottery.model.EmptyBean;

import org.greenrobot.eventbus.EventBus;

public class UserSession {
    public static void saveUserInfo(Context context, HomepageUser userInfo) {

        AppSettings.TokenPrefs.save(userInfo.getToken(), context);
        AppSettings.UserIdPrefs.save(userInfo.getUserId(), context);
        AppSettings.UserCodePrefs.save(userInfo.getUserCode(), context);
        AppSettings.UserTypePrefs.save(userInfo.getUserType(), context);
        // A real name is saved only when non-empty, so a blank value leaves any previously stored
        // real name in place.
        if(!TextUtils.isEmpty(userInfo.getRealName())){
            AppSettings.RealNamePrefs.save(userInfo.getRealName(), context);
        }
        AppSettings.LevelNamePrefs.save(userInfo.getLevelName(), context);
        // The balance is stored as the string BettingHelper.formatDecimalNoGrouping returns, not
        // as the raw value.
        AppSettings.BalancePrefs.save(BettingHelper.formatDecimalNoGrouping(userInfo.getBalance()), context);
        AppSettings.ExpandCodePrefs.save(userInfo.getExpandCode(), context);
        AppSettings.MinBonusGroupPrefs.save(userInfo.getMinBonusGroupName(), context);
        AppSettings.BonusGroupPrefs.save(userInfo.getBonusGroupName(), context);
        AppSettings.ImgUrlPrefs.save(userInfo.getImgUrl(), context);

        // Only the exact string "1" stores true; null, "0" or any other value stores false.
        if ("1".equals(userInfo.getPayPwdFlag())) {
            AppSettings.PayPwdFlagPrefs.save(true, context);
        } else {
            AppSettings.PayPwdFlagPrefs.save(false, context);
        }

        // The match is exact, so "09" sets the agent flag while "9" or null stores false.
        if ("09".equals(userInfo.getUserType())) {
            AppSettings.AgentFlagPrefs.save(true, context);
        } else {
            AppSettings.AgentFlagPrefs.save(false, context);
        }
    }

    /**
     * Unlike the login overload, no image URL is written here, so an ImgUrl entry from an earlier
     * session stays until clearUserInfo.
     */
    public static void saveUserInfo(Context context, RegisterResult registerResult) {

        AppSettings.TokenPrefs.save(registerResult.getToken(), context);
        AppSettings.UserIdPrefs.save(registerResult.getUserId(), context);
        AppSettings.UserCodePrefs.save(registerResult.getUserCode(), context);
        AppSettings.UserTypePrefs.save(registerResult.getUserType(), context);
        if(!TextUtils.isEmpty(registerResult.getRealName())){
            AppSettings.RealNamePrefs.save(registerResult.getRealName(), context);
        }
        AppSettings.LevelNamePrefs.save(registerResult.getLevelName(), context);
        AppSettings.BalancePrefs.save(BettingHelper.formatDecimalNoGrouping(registerResult.getBalance()), context);
        // The pay-password flag is forced to false here instead of being read from the result.
        AppSettings.PayPwdFlagPrefs.save(false, context);

        if ("09".equals(registerResult.getUserType())) {
            AppSettings.AgentFlagPrefs.save(true, context);
        } else {
            AppSettings.AgentFlagPrefs.save(false, context);
        }
        AppSettings.ExpandCodePrefs.save(registerResult.getExpandCode(), context);
        AppSettings.MinBonusGroupPrefs.save(registerResult.getMinBonusGroupName(), context);
        AppSettings.BonusGroupPrefs.save(registerResult.getBonusGroupName(), context);
    }

    public static void clearUserInfo(Context context) {
        AppSettings.UserIdPrefs.remove(context);
        AppSettings.TokenPrefs.remove(context);
        AppSettings.UserCodePrefs.remove(context);
        AppSettings.UserTypePrefs.remove(context);
        AppSettings.LevelNamePrefs.remove(context);
        AppSettings.RealNamePrefs.remove(context);
        AppSettings.BalancePrefs.remove(context);
        AppSettings.PayPwdFlagPrefs.remove(context);
        AppSettings.AgentFlagPrefs.remove(context);
        AppSettings.ExpandCodePrefs.remove(context);
        AppSettings.MinBonusGroupPrefs.remove(context);
        AppSettings.BonusGroupPrefs.remove(context);
        AppSettings.ExtraPrefs.remove(context);
        AppSettings.ImgUrlPrefs.remove(context);
        // The event is posted only after every removal call has been made, and it carries no data,
        // only the signal.
        EventBus.getDefault().post(new EmptyBean());
    }
}
