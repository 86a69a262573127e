/*
 * Reads and writes values in the default SharedPreferences, with each value addressed through a
 * PrefKey that supplies both its key and its fallback value.
 */
package com.cp99.tz01.lottery.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsUtils {

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Both the key and the default are resolved with a Context, so implementations can take them
     * from resources.
     */
    public interface PrefKey<T> {
        T getDefaultValue(Context context);

        String getKey(Context context);
    }

    /**
     * The default from the PrefKey is returned only when the key is absent.
     */
    public static String getString2(PrefKey<String> prefKey, Context context) {
        return getPreferences(context).getString(prefKey.getKey(context),
                prefKey.getDefaultValue(context));
    }

    public static boolean getBoolean2(PrefKey<Boolean> prefKey, Context context) {
        return getPreferences(context).getBoolean(prefKey.getKey(context),
                prefKey.getDefaultValue(context));
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * apply() updates the in-memory preferences at once and writes them to disk asynchronously, so
     * a read right after the put sees the new value.
     */
    public static void putString2(PrefKey<String> prefKey, String value, Context context) {
        PrefsUtils.getEditor(context).putString(prefKey.getKey(context), value).apply();
    }

    public static void putBoolean2(PrefKey<Boolean> prefKey, boolean value, Context context) {
        PrefsUtils.getEditor(context).putBoolean(prefKey.getKey(context), value).apply();
    }

    /**
     * After removal, the getters return the PrefKey's default again.
     */
    public static void remove2(PrefKey<?> prefKey, Context context) {
        PrefsUtils.getEditor(context).remove(prefKey.getKey(context)).apply();
    }


}
