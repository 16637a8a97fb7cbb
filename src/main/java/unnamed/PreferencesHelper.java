package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;

/**
 * 轻量级key value存储, 只支持String类型
 */
public final class PreferencesHelper {
    /**
     * Both are created once in the constructor, and the single editor is reused for every write.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    public static String getString(String key) {
        Intrinsics.b(key, "key");
        // Missing keys read as an empty string.
        String value = preferences.getString(key, "");
        Intrinsics.a(value, "preference.getString(key, \"\")");
        return value;
    }

    public static void putList(String key, List<?> list) {
        Intrinsics.b(key, "key");
        // A null list removes the key instead of storing JSON.
        if (list != null) {
            JsonUtils.JsonCompanion companion = JsonUtils.companion;
            Intrinsics.b(list, "obj");
            String json = JsonUtils.getGson().toJson(list);
            Intrinsics.a(json, "GSON.toJson(obj)");
            Intrinsics.b(key, "key");
            Intrinsics.b(json, "value");
            editor.putString(key, json);
        } else {
            Intrinsics.b(key, "key");
            editor.remove(key);
        }

        applyEdits();
    }

    private static void applyEdits() {
        // apply updates memory at once and writes to disk asynchronously.
        editor.apply();
    }

    public static PreferencesHelper instance = null;

    static {
        new PreferencesHelper();
    }

    private PreferencesHelper() {
        instance = this;
        // AppHolder.setApplication must have run before this class is first loaded.
        Context context = AppHolder.getAppContext();
        Intrinsics.b(context, "$receiver");

        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        Intrinsics.a(defaultPreferences, "PreferenceManager.getDef…ltSharedPreferences(this)");
        preferences = defaultPreferences;
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        Intrinsics.a(preferencesEditor, "preference.edit()");
        editor = preferencesEditor;
    }
}
