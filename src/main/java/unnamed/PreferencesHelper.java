/*
 * Wraps the app's default SharedPreferences with one editor shared by all writes. The constructor,
 * run once by the static block, needs AppHolder to hold the application already. Lists are stored
 * as Gson JSON strings, and strings are read back with an empty default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * 轻量级key value存储, 只支持String类型
 */
public final class PreferencesHelper {
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    public static String getString(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A missing key returns "", so callers cannot tell it apart from a stored empty string.
        String value = preferences.getString(key, "");
        Intrinsics.checkExpressionValueIsNotNull(value, "preference.getString(key, \"\")");
        return value;
    }

    public static void putList(String key, List<?> list) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        if (list != null) {
            Intrinsics.checkParameterIsNotNull(list, "obj");
            // For a list holding 1 and 2, the stored string is [1,2].
            String json = JsonUtils.getGson().toJson(list);
            Intrinsics.checkExpressionValueIsNotNull(json, "GSON.toJson(obj)");
            editor.putString(key, json);
        } else {
            // A null list deletes the key rather than storing anything.
            editor.remove(key);
        }

        applyEdits();
    }

    private static void applyEdits() {
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting failure.
        editor.apply();
    }

    public static PreferencesHelper instance = null;

    static {
        new PreferencesHelper();
    }

    private PreferencesHelper() {
        instance = this;
        Context context = AppHolder.getAppContext();
        Intrinsics.checkParameterIsNotNull(context, "$receiver");

        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        Intrinsics.checkExpressionValueIsNotNull(defaultPreferences, "PreferenceManager.getDef…ltSharedPreferences(this)");
        preferences = defaultPreferences;
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(preferencesEditor, "preference.edit()");
        editor = preferencesEditor;
    }
}
