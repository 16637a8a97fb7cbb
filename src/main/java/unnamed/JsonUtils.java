/*
 * Holds one shared Gson built with default settings, plus a helper that turns a JSON array string
 * into a list of a given class. Each array element is read back as a string and then parsed
 * separately by Gson.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonUtils {

    private static final Gson gson;

    public static final Gson getGson() {
        return gson;
    }

    public final static class JsonCompanion {

        @SuppressWarnings("unchecked")
        public static <E> List<E> fromJsonArray(String json, final Class<E> eClass) {
            Intrinsics.checkParameterIsNotNull(json, "json");
            Intrinsics.checkParameterIsNotNull(eClass, "eClass");
            List result = new ArrayList();
            // An empty string gives an empty list without parsing; a null string has already been
            // rejected by the check above.
            if (TextUtils.isEmpty(json)) {
                return result;
            }

            try {
                JSONArray array = new JSONArray(json);
                int index = 0;
                int length = array.length();

                // Runs once per element, for indexes 0 to length minus 1, and a zero-length array
                // skips the loop; for [{"id":1},{"id":2}] it adds two items.
                if (length - 1 >= index) {
                    while (true) {
                        String element = array.getString(index);
                        Object item = JsonUtils.getGson().fromJson(element, eClass);
                        result.add(item);
                        if (index == length - 1) {
                            break;
                        }
                        ++index;
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            return result;

        }

        private JsonCompanion() {
        }
    }

    public static final JsonCompanion companion = new JsonCompanion();

    static {
        GsonBuilder builder = new GsonBuilder();
        gson = builder.create();
    }
}
