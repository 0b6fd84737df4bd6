/*
 * Static wrapper over one SharedPreferences file named after the package plus "_preferences", the
 * same name Android's default preferences use. init must run before any other method, because
 * every accessor reads the static prefs field, which is null until then. Writes use apply(), so
 * reads see them at once while they reach disk in the background. The short names get and put
 * forward to getString and putString.
 */
package co.norrilin.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's plain key-value store (SharedPreferences): server strings, colours and the keys that
 * older versions of the app saved. init runs once at application start.
 */
public class Prefs {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static boolean contains(String key) {
        return prefs.contains(key);
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
