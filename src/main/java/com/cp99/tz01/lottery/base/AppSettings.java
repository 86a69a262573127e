/*
 * Gives every stored setting its own static class with get and save, and for most also remove, so
 * callers never handle key strings. Each class builds one StringPref or BooleanPref from a key
 * name and a default. That wrapper holds a generic Key and turns each call into the matching
 * PrefsUtils string, boolean or remove call, which asks the Key for its name and default. The
 * Context each method takes is passed straight through to PrefsUtils.
 */
package com.cp99.tz01.lottery.base;

import android.content.Context;

import com.cp99.tz01.lottery.util.PrefsUtils;

/**
 * 应用设置：每个偏好一个类，读写默认 SharedPreferences
 */
public class AppSettings {

    /**
     * A fixed key name and default for PrefsUtils; both getters ignore the Context, so the same
     * values come back for any Context.
     */
    private static class Key<T> implements PrefsUtils.PrefKey<T> {
        private final String key;
        private final T defaultValue;

        Key(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @Override
        public T getDefaultValue(Context context) {
            return defaultValue;
        }

        @Override
        public String getKey(Context context) {
            return key;
        }
    }

    /**
     * Wraps a string setting; get, save and remove all go through the same Key, so they always
     * address the same stored entry.
     */
    private static class StringPref {
        private final Key<String> key;

        StringPref(String key) {
            // The default handed to PrefsUtils is an empty string, the same for every string
            // setting.
            this.key = new Key<>(key, "");
        }

        String get(Context context) {
            return PrefsUtils.getString2(key, context);
        }

        void save(String value, Context context) {
            // A null value is stored as an empty string, so the PrefsUtils call is never given
            // null from here.
            PrefsUtils.putString2(key, value == null ? "" : value, context);
        }

        void remove(Context context) {
            PrefsUtils.remove2(key, context);
        }
    }

    /**
     * Wraps a boolean setting; unlike the strings, each boolean class picks its own default.
     */
    private static class BooleanPref {
        private final Key<Boolean> key;

        BooleanPref(String key, boolean defaultValue) {
            this.key = new Key<>(key, defaultValue);
        }

        boolean get(Context context) {
            return PrefsUtils.getBoolean2(key, context);
        }

        void save(boolean value, Context context) {
            PrefsUtils.putBoolean2(key, value, context);
        }

        void remove(Context context) {
            PrefsUtils.remove2(key, context);
        }
    }

    /** 登录令牌 */
    public static final class TokenPrefs {
        /**
         * Key names must differ between classes: two classes sharing one key string would read and
         * overwrite the same entry.
         */
        private static final StringPref PREF = new StringPref("token");
        public static String get(Context context) { return PREF.get(context); }
        public static void save(String value, Context context) { PREF.save(value, context); }
        public static void remove(Context context) { PREF.remove(context); }
    }

    /** 用户id */
    public static final class UserIdPrefs {
        private static final StringPref PREF = new StringPref("userId");
        public static String get(Context context) { return PREF.get(context); }
        public static void save(String value, Context context) { PREF.save(value, context); }
        public static void remove(Context context) { PREF.remove(context); }
    }

    /** 用户账号 */
    public static final class UserCodePrefs {
        private static final StringPref PREF = new StringPref("userCode");
        public static String get(Context context) { return PREF.get(context); }
        public static void save(String value, Context context) { PREF.save(value, context); }
        public static void remove(Context context) { PREF.remove(context); }
    }

    /** 用户类型，"09" 为试玩账号 */
    public static final class UserTypePrefs {
        /**
         * Holds the type code as text; AgentFlagPrefs keeps its own boolean under a different key,
         * so saving one does not update the other.
         */
        private static final StringPref PREF = new StringPref("userType");
        public static String get(Context context) { return PREF.get(context); }
        public static void save(String value, Context context) { PREF.save(value, context); }
        public static void remove(Context context) { PREF.remove(context); }
    }

