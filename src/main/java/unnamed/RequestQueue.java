/*
 * Owns one Volley request queue for the whole process, created and started by the static
 * initializer the first time this class is used; add() forwards requests to it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

public final class RequestQueue {
    public static RequestQueue instance;
    private static com.android.volley.RequestQueue requestQueue;

    /**
     * Returns the same request that Volley accepted.
     */
    public static <T> Request<T> add(Request<T> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Request added = requestQueue.add(request);
        Intrinsics.checkExpressionValueIsNotNull(added, "queue.add(request)");
        return added;
    }

    private RequestQueue() {
        instance = this;
        // The queue is built from AppHolder's application, so that must be available before this
        // class is first loaded.
        com.android.volley.RequestQueue queue = Volley.newRequestQueue(AppHolder.getApplication());
        Intrinsics.checkExpressionValueIsNotNull(queue, "Volley.newRequestQueue(AppBridge.App())");
        requestQueue = queue;
        requestQueue.start();
    }

    static {
        new RequestQueue();
    }

}
