/*
 * View helpers: reading a TextView's text as a String, showing or hiding a view, and checking that
 * a set of text fields are filled.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {

    public static final <T extends TextView> String getTextString(T view) {
        Intrinsics.checkParameterIsNotNull(view, "$receiver");
        return view.getText().toString();
    }

    public static final void show(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$receiver");
        view.setVisibility(View.VISIBLE);
    }

    public static final boolean allNotEmpty(TextView... views) {
        Intrinsics.checkParameterIsNotNull(views, "v");
        int index = 0;
        int count = views.length;

        while (index < count) {
            TextView view = views[index];
            // Stops at the first empty field and toasts its hint. For a filled, an empty and
            // another empty view, only the second view's hint shows and the third is never
            // checked; passing no views returns true.
            if (TextUtils.isEmpty(view.getText())) {
                ToastUtils.show(view.getHint());
                return false;
            }
            ++index;
        }

        return true;
    }

    public static final void hide(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$receiver");
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }
}