    /** 真实姓名 */
    public static final class RealNamePrefs {
        private static final StringPref PREF = new StringPref("realName");
        public static String get(Context context) { return PREF.get(context); }
        public static void save(String value, Context context) { PREF.save(value, context); }
        public static void remove(Context context) { PREF.remove(context); }
    }

    /** 等级名称 */
    public static final class LevelNamePrefs {
        private static final StringPref PREF = new StringPref("levelName");
        public static String get(Context context) { return PREF.get(context); }
        public static void save(String value, Context context) { PREF.save(value, context); }
        public static void remove(Context context) { PREF.remove(context); }
    }

    /** 推广码 */
    public static final class ExpandCodePrefs {
        private static final StringPref PREF = new StringPref("expandCode");
        public static String get(Context context) { return PREF.get(context); }
        public static void save(String value, Context context) { PREF.save(value, context); }
        public static void remove(Context context) { PREF.remove(context); }
    }

    /** 最低奖金组 */
    public static final class MinBonusGroupPrefs {
        /**
         * Kept under its own key next to bonusGroupName below; the two are saved and read
         * independently.
         */
        private static final StringPref PREF = new StringPref("minBonusGroupName");
        public static String get(Context context) { return PREF.get(context); }
        public static void save(String value, Context context) { PREF.save(value, context); }
        public static void remove(Context context) { PREF.remove(context); }
    }

    /** 奖金组 */
    public static final class BonusGroupPrefs {
        private static final StringPref PREF = new StringPref("bonusGroupName");
        public static String get(Context context) { return PREF.get(context); }
        public static void save(String value, Context context) { PREF.save(value, context); }
        public static void remove(Context context) { PREF.remove(context); }
    }

    /** 头像地址 */
    public static final class ImgUrlPrefs {
        /**
         * Holds the avatar address as a plain string; StringPref stores it as given, without
         * checking it.
         */
        private static final StringPref PREF = new StringPref("imgUrl");
        public static String get(Context context) { return PREF.get(context); }
        public static void save(String value, Context context) { PREF.save(value, context); }
        public static void remove(Context context) { PREF.remove(context); }
    }

    /** 余额 */
    public static final class BalancePrefs {
        /**
         * The balance is kept as text, not as a number, so any parsing is up to the caller.
         */
        private static final StringPref PREF = new StringPref("balance");
        public static String get(Context context) { return PREF.get(context); }
        public static void save(String value, Context context) { PREF.save(value, context); }
        public static void remove(Context context) { PREF.remove(context); }
    }

    /** 试玩金额（系统参数 TEST_PLAY_MONEY） */
    public static final class LoginPrefs {
        /**
         * Stored under the testPlayMoney key; like the other strings it reads back as text.
         */
        private static final StringPref PREF = new StringPref("testPlayMoney");
        public static String get(Context context) { return PREF.get(context); }
        public static void save(String value, Context context) { PREF.save(value, context); }
        public static void remove(Context context) { PREF.remove(context); }
    }

    /** 是否已设置资金密码 */
    public static final class PayPwdFlagPrefs {
        /**
         * Defaults to false, so a fresh install reads as no password set until a value is saved.
         */
        private static final BooleanPref PREF = new BooleanPref("payPwdFlag", false);
        public static boolean get(Context context) { return PREF.get(context); }
        public static void save(boolean value, Context context) { PREF.save(value, context); }
        public static void remove(Context context) { PREF.remove(context); }
    }

    /** 是否试玩账号（userType 为 "09"） */
    public static final class AgentFlagPrefs {
        /**
         * Stored under agentFlag, apart from UserTypePrefs; both must be saved for the two to
         * agree.
         */
        private static final BooleanPref PREF = new BooleanPref("agentFlag", false);
        public static boolean get(Context context) { return PREF.get(context); }
        public static void save(boolean value, Context context) { PREF.save(value, context); }
        public static void remove(Context context) { PREF.remove(context); }
    }

