/*
 * Small activity helpers: hiding the soft keyboard for the view that currently has focus, and
 * comparing the running API level with a given one.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

public final class ActivityUtils {

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }


    public static boolean isSdkAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }
}
