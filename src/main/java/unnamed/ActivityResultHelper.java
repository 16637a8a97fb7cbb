/*
 * Routes activity launches through BridgeActivity and delivers each outcome back to a callback.
 * startForResult takes the next request code and stores the callback under it in a shared sparse
 * array. It then passes the target intent and the code to BridgeActivity as extras. dispatchResult
 * later looks the code up, removes the entry and calls the callback. The static block runs the
 * private constructor once, which fills the static counter and map before any static method can
 * use them.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.SparseArrayCompat;

import com.garravio.ui.BridgeActivity;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts activities through {@link BridgeActivity} and hands their results to the callbacks
 * registered under the request code.
 *
 * <pre>
 *     ActivityResultHelper.startForResult(activity, intent, new ResultCallbackAdapter() {
 *         public void onResult(Intent data) {
 *             ...
 *         }
 *     });
 *
 *     ActivityResultHelper.dispatchResult(requestCode, resultCode, data);
 * </pre>
 */
public final class ActivityResultHelper {
    /**
     * Next request code to hand out; starts at 1 and goes back to 1 after 65535 has been used.
     */
    private static AtomicInteger requestCodes = null;

    /**
     * Callbacks still waiting for a result, keyed by request code; an entry is removed on its
     * first dispatch.
     */
    private static SparseArrayCompat<ResultCallback> callbacks = null;

    public interface ResultCallback {

        void onResult(Intent data);

        void onComplete();

    }

    public static void startForResult(Activity activity, Intent intent, final ResultCallback callback) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(callback, "result");
        int requestCode = requestCodes.getAndIncrement();
        // The code 0xFFFF is still used for this launch; only the counter is reset, so the
        // following call gets 1 and codes stay within 1 to 65535.
        if (requestCode == 0xFFFF) {
            requestCodes.set(1);
        }
        callbacks.put(requestCode, callback);
        activity.startActivity(new Intent(activity, BridgeActivity.class).putExtra("intent", intent).putExtra("requestCode", requestCode));
    }

    public static void dispatchResult(int requestCode, int resultCode, Intent data) {
        ResultCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            // Removal comes first, so a repeated dispatch for the same code finds nothing and does
            // nothing.
            callbacks.remove(requestCode);
            // onComplete runs for every dispatched result, canceled ones included, before the
            // result code is checked.
            callback.onComplete();
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // A RESULT_OK with no data intent throws here instead of reaching onResult.
            if (data == null) {
                Intrinsics.throwNpe();
            }
            callback.onResult(data);
        }
    }

    public static ActivityResultHelper instance = null;

    static {
        new ActivityResultHelper();
    }

    private ActivityResultHelper() {
        instance = this;
        requestCodes = new AtomicInteger(1);
        callbacks = new SparseArrayCompat<>();
    }

    public static class ResultCallbackAdapter implements ActivityResultHelper.ResultCallback {
        @Override
        public void onResult(Intent data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
        }

        @Override
        public final void onComplete() {
        }
    }
}