    /** 高级投注开关 */
    public static final class ExtraPrefs {
        /**
         * Stored under the seniorBetting key, default off.
         */
        private static final BooleanPref PREF = new BooleanPref("seniorBetting", false);
        public static boolean get(Context context) { return PREF.get(context); }
        public static void save(boolean value, Context context) { PREF.save(value, context); }
        public static void remove(Context context) { PREF.remove(context); }
    }

    /** 投注提示是否已显示 */
    public static final class HintPrefs {
        /**
         * There is no remove here; once true has been saved, only saving false resets it.
         */
        private static final BooleanPref PREF = new BooleanPref("bettingHintShown", false);
        public static boolean get(Context context) { return PREF.get(context); }
        public static void save(boolean value, Context context) { PREF.save(value, context); }
    }

    /** 代理等级开关（系统参数 AGENT_LEVEL_SWITCH） */
    public static final class SettingsPrefs {
        /**
         * Stored under agentLevelSwitch with default false, so it reads off until a value has been
         * saved.
         */
        private static final BooleanPref PREF = new BooleanPref("agentLevelSwitch", false);
        public static boolean get(Context context) { return PREF.get(context); }
        public static void save(boolean value, Context context) { PREF.save(value, context); }
        public static void remove(Context context) { PREF.remove(context); }
    }

    /** 红包开关（系统参数 RED_PACKET_SWITCH） */
    public static final class RedPacketSwitchPrefs {
        /**
         * Default false; this class has no remove, so the value changes only by saving.
         */
        private static final BooleanPref PREF = new BooleanPref("redPacketSwitch", false);
        public static boolean get(Context context) { return PREF.get(context); }
        public static void save(boolean value, Context context) { PREF.save(value, context); }
    }

    /** 用户的红包显示开关 */
    public static final class RedBagSwitchPrefs {
        /**
         * One of the two booleans that default to true, so the red bag display reads on until
         * false is saved.
         */
        private static final BooleanPref PREF = new BooleanPref("redBagSwitch", true);
        public static boolean get(Context context) { return PREF.get(context); }
        public static void save(boolean value, Context context) { PREF.save(value, context); }
    }

    /** 注册是否必填推荐码（系统参数 REGISTER_NEED_EXPEND_CODE_TX） */
    public static final class RegisterNeedExpendCodeTxPrefs {
        /**
         * Defaults to false, so the code reads as optional until a value is saved.
         */
        private static final BooleanPref PREF = new BooleanPref("registerNeedExpendCodeTx", false);
        public static boolean get(Context context) { return PREF.get(context); }
        public static void save(boolean value, Context context) { PREF.save(value, context); }
    }

    /** 是否有新版本 */
    public static final class HasNewVersionPrefs {
        /**
         * Only get and save exist; clearing the flag means saving false.
         */
        private static final BooleanPref PREF = new BooleanPref("hasNewVersion", false);
        public static boolean get(Context context) { return PREF.get(context); }
        public static void save(boolean value, Context context) { PREF.save(value, context); }
    }

    /** 中奖通知开关 */
    public static final class WinningNotifyPrefs {
        /**
         * Defaults to true, so notifications read as on before any value is saved.
         */
        private static final BooleanPref PREF = new BooleanPref("winningNotify", true);
        public static boolean get(Context context) { return PREF.get(context); }
        public static void save(boolean value, Context context) { PREF.save(value, context); }
    }

    /** 注册引导是否已显示 */
    public static final class GuideShownPrefs {
        /**
         * Defaults to false until saved; with no remove, the only reset is saving false.
         */
        private static final BooleanPref PREF = new BooleanPref("guideShown", false);
        public static boolean get(Context context) { return PREF.get(context); }
        public static void save(boolean value, Context context) { PREF.save(value, context); }
    }
}
