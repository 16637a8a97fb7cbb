/*
 * Static helper that sets a TextView's text colour by handing the value straight to
 * TextView.setTextColor.
 */
package unnamed;

import android.widget.TextView;

public final class ViewEnabledExtensions {

    private ViewEnabledExtensions() {
    }

    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }
}
