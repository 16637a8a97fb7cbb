/*
 * Wraps a plain function as a result callback so the caller only sees successful results. The
 * adapter's onResult invokes resultOk with the returned intent, while non-OK results stop inside
 * ActivityResultHelper.dispatchResult and never reach it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultKt {
    public static final void startActivityForOkResult(Activity activity, Intent intent, final Function1<? super Intent, Unit> resultOk) {
        Intrinsics.checkParameterIsNotNull(activity, "$receiver");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(resultOk, "resultOk");
        ActivityResultHelper.startForResult(activity, intent, new ActivityResultHelper.ResultCallbackAdapter() {
            @Override
            public final void onResult(Intent data) {
                Intrinsics.checkParameterIsNotNull(data, "data");
                resultOk.invoke(data);
            }
        });
    }
}
